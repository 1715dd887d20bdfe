/*
 * Lists two ways of adding a device, ScanQROnly and Tuya.
 */
package com.cyrezo.smartcam.presentation.add_device

enum class AddDeviceMethod {
    ScanQROnly,
    Tuya
}
