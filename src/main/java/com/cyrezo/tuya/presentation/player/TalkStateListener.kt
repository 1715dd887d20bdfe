/*
 * Forwards each boolean talk state to the activity's onTalk handler.
 */
package com.cyrezo.tuya.presentation.player

internal class TalkStateListener(private val activity: TuyaPlayerActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.onTalk(value)
    }
}
