/*
 * Holds one patrol mode row; the adapter changes isSelected in place.
 */
package com.cyrezo.tuya.presentation.player.ptz.patrol.mode

data class PatrolModeData(
    val mode: String,
    val name: String,
    val info: String,
    var isSelected: Boolean = false
)
