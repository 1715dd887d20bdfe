/*
 * Sends a night vision mode change to a device and reports progress and the result through
 * LiveData. setNightvisionMode marks loading and publishes one data point on the IO dispatcher; on
 * success it posts the chosen value, and onChangeSuccessed resets it to empty.
 */
package com.cyrezo.tuya.presentation.player.setting.nightvision

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.tuya.data.Result
import com.cyrezo.tuya.domain.use_case.TuyaDeviceUseCase
import com.cyrezo.tuya.utils.Constants

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TuyaNightvisionModeViewModel(private val useCase: TuyaDeviceUseCase): ViewModel() {

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    /**
     * Empty means no pending success; otherwise it holds the last dpValue that was published.
     */
    private val _onChangeSuccess = MutableLiveData("")
    val onChangeSuccess: LiveData<String> get() = _onChangeSuccess

    fun setNightvisionMode(deviceSerial: String?, supportColorMode: Boolean, dpValue: String) {
        _isLoading.postValue(true)
        // Devices with color mode use a different data point for night vision
        val dpId = if(supportColorMode) Constants.DPID_NIGHTVISION_MODE else Constants.DPID_BASIC_IR_NIGHTVISION
        viewModelScope.launch(Dispatchers.IO) {
            if(deviceSerial == null) {
                _isLoading.postValue(false)
                return@launch
            }
            // The payload is a one-entry JSON object whose value is quoted, so dpValue "1" is sent
            // as the string "1".
            val result = useCase.publishDps(deviceSerial,"{\"$dpId\": \"$dpValue\"}")
            if(result is Result.Success) {
                _onChangeSuccess.postValue(dpValue)
            }
            // Loading is cleared after every publish, whether or not it succeeded; a failure posts
            // nothing to onChangeSuccess.
            _isLoading.postValue(false)
        }
    }


    fun onChangeSuccessed(){
        _onChangeSuccess.postValue("")

    }

}
