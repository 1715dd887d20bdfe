/*
 * Wraps a single OfflineNotificationDataResponse object with the reply's success flag, message and
 * numeric code, mapped from JSON by Gson.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class OfflineNotificationResponse(

    @field:SerializedName("success")
    val success: Boolean,

    @field:SerializedName("data")
    val data: OfflineNotificationDataResponse,

    @field:SerializedName("message")
    val message: String,

    @field:SerializedName("code")
    val code: Int,
)
