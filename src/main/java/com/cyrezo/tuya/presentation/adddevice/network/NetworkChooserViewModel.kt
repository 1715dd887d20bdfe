/*
 * Holds the Wi-Fi setup screen's state. It asks the permission use case for location and
 * network-state permissions and turns the result the screen passes back into a UI state. It also
 * merges the bound SSID and password into one pair, which the screen must feed into
 * checkButtonNextEnable because nothing here links them. Password visibility starts hidden and
 * flips on each tap.
 */
package com.cyrezo.tuya.presentation.adddevice.network

import android.Manifest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cyrezo.smartcam.common.data.PermissionResult
import com.cyrezo.smartcam.common.domain.use_case.permission.PermissionUseCase

class NetworkChooserViewModel(private val useCase: PermissionUseCase) : ViewModel() {
    /**
     * Set before the request and never reset, so each ViewModel instance asks for permissions at
     * most once, even if the screen is recreated.
     */
    private var hasRequestPermission = false
    private val _state = MutableLiveData<NetworkChooserUIState>()
    private val _buttonNextEnable = MutableLiveData<Boolean>()
    private val _passwordShown = MutableLiveData(false)


    val permissionResult = useCase.liveData
    val state: LiveData<NetworkChooserUIState> = _state

    val wifiSsid = MutableLiveData<String>()
    val wifiPass = MutableLiveData<String>()
    /**
     * Must stay below wifiSsid and wifiPass: property initializers run in declaration order, so
     * addSource would otherwise receive null sources.
     */
    val inputTextChanged = getInputTextChangeLiveData()
    val buttonNextEnable: LiveData<Boolean> = _buttonNextEnable
    val passwordShown: LiveData<Boolean> = _passwordShown


    private val permissionRequest = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_NETWORK_STATE
    )

    fun requestPermission() {
        if (!hasRequestPermission) {
            hasRequestPermission = true
            useCase.invoke(permissionRequest)
        }

    }

    /**
     * Uses postValue so it can be called off the main thread; any result kind other than the three
     * handled leaves the state unchanged.
     */
    fun permissionRequested(result: PermissionResult) {

        when (result) {
            is PermissionResult.AnyPermissionDenied -> {
                _state.postValue(
                    NetworkChooserUIState.ShowPermissionDeniedDialog(result.deniedPermissionResponses)
                )
            }
            is PermissionResult.AllPermissionGranted -> {
                _state.postValue(NetworkChooserUIState.PermissionGranted)
            }
            is PermissionResult.Error -> {
                _state.postValue(NetworkChooserUIState.Error)
            }

            else -> {}
        }
    }

    /**
     * The first source to emit fills the other half with an empty string, e.g. SSID "home" then
     * password "abc" gives ("home", "") then ("home", "abc"); values only flow while
     * inputTextChanged is observed.
     */
    private fun getInputTextChangeLiveData(): MediatorLiveData<Pair<String, String>> {
        return MediatorLiveData<Pair<String, String>>().apply {
            addSource(wifiSsid) { ssid ->
                if (value == null) {
                    value = Pair(ssid, "")
                } else
                    value = value?.copy(first = ssid)
            }

            addSource(wifiPass) { password ->
                if (value == null) {
                    value = Pair("", password)
                } else
                    value = value?.copy(second = password)
            }
        }
    }

    fun checkButtonNextEnable(value: Pair<String, String>) {
        if (value.first.isNotEmpty() && value.second.isNotEmpty())
            _buttonNextEnable.postValue(true)
        else
            _buttonNextEnable.postValue(false)
    }

    fun onTapPasswordToggle() {
        // If the value is ever null the tap sets false; otherwise it inverts the current value.
        _passwordShown.value = _passwordShown.value != null && !_passwordShown.value!!
    }


}
