/*
 * Applies the result of an offline-notification request to the view model. Loading shows the
 * spinner. Success hides it, publishes whether notifications are enabled to both the flow and the
 * LiveData, then passes the disable flag to updateOfflineNotification. Error hides the spinner and
 * emits a failure message.
 */
package com.cyrezo.tuya.presentation.player.setting

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.OfflineNotificationData
import com.cyrezo.smartcam.common.utils.isOfflineNotificationDisabled

import kotlinx.coroutines.flow.FlowCollector

class OfflineNotificationCollector(
    private val viewModel: TuyaCameraSettingViewModel,
) : FlowCollector<Resource<OfflineNotificationData>> {
    override suspend fun emit(value: Resource<OfflineNotificationData>) {
        when (value) {
            is Resource.Loading -> {
                viewModel._showLoading.emit(true)
            }
            is Resource.Success -> {
                viewModel._showLoading.emit(false)
                // A null payload or field is checked as an empty string; enabled is the negation
                // of isOfflineNotificationDisabled.
                if (!isOfflineNotificationDisabled(value.data?.disableNotification ?: "")) {
                    viewModel._offlineNotificationEnabled.emit(true)
                    // postValue queues the LiveData change for the main thread, so observers may
                    // see it after the flow emission.
                    viewModel._offlineNotificationStatus.postValue(true)
                } else {
                    viewModel._offlineNotificationEnabled.emit(false)
                    viewModel._offlineNotificationStatus.postValue(false)
                }

                // Runs only after both state holders are updated, and passes the disable flag that
                // Room keeps.
                viewModel.updateOfflineNotification(
                    isOfflineNotificationDisabled(value.data?.disableNotification ?: ""),
                )
            }
            is Resource.Error -> {
                viewModel._showLoading.emit(false)
                viewModel._offlineNotificationDisableFailed.emit(
                    value.errorMessage ?: "Notifiction Disable/Enable Failed",
                )
            }
        }
    }
}
