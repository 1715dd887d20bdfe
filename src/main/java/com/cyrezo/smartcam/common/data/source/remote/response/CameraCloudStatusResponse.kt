/*
 * Cloud status and expiry time; both are nullable, so either may be absent.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

data class CameraCloudStatusResponse(
    val status: String?,
    val expireTime: Long?
)
