/*
 * Gson request body that sends brand, user id and device serial, plus the list of strings under
 * the "disable_notification" key.
 */
package com.cyrezo.smartcam.common.data.source.remote.request

import com.google.gson.annotations.SerializedName

data class OfflineNotificationRequest(
    @SerializedName("brand") val brand: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("deviceSerial") val deviceSerial: String,
    @SerializedName("disable_notification") val disableNotification: List<String>
)
