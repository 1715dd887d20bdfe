/*
 * Three upgrade outcomes: upgrading, success, or failure carrying a message.
 */
package com.cyrezo.tuya.presentation.player.setting.deviceinfo

sealed class OTAUpgradeState {
    object OnUpgrading: OTAUpgradeState()
    object OnSuccess: OTAUpgradeState()
    data class OnFailure(val message: String): OTAUpgradeState()
}
