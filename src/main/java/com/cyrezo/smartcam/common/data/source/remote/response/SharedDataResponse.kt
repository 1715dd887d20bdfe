/*
 * Describes one entry of a shared-account list: relation name, user id, username, createdAt and
 * updatedAt kept as strings, and cameraShared, which defaults to null when built in Kotlin.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class SharedDataResponse(

    @SerializedName("cameraShared")
    val cameraShared: String? = null,

    @SerializedName("createdAt")
    val createdAt: String,

    @SerializedName("relationName")
    val relationName: String,

    @SerializedName("id")
    val id: Int,

    @SerializedName("userId")
    val userId: String,

    @SerializedName("username")
    val username: String,

    @SerializedName("updatedAt")
    val updatedAt: String
)
