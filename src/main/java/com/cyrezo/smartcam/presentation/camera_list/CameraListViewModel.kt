/*
 * Backs a camera list screen: it loads cameras from the device use case, forwards every result to
 * a shared flow, and raises a LiveData flag when any camera has the "tuya" brand so the UI can
 * start that service and then clear the flag through onTuyaServiceStarted. It also keeps a
 * grid/list layout toggle. setFusedLocation builds a device access record from the last known
 * location, geocoded area, public IP, clock and stored user, then sends it as JSON.
 * openDevicePanel reports the chosen device as Loading or Success depending on the Tuya user's
 * login state.
 */
package com.cyrezo.smartcam.presentation.camera_list

import android.location.Geocoder
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.gson.Gson
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.DeviceData
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCase
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import com.cyrezo.smartcam.common.data.source.remote.request.RequestDeviceAccessHistory
import com.tuya.smart.home.sdk.TuyaHomeSdk
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class CameraListViewModel(
    private val deviceUseCase: DeviceUseCase,
    private val userUseCase: UserUseCase
) : ViewModel() {

    private val _isGridLayout = MutableStateFlow(true)
    val isGridLayout: StateFlow<Boolean> = _isGridLayout

    /**
     * Created with no replay, so a collector that subscribes after getCameras has emitted misses
     * those earlier results.
     */
    private val _cameras = MutableSharedFlow<Resource<List<DeviceData>>>()
    val cameras: Flow<Resource<List<DeviceData>>> = _cameras

    /**
     * Starts as true, so the service is requested before any list loads; checkHasTuyaDevice only
     * ever sets it to true and onTuyaServiceStarted only sets it to false.
     */
    private val _startTuyaService = MutableLiveData(true)
    val startTuyaService: LiveData<Boolean> = _startTuyaService

    private val _openDevicePanelState = MutableLiveData<Resource<DeviceData>>()
    val openDevicePanelState: LiveData<Resource<DeviceData>> = _openDevicePanelState

    fun getCameras() {
        viewModelScope.launch {
            // Each emission from the use case is checked for Tuya devices and then forwarded
            // unchanged, whatever its Resource state.
            deviceUseCase.getCameras(true).collect {
                checkHasTuyaDevice(it.data)
                _cameras.emit(it)
            }
        }
    }

    /**
     * A null list does nothing. The brand match is exact and case-sensitive, and the loop stops at
     * the first match, so each list posts the flag at most once.
     */
    private fun checkHasTuyaDevice(cameras: List<DeviceData>?) {
        cameras?.let {
            for (camera in it) {
                if (camera.deviceBrand == "tuya") {
                    _startTuyaService.postValue(true)
                    break
                }
            }
        }
    }

    fun onTuyaServiceStarted() {
        _startTuyaService.postValue(false)
    }

    fun switchLayout() {
        _isGridLayout.value = !_isGridLayout.value
    }

    fun setFusedLocation(fusedLocationClient: FusedLocationProviderClient, deviceName: String) {
        viewModelScope.launch {
            var deviceAddress = "unknown"

            var latitude = 0.0
            var longitude = 0.0
            var accuracy = 0f
            val manufacturer = Build.MANUFACTURER
            var model = Build.MODEL
            // The manufacturer is prefixed only when the model lacks it, e.g. manufacturer "M"
            // with model "X1" gives "M X1", while model "M X1" stays as is.
            if (!model.startsWith(manufacturer)) {
                model = "$manufacturer $model"
            }

            try {
                // Any failure from here on, in the location task or in geocoding, goes to the
                // catch and keeps the values set so far, e.g. real coordinates with the address
                // still "unknown".
                val fusedLocation = fusedLocationClient.lastLocation.await()
                latitude = fusedLocation.latitude
                longitude = fusedLocation.longitude
                accuracy = fusedLocation.accuracy
                val geocoder = Geocoder(fusedLocationClient.applicationContext, Locale.getDefault())
                // The Geocoder lookup blocks, so it runs on the IO dispatcher and asks for at most
                // one result.
                val addresses = withContext(Dispatchers.IO) {
                    geocoder.getFromLocation(fusedLocation.latitude, fusedLocation.longitude, 1)
                }
                if (addresses?.isNotEmpty() == true) {
                    deviceAddress = addresses[0].subAdminArea
                }
            } catch (e: Throwable) {
                // Location is optional; keep whatever was resolved before the failure
            }

            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            val accessDate = sdf.format(Date())

            var accessIP = "-"
            // The whole flow is collected and each emission overwrites the value, so a
            // Success("a") followed by an error ends as "-".
            userUseCase.getPublicIP().collect {
                accessIP = if (it is Resource.Success) {
                    it.data ?: "-"
                } else {
                    "-"
                }
            }

            val currentUser = userUseCase.loadUserData()
            // A nonzero id selects the username; an id of 0 falls back to the full name.
            val accessUsername = if (currentUser.id != 0) {
                currentUser.username
            } else {
                currentUser.fullName
            }

            val requestHistory = RequestDeviceAccessHistory(
                model,
                deviceName,
                accessDate,
                accessIP,
                accessUsername,
                deviceAddress,
                latitude,
                longitude,
                accuracy,
                "tuya"
            )
            // Serialization and sending errors are only logged, so a failed log attempt does not
            // reach the coroutine's caller.
            try {
                val requestBody = Gson().toJson(requestHistory)
                deviceUseCase.deviceAccessLogging(requestBody, "device-access")
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    fun updateTuyaDeviceName(deviceSerial: String, deviceName: String) {
        viewModelScope.launch {
            // collect() with no action only drives the flow so the update runs; its results are
            // discarded.
            deviceUseCase.updateTuyaDeviceName(deviceSerial, deviceName).collect()
        }
    }

    fun openDevicePanel(item: DeviceData) {
        viewModelScope.launch {
            // Both branches carry the same item; only the Resource type tells the observer whether
            // the Tuya user is logged in.
            if (!TuyaHomeSdk.getUserInstance().isLogin) {
                _openDevicePanelState.postValue(Resource.Loading(item))
            } else {
                _openDevicePanelState.postValue(Resource.Success(item))
            }
        }
    }

}
