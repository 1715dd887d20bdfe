/*
 * Declares the Room database holding the camera and shared-account tables at schema version 1,
 * with DeviceDao as the access point for both.
 */
package com.cyrezo.smartcam.common.data.source.local.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.cyrezo.smartcam.common.data.source.local.entity.CameraEntity
import com.cyrezo.smartcam.common.data.source.local.entity.SharedAccountEntity

@Database(
    entities = [CameraEntity::class, SharedAccountEntity::class,],
    version = 1,
    exportSchema = false
)
abstract class SooltanCamDatabase : RoomDatabase() {

    abstract fun deviceDao(): DeviceDao
}
