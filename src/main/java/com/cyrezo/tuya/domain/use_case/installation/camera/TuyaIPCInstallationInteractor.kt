/*
 * Starts a camera pairing by getting an activation token and then running the repository's QR code
 * flow. The repository holds the activator, so continueInstallCamera on the other interactor goes
 * on with that activator, and finish clears it.
 */
package com.cyrezo.tuya.domain.use_case.installation.camera

import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.cyrezo.tuya.domain.repository.ITuyaInstallationRepository
import com.cyrezo.tuya.domain.use_case.installation.withActivationToken
import kotlinx.coroutines.flow.Flow

/**
 * Shares the installation repository with TuyaInstallationInteractor, which carries on with the
 * camera flow started here.
 */
class TuyaIPCInstallationInteractor(
    private val repository: ITuyaInstallationRepository
) : TuyaIPCInstallationUseCase {

    override fun generateQRCode(installationInfo: DeviceInstallationInfo): Flow<TuyaInstallationState> =
        repository.withActivationToken(installationInfo, repository::generateIPCQRCode)

    override fun finish() = repository.clearTuyaActivator()
}
