/*
 * Gson model of the reply to adding a Tuya device. It holds a success flag, message and code, plus
 * a nested ResponseData for the device. The annotations map snake_case JSON keys onto camelCase
 * properties.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class AddTuyaDeviceResponse(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("data")
    val data: ResponseData,

    @SerializedName("message")
    val message: String,

    @SerializedName("code")
    val code: Int
) {
    /**
     * Identifies the added device by user id and serial, with its brand, category and name read
     * from "device_*" keys.
     */
    data class ResponseData(
        @SerializedName("userId")
        val userId: String,

        @SerializedName("deviceSerial")
        val deviceSerial: String,

        @SerializedName("device_brand")
        val deviceBrand: String,

        @SerializedName("device_category")
        val deviceCategory: String,

        @SerializedName("device_name")
        val deviceName: String
    )
}
