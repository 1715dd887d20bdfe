/*
 * One patrol schedule mode row; the mutable isSelected flag drives its checkbox.
 */
package com.cyrezo.tuya.presentation.player.ptz.patrol.schedule

data class PatrolScheduleModeData(
    val mode: String,
    val name: String,
    val info: String,
    var isSelected: Boolean = false
)
