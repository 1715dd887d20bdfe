/*
 * Wraps a NotificationDataResponse page with a status code, message and success flag.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

data class NotificationResponse(
    val data: NotificationDataResponse,
    val code: Int,
    val message: String,
    val success: Boolean
)
