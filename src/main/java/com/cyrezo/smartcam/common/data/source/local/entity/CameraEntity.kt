/*
 * Defines the Room row for the camera table, one row per camera serial.
 */
package com.cyrezo.smartcam.common.data.source.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Five properties use different column names, so raw queries must use cameraSerial, cameraBrand,
 * name, enableCloudService and cloudUntil.
 */
@Entity(tableName = "camera")
data class CameraEntity(
    @PrimaryKey @ColumnInfo(name = "cameraSerial") var deviceSerial: String,
    @ColumnInfo(name = "cameraBrand") var deviceBrand: String,
    @ColumnInfo(name = "name") var deviceName: String,
    val createdAt: Long = 0,
    val isOnline: Boolean = false,
    var thumbnail: String? = null,
    var ezvizType: String? = null,
    @ColumnInfo(name = "enableCloudService") var cloudEnabled: Boolean = false,
    @ColumnInfo(name = "cloudUntil") var expireTime: Long = 0,
    val isOfflineNotificationDisable: Boolean = false,
    val favorite: Boolean = false,
    val isNameSet: Boolean = false,
    val lastOnlineAt: String? = null
)
