/*
 * Clears the speak flag through setOnSpeak when invoked.
 */
package com.cyrezo.tuya.presentation.player

internal class SpeakOffAction(private val activity: TuyaPlayerActivity) : () -> Unit {
    override fun invoke() = activity.viewModel.setOnSpeak(false)
}
