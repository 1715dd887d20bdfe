/*
 * Shows the activity's cloud activation dialog when the view model reports success or failure.
 * observe launches two collectors in the caller's scope and returns without waiting, so both
 * streams are watched at once. Each path sets failedMessage on the shared dialog and makes it
 * non-cancelable before showing it.
 */
package com.cyrezo.tuya.presentation.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CloudActivationObserver(private val activity: TuyaPlayerActivity) {
    suspend fun CoroutineScope.observe() {
        launch {
            activity.viewModel.onCloudActivateSuccess.collect { isSuccess ->
                if (isSuccess) {
                    // A false emission is ignored; true also starts motion detection.
                    activity.viewModel.activateMotionDetection()
                    activity.cloudActivationDialog.apply {
                        isCancelable = false
                        failedMessage = ""
                        show(this@CloudActivationObserver.activity.supportFragmentManager, tag)
                    }
                }
            }
        }
        launch {
            activity.viewModel.onCloudActivateFailed.collect { message ->
                if (message.isNotEmpty()) {
                    activity.cloudActivationDialog.apply {
                        isCancelable = false
                        failedMessage = message
                        show(this@CloudActivationObserver.activity.supportFragmentManager, tag)
                    }
                }
            }
        }
    }
}
