/*
 * Exposes a device's icon URL and cloud storage status to a screen as hot flows. Each method
 * launches a viewModelScope coroutine that queries a use case and re-emits its result. The flows
 * keep no replay, so screens must collect before calling.
 */
package com.cyrezo.tuya.presentation.player.setting.storage.cloud

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.CloudStatus
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCase
import com.cyrezo.tuya.domain.use_case.TuyaDeviceUseCase

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class TuyaCloudStorageViewModel(
    private val tuyaDeviceUseCase: TuyaDeviceUseCase,
    private val deviceUseCase: DeviceUseCase
): ViewModel() {

    /**
     * With no replay or buffer, emit suspends until current subscribers take the value, and the
     * value is dropped when none exist.
     */
    private val _deviceIcon = MutableSharedFlow<String>()
    val deviceIcon: SharedFlow<String> = _deviceIcon

    private val _cloudStatusState = MutableSharedFlow<Resource<CloudStatus>>()
    val cloudStatusState: SharedFlow<Resource<CloudStatus>> = _cloudStatusState


    fun getDeviceBean(deviceSerial: String){
        viewModelScope.launch {
            val deviceBean = tuyaDeviceUseCase.getDeviceBean(deviceSerial)
            // A null bean emits nothing, so observers keep their last icon.
            if (deviceBean != null) {
                _deviceIcon.emit(deviceBean.iconUrl)
            }
        }
    }

    /**
     * Each call starts another collection, so repeated calls can interleave results in one flow.
     */
    fun getCloudStatus(deviceSerial: String){
        viewModelScope.launch {
            deviceUseCase.getCloudStatus("tuya", deviceSerial)
                .collect{ res ->
                    _cloudStatusState.emit(res)
                }
        }
    }
}
