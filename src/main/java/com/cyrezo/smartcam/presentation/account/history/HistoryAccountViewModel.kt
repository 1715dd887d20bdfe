package com.cyrezo.smartcam.presentation.account.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class HistoryAccountViewModel(private val userUseCase: UserUseCase) : ViewModel() {
    /**
     * The latest state is replayed, so a screen that subscribes late still receives the most
     * recent state already sent.
     */
    private val _historyUIState = MutableSharedFlow<HistoryUIState>(replay = 1)
    val historyUIState: SharedFlow<HistoryUIState> = _historyUIState

    /**
     * Read once when the view model is built. Later changes to the stored user are not seen unless
     * this is reassigned.
     */
    var userData: UserData = userUseCase.loadUserData()

    fun getHistoryAccount() {
        viewModelScope.launch {
            // Only a user id of exactly 0 requests the history without the device-access scope
            val authId = if (userData.id == null || userData.id != 0) "device-access" else null

            // Each call starts a new collection. Calling twice runs both in parallel, and their
            // states interleave on the same flow.
            userUseCase.getHistoryAccount(authId).collect {
                // Null success data becomes an empty list, and a null error message becomes an
                // empty string.
                _historyUIState.emit(
                    when (it) {
                        is Resource.Loading -> HistoryUIState.ShowLoading
                        is Resource.Success -> HistoryUIState.ShowHistoryAccount(it.data ?: emptyList())
                        is Resource.Error -> HistoryUIState.CommonError(it.errorMessage.orEmpty())
                    }
                )
            }
        }
    }
}
