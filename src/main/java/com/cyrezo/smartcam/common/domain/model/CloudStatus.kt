/*
 * Holds cloud status details, keeping the raw expiry timestamp and offering a formatted date view.
 */
package com.cyrezo.smartcam.common.domain.model

import com.cyrezo.smartcam.common.utils.DateUtils

data class CloudStatus(
    val status: String,
    val `package`: String?,
    val expireTime: Long, // timestamp
    val description: String?
) {
    /**
     * Recomputed on every read through DateUtils with the "d MMMM yyyy" pattern.
     */
    val expireDate: String
        get() = DateUtils.timeInMsToDateFormat(expireTime, "d MMMM yyyy")
}
