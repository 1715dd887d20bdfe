/*
 * Turns each state of the rename flow into view-model events. Loading shows the spinner, and both
 * Success and Error hide it and then emit true on onUpdateDeviceName.
 */
package com.cyrezo.tuya.presentation.adddevice

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateDeviceNameCollector(private val viewModel: AddTuyaDeviceViewModel) : FlowCollector<Resource<CommonResponse>> {

    override suspend fun emit(value: Resource<CommonResponse>) {
        when (value) {
            is Resource.Loading -> {
                viewModel._showLoading.emit(true)
            }
            is Resource.Success -> {
                viewModel._showLoading.emit(false)
                viewModel._onUpdateDeviceName.emit(true)
            }
            is Resource.Error -> {
                viewModel._showLoading.emit(false)
                viewModel._onUpdateDeviceName.emit(true)
            }
            else -> Unit
        }
    }
}
