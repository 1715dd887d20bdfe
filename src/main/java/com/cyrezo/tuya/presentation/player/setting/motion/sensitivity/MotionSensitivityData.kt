/*
 * Holds one level string and a selection flag, and splits the string on each read.
 */
package com.cyrezo.tuya.presentation.player.setting.motion.sensitivity

// level is stored as "name@code"
class MotionSensitivityData(
    private val level: String, var isSelected: Boolean = false
) {
    val levelName get() = level.split("@")[0]
    /**
     * For "High@2", levelName is "High" and levelCode is "2".
     */
    val levelCode get() = level.split("@")[1]
}
