/*
 * Carries the cloud_status value read from JSON, kept as a string.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class UpdateCloudStatusDataResponse(
    @field:SerializedName("cloud_status")
    val cloudStatus: String,
)
