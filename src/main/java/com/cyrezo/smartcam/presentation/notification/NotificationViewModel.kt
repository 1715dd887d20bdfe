/*
 * Exposes notifications to the UI in three ways: a paged flow for a date range, a shared stream of
 * the latest notifications, and delete results mapped to NotificationUIState. Both shared flows
 * use MutableSharedFlow defaults with no replay, so a screen must collect them before calling
 * getLatestNotification or deleteNotification, or the emissions are lost.
 */
package com.cyrezo.smartcam.presentation.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.gson.Gson
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.NotificationData
import com.cyrezo.smartcam.common.domain.use_case.notification.NotificationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class NotificationViewModel(
    private val notificationUseCase: NotificationUseCase
) : ViewModel() {

    private val _notificationUIState = MutableSharedFlow<NotificationUIState>()
    val notificationUIState: SharedFlow<NotificationUIState> get() = _notificationUIState

    // Save Latest Notification
    private val _notifications =
        MutableSharedFlow<Resource<List<NotificationData>>>()
    val notifications: SharedFlow<Resource<List<NotificationData>>> get() = _notifications

    fun getNotification(
        startDate: String? = null,
        endDate: String? = null,
    ): Flow<PagingData<NotificationData>> {
        // cachedIn ties the paging cache to the ViewModel, so it survives configuration changes,
        // but each call returns a new cached flow.
        return notificationUseCase.getNotification(
            startDate = startDate,
            endDate = endDate,
        ).cachedIn(viewModelScope)
    }

    fun getLatestNotification() {
        // Each call starts another collector, so repeated calls emit into the same stream in
        // parallel.
        viewModelScope.launch {
            notificationUseCase.getLatestNotification().collect {
                _notifications.emit(it)
            }
        }
    }

    fun deleteNotification(alarmId: List<String>) {
        viewModelScope.launch {
            // The IDs are sent as a JSON array string; for example, listOf("a", "b") becomes
            // ["a","b"].
            val json = Gson().toJson(alarmId)

            notificationUseCase.deleteNotification(json).collect {
                // A null error message becomes an empty string in CommonError.
                _notificationUIState.emit(when (it) {
                    is Resource.Loading -> NotificationUIState.ShowLoading
                    is Resource.Success -> NotificationUIState.OnDeleteSuccess
                    is Resource.Error -> NotificationUIState.CommonError(it.errorMessage ?: "")
                })
            }
        }
    }
}
