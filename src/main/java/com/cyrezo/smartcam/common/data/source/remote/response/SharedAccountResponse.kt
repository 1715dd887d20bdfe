/*
 * Wraps a list of SharedDataResponse entries with the reply's code, success flag and message.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class SharedAccountResponse(

    @SerializedName("code")
    val code: Int,

    @SerializedName("data")
    val data: List<SharedDataResponse>,

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("message")
    val message: String
)
