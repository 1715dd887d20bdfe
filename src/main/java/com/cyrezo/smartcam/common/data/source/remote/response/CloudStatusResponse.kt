/*
 * Wraps one CloudStatusDataResponse with a code, message and success flag.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

data class CloudStatusResponse(
    val code: Int,
    val data: CloudStatusDataResponse,
    val message: String,
    val success: Boolean
)
