/*
 * Turns each state of a device-rename request into view model events. Loading shows the spinner.
 * Success and error both hide it first, then signal either success or the failure message.
 */
package com.cyrezo.tuya.presentation.player.setting

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse

import kotlinx.coroutines.flow.FlowCollector

class DeviceNameUpdateCollector(
    private val viewModel: TuyaCameraSettingViewModel,
) : FlowCollector<Resource<CommonResponse>> {
    override suspend fun emit(value: Resource<CommonResponse>) {
        when (value) {
            is Resource.Loading -> {
                viewModel._showLoading.emit(true)
            }
            is Resource.Success -> {
                viewModel._showLoading.emit(false)
                viewModel._onUpdateDeviceNameSuccess.emit(true)
            }
            is Resource.Error -> {
                viewModel._showLoading.emit(false)
                // A null error message is replaced by a fixed text, so the failure event always
                // carries a string.
                viewModel._onUpdateDeviceNameFailed.emit(
                    value.errorMessage ?: "Update Device Name Failed",
                )
            }
        }
    }
}
