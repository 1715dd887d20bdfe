package com.cyrezo.tuya.presentation.player.setting.storage.sdcard.mode

/**
 * mode must contain "@"; without it getModeCode throws IndexOutOfBoundsException.
 */
class RecordingModeData(
   private val mode: String,
   var isSelected: Boolean = false
) {
    // mode holds the name and the code separated by "@"
    // part before "@" -> name
    fun getModeName(): String = mode.split("@")[0]

    // part after "@" -> mode code
    fun getModeCode(): String = mode.split("@")[1]
}
