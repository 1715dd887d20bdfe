/*
 * Holds the device record inside an offline notification reply, filled from JSON by Gson using
 * each annotation's key. Keys mix camelCase, such as userId, with snake_case, such as
 * device_local_ip.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String, even disable_notification.
 */
data class OfflineNotificationDataResponse(

    @field:SerializedName("userId")
    val userId: String,

    @field:SerializedName("deviceSerial")
    val deviceSerial: String,

    @field:SerializedName("device_brand")
    val deviceBrand: String,

    @field:SerializedName("device_category")
    val deviceCategory: String,

    @field:SerializedName("device_version")
    val deviceVersion: String,

    @field:SerializedName("device_local_ip")
    val deviceLocalIp: String,

    @field:SerializedName("disable_notification")
    val disableNotification: String,

    @field:SerializedName("device_name")
    val deviceName: String,

    @field:SerializedName("cloud_status")
    val cloudStatus: String,
)
