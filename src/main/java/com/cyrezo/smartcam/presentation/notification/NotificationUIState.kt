/*
 * Defines the three UI states a notification screen can receive: loading, successful delete, or an
 * error carrying its message.
 */
package com.cyrezo.smartcam.presentation.notification

sealed class NotificationUIState {
    object ShowLoading : NotificationUIState()
    object OnDeleteSuccess : NotificationUIState()
    data class CommonError(val errorMessage : String) : NotificationUIState()
}
