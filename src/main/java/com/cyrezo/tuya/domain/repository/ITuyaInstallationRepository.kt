/*
 * Declares the setup steps for adding devices: login, home lookup, activation token, QR-code,
 * camera, gateway sub-device and general device pairing, registering a paired DeviceBean, and
 * clearing the activator. Pairing steps report progress as a Flow of TuyaInstallationState.
 * Lookups and registration emit Resource values.
 */
package com.cyrezo.tuya.domain.repository

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.Flow

interface ITuyaInstallationRepository {
    fun generateIPCQRCode(installationInfo: DeviceInstallationInfo): Flow<TuyaInstallationState>
    fun installCamera(): Flow<TuyaInstallationState>
    /**
     * homeId defaults to null, so callers may call getHome() without an id.
     */
    fun getHome(homeId: Long? = null): Flow<Resource<HomeBean?>>
    fun getActivationToken(homeId: Long): Flow<Resource<String?>>
    fun login(): Flow<Resource<User?>>
    fun installGatewaySubDevice(gatewayDevId: String): Flow<TuyaInstallationState>
    fun addTuya(deviceBean: DeviceBean): Flow<Resource<CommonResponse>>
    fun installDevice(installationInfo: DeviceInstallationInfo): Flow<TuyaInstallationState>
    fun clearTuyaActivator()
}
