/*
 * Holds a code, success flag, message and list of camera entries.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

data class CameraListResponse(
    val code: Int,
    val data: List<CameraDataResponse>,
    val success: Boolean,
    val message: String
)
