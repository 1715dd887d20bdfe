/*
 * The interface the camera pairing screen calls: generateQRCode emits installation states, the QR
 * URL among them, and finish ends the pairing.
 */
package com.cyrezo.tuya.domain.use_case.installation.camera

import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import kotlinx.coroutines.flow.Flow

/**
 * Starts a camera pairing: the QR code the camera reads, then the camera joining.
 */
interface TuyaIPCInstallationUseCase {
    fun generateQRCode(installationInfo: DeviceInstallationInfo): Flow<TuyaInstallationState>
    fun finish()
}
