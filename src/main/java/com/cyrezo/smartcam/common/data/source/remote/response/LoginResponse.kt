/*
 * Wraps a LoginDataResponse with a status code, message and success flag.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

data class LoginResponse(
    val code: Int,
    val data: LoginDataResponse,
    val message: String,
    val success: Boolean
)
