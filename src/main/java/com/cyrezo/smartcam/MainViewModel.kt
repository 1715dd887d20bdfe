/*
 * Handles startup routing and deeplinks. On creation it checks login state, then either signals a
 * move to login or registers push tokens and signals the main fragment to attach. Navigation and
 * deeplink requests are LiveData flags that the UI observes and must clear through the matching
 * on... call, or a re-observing screen sees the same event again. Token registration is chained:
 * the stored device token must load successfully before the FCM token is fetched and saved.
 * Cameras and order status load on demand into flows.
 */
package com.cyrezo.smartcam

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.DeviceData
import com.cyrezo.smartcam.common.domain.model.OrderStatus
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCase
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class MainViewModel(
    private val userUseCase: UserUseCase,
    private val deviceUseCase: DeviceUseCase
) : ViewModel() {

    /**
     * Set only by the init coroutine. Readers that run before it finishes see false while
     * isLoadingSplash is still true, which tells the two cases apart.
     */
    var isLoggedIn: Boolean = false
    var isLoadingSplash: Boolean = false

    private val _navigateToLogin = MutableLiveData(false)
    val navigateToLogin: LiveData<Boolean> = _navigateToLogin

    private val _attachMainFragment = MutableLiveData(false)
    val attachMainFragment: LiveData<Boolean> = _attachMainFragment

    private val _pendingOpenDevice = MutableLiveData<DeviceData?>()
    val pendingOpenDevice: LiveData<DeviceData?> = _pendingOpenDevice
    private val _pendingAddTuya = MutableLiveData<Boolean>(false)
    val pendingAddTuya: LiveData<Boolean> = _pendingAddTuya
    fun addTuyaViaDeeplink() {
        _pendingAddTuya.postValue(true)
    }
    fun onAddTuyaDeeplinkOpened() {
        _pendingAddTuya.postValue(false)
    }
    /**
     * navigateToLogin is set on every start, but attachMainFragment only when logged in.
     * getDeviceToken returns at once because it launches its own coroutine, so attaching does not
     * wait for token registration.
     */
    init {
        isLoadingSplash = true
        viewModelScope.launch {
            isLoggedIn = userUseCase.isLoggedIn()
            isLoadingSplash = false
            _navigateToLogin.value = !isLoggedIn
            if (isLoggedIn) {
                getDeviceToken()
                _attachMainFragment.value = true
            }
        }
    }

    private fun getDeviceToken() {
        viewModelScope.launch {
            // Each Success emission starts a fresh FCM fetch and save, and loading states are
            // ignored.
            userUseCase.getUserDeviceToken().collect {
                when (it) {
                    is Resource.Error -> Timber.e(it.errorMessage)

                    is Resource.Success -> {
                        Timber.d(it.data.toString())
                        getFcmToken()
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun getFcmToken() {
        viewModelScope.launch {
            try {
                // await suspends until the Firebase task completes. A failed task throws into the
                // catch, so token problems are only logged as warnings.
                val firebaseToken = FirebaseMessaging.getInstance().token.await()
                userUseCase.saveFcmToken(firebaseToken)
                    .collect {
                        if (it is Resource.Error) {
                            Timber.e(it.errorMessage)
                        }
                    }
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }

    fun openDeviceViaDeeplink(serial: String, brand: String) {
        viewModelScope.launch {
            val device = deviceUseCase.getCameraData(serial, brand)

            // The device stays held until onDeviceDeeplinkOpened clears it, so an observer that
            // attaches later still receives it.
            _pendingOpenDevice.postValue(device)

        }
    }

    fun onDeviceDeeplinkOpened() {
        _pendingOpenDevice.postValue(null)
    }

    fun onNavigatedToLogin() {
        _navigateToLogin.value = false
    }

    fun onMainFragmentAttached() {
        _attachMainFragment.value = false
    }

    private val _cameras = MutableStateFlow<List<DeviceData>>(emptyList())
    val cameras: StateFlow<List<DeviceData>> = _cameras
    fun getCameras() {
        viewModelScope.launch {
            deviceUseCase.getCameras(true).collect { result ->
                if (result is Resource.Success) {
                    // Only Success updates the list, and null data becomes an empty list. Errors
                    // and loading leave the previous list in place.
                    _cameras.value = result.data ?: emptyList()
                }
            }
        }
    }
    /**
     * With no replay or buffer, a status reaches only the collectors active at that moment, and
     * emit suspends until they have taken it.
     */
    private val _orderStatus = MutableSharedFlow<OrderStatus>()
    val orderStatus: Flow<OrderStatus> = _orderStatus
    fun getOrderStatus() {
        viewModelScope.launch {
            deviceUseCase.getOrderStatus().collect { result ->
                if (result is Resource.Success) {
                    _orderStatus.emit(result.data!!)
                }
            }
        }
    }


}
