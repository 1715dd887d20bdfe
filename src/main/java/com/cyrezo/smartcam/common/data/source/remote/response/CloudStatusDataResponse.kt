/*
 * Holds a status, expiry time and description; backticks let the keyword package serve as a
 * property name.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

data class CloudStatusDataResponse(
    val status: String,
    val `package`: String,
    val expireTime: Long,
    val description: String
)
