/*
 * One-off navigation events that the view model sends to AddDeviceActivity.
 */
package com.cyrezo.smartcam.presentation.add_device

sealed class AddDeviceEvent {
    data class NavigateToAddEzviz(val serial: String, val verify: String) : AddDeviceEvent()
}
