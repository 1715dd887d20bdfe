package com.cyrezo.smartcam.common.data.source.local.entity

/**
 * Numbers default to 0 and flags to false when not given; thumbnail and ezvizType may stay null.
 */
data class CameraEntity(
    var deviceSerial: String,
    var deviceBrand: String,
    var deviceName: String,
    val createdAt: Long = 0,
    val isOnline: Boolean = false,
    var thumbnail: String? = null,
    var ezvizType: String? = null,
    var cloudEnabled: Boolean = false,
    var expireTime: Long = 0,
    val isOfflineNotificationDisable: Boolean = false
)
