/*
 * Pairs a device with a mutable selection flag that toggleSelected flips.
 */
package com.cyrezo.smartcam.common.domain.model

data class SharedDeviceModel(var isSelected: Boolean, var deviceData: DeviceData) {
    fun toggleSelected() {
        isSelected = isSelected.not()
    }
}
