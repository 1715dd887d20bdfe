/*
 * Holds an integer status and a device type that may be null.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

data class DetailEzvizResponse(
    val deviceType: String?,
    val status: Int
)
