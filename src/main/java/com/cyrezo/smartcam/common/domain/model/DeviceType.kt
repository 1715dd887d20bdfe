/*
 * Kinds of device, each a constant with no extra behaviour.
 */
package com.cyrezo.smartcam.common.domain.model

enum class DeviceType {
    CAMERA,
    GATEWAY,
    SENSOR,
    TOGGLE
}
