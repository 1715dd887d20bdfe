/*
 * Holds a single success flag and no other data.
 */
package com.cyrezo.smartcam.common.domain.model

data class CommonNotificationData(
    val success: Boolean,
)
