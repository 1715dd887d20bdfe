/*
 * Switches site editing on in the player's view model when invoked.
 */
package com.cyrezo.tuya.presentation.player

internal class EditSiteOnAction(private val activity: TuyaPlayerActivity) : () -> Unit {
    override fun invoke() = activity.viewModel.setEditSite(true)
}
