/*
 * Room data-access interface for the camera and shared_accounts tables. The two list queries
 * return Flows that Room re-emits whenever their table changes. Every insert, single-column update
 * or delete made here, keyed by camera serial or sharing id, therefore reaches collectors of
 * getCameras and getSharings without a manual refresh.
 */
package com.cyrezo.smartcam.common.data.source.local.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cyrezo.smartcam.common.data.source.local.entity.CameraEntity
import com.cyrezo.smartcam.common.data.source.local.entity.SharedAccountEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DeviceDao {

    /**
     * REPLACE deletes any existing row with the same primary key and inserts the new one, so a
     * refreshed list overwrites stale rows instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCameras(data: List<CameraEntity>)

    /**
     * Rows with a higher favorite value come first; rows with equal favorite values have no
     * defined order.
     */
    @Query("SELECT * FROM camera ORDER BY favorite DESC")
    fun getCameras(): Flow<List<CameraEntity>>

    @Query("SELECT * FROM camera WHERE cameraSerial = :serial AND cameraBrand = :brand")
    suspend fun getCameraData(serial: String, brand: String): CameraEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSharings(data: List<SharedAccountEntity>)

    @Query("SELECT * FROM shared_accounts")
    fun getSharings(): Flow<List<SharedAccountEntity>>

    /**
     * Also sets isNameSet to 1, so the flag stays set once any name has been written through this
     * call.
     */
    @Query("UPDATE camera SET isNameSet = 1, name = :cameraName WHERE cameraSerial = :cameraSerial")
    suspend fun updateCameraName(cameraSerial: String, cameraName: String)

    @Query("DELETE FROM camera WHERE cameraSerial IN (:cameraSerial)")
    suspend fun deleteCamera(cameraSerial: List<String>)

    @Query("DELETE FROM camera")
    suspend fun deleteAllCamera()

    /**
     * lastOnlineAt is stamped with SQLite's current UTC time on every call, whether isOnline is
     * true or false.
     */
    @Query("UPDATE camera SET isOnline = :isOnline, lastOnlineAt = CURRENT_TIMESTAMP WHERE cameraSerial = :cameraSerial")
    suspend fun updateCameraStatus(cameraSerial: String, isOnline: Boolean)

    @Query("UPDATE shared_accounts SET disableNotificationStatus = :disableNotificationItem WHERE id = :cameraSerial")
    suspend fun updateDisableNotificationStatus(cameraSerial: String, disableNotificationItem: Boolean)

    @Query("UPDATE camera SET isOfflineNotificationDisable = :isDisabled WHERE cameraSerial = :cameraSerial")
    suspend fun updateCameraOfflineNotification(cameraSerial: String, isDisabled: Boolean)

    @Query("DELETE FROM shared_accounts WHERE id IN (:id)")
    suspend fun deleteSharing(id: List<Int>)

    @Query("DELETE FROM shared_accounts")
    suspend fun deleteAllSharing()

    @Query("UPDATE camera SET enableCloudService = :isEnable WHERE cameraSerial = :cameraSerial")
    suspend fun updateCloudStatus(cameraSerial: String, isEnable: Boolean)

    @Query("UPDATE camera SET cloudUntil = :expireTime WHERE cameraSerial = :cameraSerial")
    suspend fun updateCloudExpireTime(cameraSerial: String, expireTime: Long)

}
