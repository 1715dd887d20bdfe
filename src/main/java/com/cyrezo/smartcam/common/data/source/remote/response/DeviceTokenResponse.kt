/*
 * Gson turns a JSON reply with a success flag, message and numeric code into this object, wrapping
 * a payload that holds sign-in details for two camera services. Each property is bound to its JSON
 * key by its annotation, so renaming a Kotlin property leaves the mapping intact.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class DeviceTokenResponse(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("data")
    val data: DeviceTokenDataResponse,

    @SerializedName("message")
    val message: String,

    @SerializedName("code")
    val code: Int
) {
    /**
     * Both token objects are non-nullable in Kotlin, but Gson fills fields by reflection, so a
     * reply missing either key leaves it null at runtime.
     */
    data class DeviceTokenDataResponse(
        @SerializedName("ezvizToken")
        val ezvizToken: EzvizToken,

        @SerializedName("tuyaToken")
        val tuyaToken: TuyaToken
    ) {
        data class EzvizToken(
            @SerializedName("userId")
            val userId: String,

            @SerializedName("accessToken")
            val accessToken: String,

            @SerializedName("expireTime")
            val expireTime: Long,

            @SerializedName("areaDomain")
            val areaDomain: String,

            @SerializedName("accountId")
            val accountId: String
        )

        /**
         * The account credentials, including the password, are kept as plain strings, and the
         * timestamps are left as unparsed strings.
         */
        data class TuyaToken(
            @SerializedName("id")
            val id: Int,

            @SerializedName("userId")
            val userId: String,

            @SerializedName("uid")
            val uid: String,

            @SerializedName("username")
            val username: String,

            @SerializedName("password")
            val password: String,

            @SerializedName("createdAt")
            val createdAt: String,

            @SerializedName("updatedAt")
            val updatedAt: String
        )
    }
}
