/*
 * Sends a motion sensitivity change to a device through the use case and exposes progress and
 * outcome as LiveData. The setter raises isLoading, publishes a one-key JSON payload on the IO
 * dispatcher and posts the level to onChangeSuccess on success. The UI then calls
 * onChangeSuccessed to reset it.
 */
package com.cyrezo.tuya.presentation.player.setting.motion.sensitivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.tuya.data.Result
import com.cyrezo.tuya.domain.use_case.TuyaDeviceUseCase
import com.cyrezo.tuya.utils.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TuyaMotionSensitivityViewModel(
    private val useCase: TuyaDeviceUseCase
) : ViewModel() {

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * An empty string means no unhandled success; any other value is the level last applied.
     */
    private val _onChangeSuccess = MutableLiveData("")
    val onChangeSuccess: LiveData<String> = _onChangeSuccess

    /**
     * Publishes the motion sensitivity level as data point 106.
     */
    fun setMotionSensitivityLevel(deviceSerial: String?, level: String) {
        _isLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            if (deviceSerial == null) return@launch

            // The level is sent as a JSON string, so level "2" gives {"<dpid>": "2"}.
            val json = "{\"${Constants.DPID_MOTION_SENSITIVITY}\": \"$level\"}"
            useCase.publishDps(deviceSerial, json)
                .let {
                    if (it is Result.Success) {
                        _onChangeSuccess.postValue(level)
                    }
                    // Loading is cleared whether or not the publish succeeded.
                    _isLoading.postValue(false)
                }
        }
    }

    /**
     * Posts the empty string back, marking the last success as handled.
     */
    fun onChangeSuccessed() {
        _onChangeSuccess.postValue("")
    }
}
