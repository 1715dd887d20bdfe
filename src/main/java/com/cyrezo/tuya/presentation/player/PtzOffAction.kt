/*
 * Clears the Ptz flag in the player's view model when invoked.
 */
package com.cyrezo.tuya.presentation.player

internal class PtzOffAction(private val activity: TuyaPlayerActivity) : () -> Unit {
    override fun invoke() = activity.viewModel.setOnPtz(false)
}
