/*
 * The calls the pairing screens use: installDevice and continueInstallCamera emit installation
 * states, addTuya emits the save's Resource, and finish lets the implementation clear the
 * activator once the screen is done.
 */
package com.cyrezo.tuya.domain.use_case.installation

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.tuya.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.Flow

/**
 * Pairs a device over Wi-Fi, or carries on with the camera whose QR code was shown, and saves the
 * paired device.
 */
interface TuyaInstallationUseCase {
    fun installDevice(installationInfo: DeviceInstallationInfo): Flow<TuyaInstallationState>
    fun continueInstallCamera(): Flow<TuyaInstallationState>
    fun addTuya(device: DeviceBean): Flow<Resource<CommonResponse>>
    fun finish()
}
