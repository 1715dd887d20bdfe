/*
 * Wraps a "name@code" mode string, splitting it into display name and code on each access.
 */
package com.cyrezo.tuya.presentation.player.setting.nightvision

class NightvisionModeData(
    private val mode: String,
    var isSelected: Boolean = false
) {

    val modeName: String get() {
        return mode.split("@")[0]
    }

    val modeCode: String get() {
        return mode.split("@")[1]
    }
}
