/*
 * Switches site editing off in the player's view model when invoked.
 */
package com.cyrezo.tuya.presentation.player

internal class EditSiteOffAction(private val activity: TuyaPlayerActivity) : () -> Unit {
    override fun invoke() = activity.viewModel.setEditSite(false)
}
