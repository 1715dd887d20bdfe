/*
 * Turns the server's save responses into installation states by converting each Resource it
 * receives and passing the result on to the wrapped TuyaInstallationState collector. A Success
 * includes the device this collector was built with.
 */
package com.cyrezo.tuya.presentation.adddevice.installation

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.tuya.smart.sdk.bean.DeviceBean

import kotlinx.coroutines.flow.FlowCollector

class SaveDeviceCollector(
    private val collector: FlowCollector<TuyaInstallationState>,
    private val device: DeviceBean
) : FlowCollector<Resource<CommonResponse>> {

    override suspend fun emit(value: Resource<CommonResponse>) {
        val state = when (value) {
            is Resource.Success -> {
                TuyaInstallationState.Completed(device)
            }
            is Resource.Error -> {
                // Falls back to a fixed message when the error carries none, and passes an empty
                // second argument.
                TuyaInstallationState.Error(
                    value.errorMessage
                        ?: "Something went wrong, when sending data to server",
                    ""
                )
            }
            else -> {
                // Any Resource that is neither Success nor Error maps back to Init.
                TuyaInstallationState.Init
            }
        }

        collector.emit(state)
    }
}
