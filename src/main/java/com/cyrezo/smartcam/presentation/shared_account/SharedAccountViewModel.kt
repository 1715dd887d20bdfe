/*
 * Fetches the shared-account list through SharedAccountUseCase and rebroadcasts each Resource
 * state to the UI over a SharedFlow.
 */
package com.cyrezo.smartcam.presentation.shared_account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.SharedAccountData
import com.cyrezo.smartcam.common.domain.use_case.shared.SharedAccountUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SharedAccountViewModel(
    private val sharedAccountUseCase: SharedAccountUseCase
) : ViewModel() {

    /**
     * No replay or buffer: emit waits for the current collectors, and values emitted with no
     * collector are dropped.
     */
    private val _sharingList = MutableSharedFlow<Resource<List<SharedAccountData>>>()
    val sharingList: SharedFlow<Resource<List<SharedAccountData>>> = _sharingList.asSharedFlow()

    fun getSharingList() {
        // Each call starts its own collection, so overlapping calls from resume and refresh both
        // emit into the same flow.
        viewModelScope.launch {
            sharedAccountUseCase.getSharingList(true)
                .collect { result -> _sharingList.emit(result) }
        }
    }

}
