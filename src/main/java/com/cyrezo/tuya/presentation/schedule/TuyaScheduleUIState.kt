/*
 * Schedule screen outcomes: an error with its message, or navigating back.
 */
package com.cyrezo.tuya.presentation.schedule

sealed class TuyaScheduleUIState {
    data class CommonError(val errorMessage: String) : TuyaScheduleUIState()
    object NavigateToBack : TuyaScheduleUIState()
}
