/*
 * Defines the device operations offered to callers above the domain layer. It mirrors
 * IDeviceRepository with two differences: getCameras defaults forceFetch to false, and
 * updateOfflineNotificationStatus takes status before serial. Reads and updates mostly return
 * Resource-wrapped flows, while adding devices, single-camera lookup, deletion and logging are
 * suspend calls.
 */
package com.cyrezo.smartcam.common.domain.use_case

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import com.cyrezo.smartcam.common.domain.model.AddEzvizRequest
import com.cyrezo.smartcam.common.domain.model.BrandType
import com.cyrezo.smartcam.common.domain.model.CloudStatus
import com.cyrezo.smartcam.common.domain.model.DeviceData
import com.cyrezo.smartcam.common.domain.model.OrderStatus
import com.cyrezo.smartcam.common.domain.model.TuyaDeviceRequest
import kotlinx.coroutines.flow.Flow

interface DeviceUseCase {
    suspend fun addTuyaDevice(request: List<TuyaDeviceRequest>)
    suspend fun addEzvizDevice(request: AddEzvizRequest): DeviceData
    /**
     * This default applies to every implementation, so callers must pass true explicitly for the
     * repository to receive true.
     */
    fun getCameras(forceFetch: Boolean = false): Flow<Resource<List<DeviceData>>>
    suspend fun getCameraData(serial: String, brand: String): DeviceData?
    suspend fun updateTuyaDeviceName(
        deviceSerial: String,
        deviceName: String
    ): Flow<Resource<CommonResponse>>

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
     * Status precedes serial here, while IDeviceRepository uses the opposite order, so
     * implementations should forward by name.
     */
    suspend fun updateOfflineNotificationStatus(
        status: Boolean,
        serial: String
    )

    suspend fun deviceAccessLogging(
        message: String,
        historyType: String
    )

    /**
     * Declared suspend even though it returns a Flow, so callers need a coroutine both to obtain
     * the flow and to collect it.
     */
    suspend fun getOrderStatus(): Flow<Resource<OrderStatus>>
}
