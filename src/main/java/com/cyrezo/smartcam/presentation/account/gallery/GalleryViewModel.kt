/*
 * Drives the gallery screen: it asks for storage permissions once, turns permission results into
 * LiveData states, and streams media loading results as one-off events. loadData reads isVideo
 * when called, so isVideo must be set first. permissionRequested maps a PermissionResult, such as
 * one from permissionResult, to a state.
 */
package com.cyrezo.smartcam.presentation.account.gallery

import android.Manifest.permission
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.smartcam.common.data.PermissionResult
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.use_case.gallery.GalleryUseCase
import com.cyrezo.smartcam.common.domain.use_case.permission.PermissionUseCase
import com.cyrezo.smartcam.presentation.account.gallery.GalleryUIState.PermissionGranted
import com.cyrezo.smartcam.presentation.account.gallery.GalleryUIState.ShowPermissionDeniedDialog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class GalleryViewModel(
    private val permissionUseCase: PermissionUseCase,
    private val galleryUseCase: GalleryUseCase
) : ViewModel() {
    private val permissionRequest = listOf(
        permission.READ_EXTERNAL_STORAGE,
        permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Stays true for this ViewModel's lifetime, so repeated calls start only one request.
     */
    private var hasRequestPermission = false

    var isVideo = false

    val permissionResult = permissionUseCase.liveData

    private val _permissionState = MutableLiveData<GalleryUIState>()
    val state: LiveData<GalleryUIState> = _permissionState

    /**
     * No replay and no buffer: emit waits for current collectors, and states emitted with none
     * subscribed are dropped rather than delivered to a later collector.
     */
    private val _galleryDataFetch = MutableSharedFlow<GalleryUIState>()
    val galleryDataFetch: SharedFlow<GalleryUIState> = _galleryDataFetch

    private val _title = MutableLiveData("")
    val title: LiveData<String> = _title

    fun setTitle(title: String) {
        // postValue works from any thread; the value is set on the main thread later, and rapid
        // calls keep only the last.
        _title.postValue(title)
    }

    fun requestPermission() {
        if (!hasRequestPermission) {
            hasRequestPermission = true
            permissionUseCase.invoke(permissionRequest)
        }
    }

    /**
     * Any result other than these three leaves the state unchanged.
     */
    fun permissionRequested(result: PermissionResult) {
        if (result is PermissionResult.AnyPermissionDenied) {
            _permissionState.postValue(
                ShowPermissionDeniedDialog(
                    result.deniedPermissionResponses
                )
            )
        } else if (result is PermissionResult.AllPermissionGranted) {
            _permissionState.postValue(PermissionGranted)
        } else if (result is PermissionResult.Error) {
            _permissionState.postValue(GalleryUIState.Error)
        }
    }

    /**
     * Each call starts another collection. A null Success payload becomes an empty list; e.g.
     * Loading then Success(data) emits ShowLoading, then ShowGalleryData(data).
     */
    fun loadData() {
        viewModelScope.launch {
            galleryUseCase.loadData(isVideo).collect {
                _galleryDataFetch.emit(
                    when (it) {
                        is Resource.Error -> GalleryUIState.Error
                        is Resource.Loading -> GalleryUIState.ShowLoading
                        is Resource.Success -> GalleryUIState.ShowGalleryData(it.data ?: arrayListOf())
                    }
                )
            }
        }
    }
}
