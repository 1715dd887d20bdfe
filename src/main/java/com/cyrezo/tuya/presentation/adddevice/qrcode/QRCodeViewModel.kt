/*
 * Turns the network info into a state flow of QR-generation progress from the installation use
 * case, starting at Init.
 */
package com.cyrezo.tuya.presentation.adddevice.qrcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.cyrezo.tuya.domain.model.NetworkInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.cyrezo.tuya.domain.use_case.installation.camera.TuyaIPCInstallationUseCase
import com.tuya.smart.sdk.enums.ActivatorModelEnum

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class QRCodeViewModel(
    private val useCase: TuyaIPCInstallationUseCase
) : ViewModel() {

    fun generateQRCode(networkInfo: NetworkInfo?): StateFlow<TuyaInstallationState> {
        // With no network info an empty flow is used, so collectors only ever see Init.
        val installationFlow =  networkInfo?.let{
            useCase.generateQRCode(
                DeviceInstallationInfo(
                    network = it,
                    installMode = ActivatorModelEnum.TY_EZ
                )
            )
        }?: flow { }

        // WhileSubscribed runs the use case flow only while someone collects; each call builds a
        // new StateFlow in viewModelScope.
        return installationFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            TuyaInstallationState.Init
        )
    }

    /**
     * Delegates to the use case; the fragment calls this from its onDestroy.
     */
    fun finish() {
        useCase.finish()
    }
}
