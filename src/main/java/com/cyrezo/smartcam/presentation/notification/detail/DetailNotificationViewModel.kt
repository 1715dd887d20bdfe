/*
 * Passes the detail screen's two alarm requests through NotificationUseCase: a read mark that
 * nothing waits on, and a suspending picture lookup.
 */
package com.cyrezo.smartcam.presentation.notification.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.smartcam.common.domain.use_case.notification.NotificationUseCase
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DetailNotificationViewModel(
    private val notificationUseCase: NotificationUseCase
) : ViewModel() {

    /**
     * Marks the alarm read on the server; the id is sent as a one-element JSON array string.
     */
    fun readNotification(alarmId: String) {
        viewModelScope.launch {
            // An id abc becomes the text ["abc"]; the empty collect() runs the returned flow to
            // its end and drops whatever it emits.
            notificationUseCase.readNotification("[\"$alarmId\"]")
                .collect()
        }
    }

    /**
     * The alarm's picture URL, or a readable message when there is none.
     */
    suspend fun getImageUri(userId: String, alarmId: String): String {
        return notificationUseCase.getNotificationImage(userId, alarmId)
    }
}
