/*
 * Holds device details; Gson reads deviceName from either device_name or camera_name but writes
 * device_name, and disableNotification is kept as a string.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class DetailTuyaResponse(
    val online: Boolean,
    val icon: String,
    @SerializedName(value = "device_name", alternate = ["camera_name"])
    val deviceName: String,
    @SerializedName("disable_notification")
    val disableNotification: String
)
