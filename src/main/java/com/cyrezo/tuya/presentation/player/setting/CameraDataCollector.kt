/*
 * Finds the device whose serial matches in a device-list resource by running emitMatchingDevice in
 * an inner flow, then re-emits its result to the caller's collector with emitAll.
 */
package com.cyrezo.tuya.presentation.player.setting

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.DeviceData

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

suspend fun FlowCollector<DeviceData?>.emitCameraData(
    resource: Resource<List<DeviceData>>,
    serial: String,
) {
    emitAll(
        flow {
            emitMatchingDevice(resource, serial)
        },
    )
}
