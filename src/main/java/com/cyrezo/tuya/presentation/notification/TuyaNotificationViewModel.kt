/*
 * Passes notification actions to NotificationUseCase: it marks one alarm as read inside the
 * ViewModel's scope, and it gets an alarm's image URI for a suspending caller.
 */
package com.cyrezo.tuya.presentation.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.smartcam.common.domain.use_case.notification.NotificationUseCase
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TuyaNotificationViewModel(
    private val notificationUseCase: NotificationUseCase
) : ViewModel() {

    fun readNotification(alarmId: String) {
        viewModelScope.launch {
            // The id goes in as a one-element JSON string array, and the empty collect() just runs
            // the flow.
            notificationUseCase.readNotification("[\"$alarmId\"]")
                .collect()
        }
    }

    suspend fun getImageUri(userId: String, alarmId: String): String {
        return notificationUseCase.getNotificationImage(userId, alarmId)
    }
}
