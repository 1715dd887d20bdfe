/*
 * Exposes device installation, and the later save to the server, as StateFlows that run in
 * viewModelScope. Each starts at Init and stays active only while something collects it.
 * installDevice picks a use-case flow based on the network info and the camera flag.
 * saveDeviceToServer passes the addTuya responses through SaveDeviceCollector, and finish hands
 * off to the use case.
 */
package com.cyrezo.tuya.presentation.adddevice.installation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.cyrezo.tuya.domain.model.NetworkInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.cyrezo.tuya.domain.use_case.installation.TuyaInstallationUseCase
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.enums.ActivatorModelEnum

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class TuyaInstallationViewModel(
    private val installationUseCase: TuyaInstallationUseCase
) : ViewModel() {

    fun installDevice(
        networkInfo: NetworkInfo?,
        isCamera: Boolean
    ): StateFlow<TuyaInstallationState> {
        // With no network info there is nothing to install, so a flow with only Init is used. The
        // elvis below also falls back to that flow if the chosen use-case call returns null.
        val flow = if (networkInfo == null) {
            flow<TuyaInstallationState> { emit(TuyaInstallationState.Init) }
        } else if (isCamera) {
            installationUseCase.continueInstallCamera()
        } else {
            // Devices that are not cameras are installed in TY_EZ activator mode on the given
            // network.
            installationUseCase.installDevice(
                DeviceInstallationInfo(
                    network = networkInfo,
                    installMode = ActivatorModelEnum.TY_EZ
                )
            )
        } ?: return flow<TuyaInstallationState> { emit(TuyaInstallationState.Init) }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            TuyaInstallationState.Init
        )

        return flow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            TuyaInstallationState.Init
        )
    }

    fun saveDeviceToServer(device: DeviceBean): StateFlow<TuyaInstallationState> {
        // Maps each server response to an installation state
        val flow = flow<TuyaInstallationState> {
            // Passing this outer FlowCollector means each converted state is emitted into the
            // StateFlow returned below.
            installationUseCase.addTuya(device).collect(SaveDeviceCollector(this, device))
        }

        return flow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            TuyaInstallationState.Init
        )
    }

    fun finish() = installationUseCase.finish()
}
