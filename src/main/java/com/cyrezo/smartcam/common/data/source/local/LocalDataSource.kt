/*
 * Gives the app one place to read and change locally stored cameras and shared accounts. Each
 * database method passes its arguments straight to DeviceDao and returns its result unchanged, so
 * query, conflict and missing-row behaviour all come from the DAO. Reads return Flows, while
 * writes and the single-camera lookup are suspend functions that must run inside a coroutine.
 * getBrandCategories is the exception: it builds its list in memory.
 */
package com.cyrezo.smartcam.common.data.source.local

import com.cyrezo.smartcam.common.R
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.source.local.entity.CameraEntity
import com.cyrezo.smartcam.common.data.source.local.entity.SharedAccountEntity
import com.cyrezo.smartcam.common.data.source.local.room.DeviceDao
import com.cyrezo.smartcam.common.domain.model.BrandType
import com.cyrezo.smartcam.common.domain.model.DeviceData
import com.cyrezo.smartcam.common.domain.model.DeviceStatus
import com.cyrezo.smartcam.common.domain.model.DeviceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocalDataSource(private val deviceDao: DeviceDao) {

    fun getCameras() : Flow<List<CameraEntity>> {
        return deviceDao.getCameras()
    }

    suspend fun insertCameras(data: List<CameraEntity>) {
        deviceDao.insertCameras(data)
    }

    suspend fun getCameraData(serial: String, brand: String): CameraEntity {
        return deviceDao.getCameraData(serial, brand)
    }

    /**
     * Takes a list so several cameras can be removed in one DAO call; the strings are camera
     * serials, which are the camera table's primary key.
     */
    suspend fun deleteCamera(cameraSerial: List<String>) {
        deviceDao.deleteCamera(cameraSerial)
    }

    suspend fun deleteAllCamera() {
        deviceDao.deleteAllCamera()
    }

    fun getSharings() : Flow<List<SharedAccountEntity>> {
        return deviceDao.getSharings()
    }

    suspend fun insertSharing(data: List<SharedAccountEntity>) {
        deviceDao.insertSharings(data)
    }

    suspend fun deleteSharing(id: List<Int>) {
        deviceDao.deleteSharing(id)
    }

    suspend fun deleteAllSharing() {
        deviceDao.deleteAllSharing()
    }

    /**
     * Emits exactly one Resource.Success holding one camera entry whose brand name comes from
     * brandType, then completes; it never emits a loading or error state.
     */
    fun getBrandCategories(brandType: BrandType): Flow<Resource<List<DeviceData>>> {
        return flow {
            emit(
                Resource.Success(
                    listOf(
                        DeviceData(
                            serialNumber = "",
                            deviceBrand = brandType.getDisplayName(),
                            deviceName = "IP Camera",
                            deviceType = DeviceType.CAMERA,
                            deviceStatus = DeviceStatus.NO_STATUS,
                            iconRes = R.drawable.ic_bardi_camera
                        )
                    )
                )
            )
        }
    }

    /**
     * Only the serial is passed on, so brand plays no part in choosing the row at this layer.
     */
    suspend fun updateTuyaCloudStatus(deviceSerial: String, isEnable: Boolean) {
        deviceDao.updateCloudStatus(deviceSerial, isEnable)
    }

    suspend fun updateTuyaCloudExpireTime(deviceSerial: String, expireTime: Long) {
        deviceDao.updateCloudExpireTime(deviceSerial, expireTime)
    }

    suspend fun updateStatusOfflineNotification(deviceSerial: String, status: Boolean) {
        deviceDao.updateCameraOfflineNotification(deviceSerial, status)
    }

}
