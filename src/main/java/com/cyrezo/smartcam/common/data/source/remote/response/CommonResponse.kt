/*
 * Carries only a code, message and success flag, for replies without a data body.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

data class CommonResponse(
    val code: Int,
    val message: String,
    val success: Boolean
)
