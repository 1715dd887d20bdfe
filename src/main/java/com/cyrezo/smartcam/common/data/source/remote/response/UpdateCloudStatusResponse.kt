/*
 * Holds a response envelope with a status code, cloud-status payload, message and success flag.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

data class UpdateCloudStatusResponse(
    val code: Int,
    val data: UpdateCloudStatusDataResponse,
    val message: String,
    val success: Boolean
)
