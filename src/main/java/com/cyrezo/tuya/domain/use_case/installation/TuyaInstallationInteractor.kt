/*
 * Runs the Wi-Fi pairing of a device and the save of the paired device, handing each caller a Flow
 * straight from the injected repository. Before installing, withActivationToken runs the login,
 * home and token lookups in order, taking the first value of each Flow. Only when all three
 * succeed does it write the token into the installation info and pass on the repository's install
 * flow.
 */
package com.cyrezo.tuya.domain.use_case.installation

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.cyrezo.tuya.domain.repository.ITuyaInstallationRepository
import com.tuya.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class TuyaInstallationInteractor(
    private val repository: ITuyaInstallationRepository
) : TuyaInstallationUseCase {

    override fun installDevice(installationInfo: DeviceInstallationInfo): Flow<TuyaInstallationState> =
        repository.withActivationToken(installationInfo, repository::installDevice)

    /**
     * The camera flow the QR page started on the same repository.
     */
    override fun continueInstallCamera(): Flow<TuyaInstallationState> = repository.installCamera()

    override fun addTuya(device: DeviceBean): Flow<Resource<CommonResponse>> = repository.addTuya(device)

    override fun finish() = repository.clearTuyaActivator()
}

/**
 * Signs in to Tuya, takes the home and asks it for an activation token, puts the token into [info]
 * and then runs [install] with it. A step that fails ends the flow with its Error.
 */
internal fun ITuyaInstallationRepository.withActivationToken(
    info: DeviceInstallationInfo,
    install: (DeviceInstallationInfo) -> Flow<TuyaInstallationState>
): Flow<TuyaInstallationState> = flow {
    // Example: login succeeds but getHome yields an Error, so failed is that home Resource and
    // install never runs; the emitted Error carries the home Resource's message, or the fixed
    // fallback when it has none.
    val failed = when (val user = login().first()) {
        is Resource.Success -> when (val home = getHome().first()) {
            is Resource.Success -> when (val token = getActivationToken(home.data!!.homeId).first()) {
                is Resource.Success -> null.also { info.activatorToken = token.data!! }
                else -> token
            }
            else -> home
        }
        else -> user
    }
    if (failed == null) emitAll(install(info))
    else emit(TuyaInstallationState.Error(failed.errorMessage ?: "Something went wrong", failed.errorCode?.toString() ?: ""))
}
