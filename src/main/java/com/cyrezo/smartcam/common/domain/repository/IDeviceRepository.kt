/*
 * Declares the device operations that the use-case layer calls. Most reads and updates return a
 * Flow of Resource-wrapped results. Adding devices, looking up a single camera, bulk deletion,
 * offline-notification updates and access logging are suspend functions that return a value
 * directly or return nothing. DeviceInteractor forwards to it one call at a time.
 */
package com.cyrezo.smartcam.common.domain.repository

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import com.cyrezo.smartcam.common.domain.model.AddEzvizRequest
import com.cyrezo.smartcam.common.domain.model.BrandType
import com.cyrezo.smartcam.common.domain.model.CloudStatus
import com.cyrezo.smartcam.common.domain.model.DeviceData
import com.cyrezo.smartcam.common.domain.model.OrderStatus
import com.cyrezo.smartcam.common.domain.model.TuyaDeviceRequest
import kotlinx.coroutines.flow.Flow

interface IDeviceRepository {
    suspend fun addTuyaDevice(request: List<TuyaDeviceRequest>)
    suspend fun addEzvizDevice(request: AddEzvizRequest): DeviceData
    fun getCameras(forceFetch: Boolean): Flow<Resource<List<DeviceData>>>
    /**
     * The result is nullable rather than wrapped in a Resource, so callers must handle an absent
     * device. The serial and the brand string are passed together.
     */
    suspend fun getCameraData(serial: String, brand: String): DeviceData?
    suspend fun getOrderStatus(): Flow<Resource<OrderStatus>>
    suspend fun updateTuyaDeviceName(deviceSerial: String, deviceName: String): Flow<Resource<CommonResponse>>
    suspend fun updateTuyaCloudRecording(
        deviceSerial: String,
        isEnable: Boolean
    ): Flow<Resource<CloudStatus>>

    suspend fun deleteAllDevices()
    fun getBrandCategories(brandType: BrandType): Flow<Resource<List<DeviceData>>>
    suspend fun getCloudStatus(
        brand: String,
        deviceSerial: String
    ): Flow<Resource<CloudStatus>>

    /**
     * Serial comes before status here, the reverse of DeviceUseCase, so callers should pass both
     * by name.
     */
    suspend fun updateOfflineNotificationStatus(
        serial: String,
        status: Boolean
    )

    suspend fun deviceAccessLogging(
        message: String,
        historyType: String
    )
}
