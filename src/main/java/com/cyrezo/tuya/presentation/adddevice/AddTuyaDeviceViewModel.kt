/*
 * Holds state for adding a Tuya device and renames the installed device through the device use
 * case. Results reach the UI through two shared flows, which the collector fills.
 */
package com.cyrezo.tuya.presentation.adddevice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.smartcam.common.R
import com.cyrezo.smartcam.common.domain.model.BrandType
import com.cyrezo.smartcam.common.domain.model.DeviceData
import com.cyrezo.smartcam.common.domain.model.DeviceStatus
import com.cyrezo.smartcam.common.domain.model.DeviceType
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class AddTuyaDeviceViewModel(
    private val deviceUseCase: DeviceUseCase
) : ViewModel() {

    /**
     * Must be set before updateDeviceName is called, or the rename does nothing.
     */
    var installedDeviceSerial: String? = null

    val brandType = MutableLiveData<BrandType>()

    var selectedDevice: DeviceData = DeviceData(
        "", "Bardi",
        "IP Camera", DeviceType.CAMERA,
        DeviceStatus.NO_STATUS, false, R.drawable.ic_bardi_camera
    )

    /**
     * Internal so UpdateDeviceNameCollector can emit. With no replay, values emitted while nothing
     * is collecting are lost.
     */
    internal val _showLoading = MutableSharedFlow<Boolean>()
    val showLoading: SharedFlow<Boolean> = _showLoading

    internal val _onUpdateDeviceName = MutableSharedFlow<Boolean>()
    val onUpdateDeviceName: SharedFlow<Boolean> = _onUpdateDeviceName

    fun updateDeviceName(deviceName: String) {
        viewModelScope.launch {
            // Leaves the coroutine quietly when no serial is known, so no loading signal or result
            // is emitted.
            val sn = installedDeviceSerial ?: return@launch
            deviceUseCase.updateTuyaDeviceName(sn, deviceName)
                .collect(UpdateDeviceNameCollector(this@AddTuyaDeviceViewModel))
        }
    }
}
