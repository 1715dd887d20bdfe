/*
 * Holds only a code, message and success flag, with no data payload.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

data class CommonNotificationResponse(
    val code: Int,
    val message: String,
    val success: Boolean
)
