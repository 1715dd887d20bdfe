package com.cyrezo.tuya.presentation.player.setting

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.DeviceData

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the last device matching `serial` from a Success list (null when none matches);
 * emits nothing for other resources.
 */
suspend fun FlowCollector<DeviceData?>.emitMatchingDevice(
    resource: Resource<List<DeviceData>>,
    serial: String
) {
    if (resource is Resource.Success) {
        // When several devices share the serial, the last one in the list wins; a null list also
        // emits null.
        emit(resource.data?.findLast { it.serialNumber == serial })
    }
}
