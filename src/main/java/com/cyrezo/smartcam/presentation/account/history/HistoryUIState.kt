/*
 * The three states the history view model emits from each Resource: loading, a history list, or an
 * error message.
 */
package com.cyrezo.smartcam.presentation.account.history

import com.cyrezo.smartcam.common.domain.model.HistoryAccountData

sealed class HistoryUIState {
    object ShowLoading : HistoryUIState()
    data class ShowHistoryAccount(val histories: List<HistoryAccountData>) : HistoryUIState()
    data class CommonError(val errorMessage: String) : HistoryUIState()
}
