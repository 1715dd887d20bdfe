/*
 * Groups brand, user id, serial and the device's brand, category and name into one value.
 */
package com.cyrezo.smartcam.common.domain.model

data class TuyaDeviceRequest(
    val brand: String,
    val userId: String,
    val deviceSerial: String,
    val device_brand: String,
    val device_category: String,
    val device_name: String
)
