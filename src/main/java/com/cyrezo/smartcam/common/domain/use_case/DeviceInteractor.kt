/*
 * Implements DeviceUseCase by forwarding each call unchanged to the injected IDeviceRepository. It
 * adds no caching, mapping or error handling of its own. Flows and direct results come back
 * exactly as the repository produces them, so any state lives behind the repository. Arguments are
 * passed by name, which keeps the mapping correct where parameter orders differ between the two
 * interfaces.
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
import com.cyrezo.smartcam.common.domain.repository.IDeviceRepository
import kotlinx.coroutines.flow.Flow

class DeviceInteractor(private val repository: IDeviceRepository) : DeviceUseCase {
    override suspend fun addTuyaDevice(request: List<TuyaDeviceRequest>) {
        repository.addTuyaDevice(request = request)
    }

    override suspend fun addEzvizDevice(request: AddEzvizRequest): DeviceData {
        return repository.addEzvizDevice(request = request)
    }

    /**
     * forceFetch defaults to false in DeviceUseCase, and an override inherits that default. A call
     * with no argument therefore reaches the repository as false.
     */
    override fun getCameras(forceFetch: Boolean): Flow<Resource<List<DeviceData>>> {
        return repository.getCameras(forceFetch = forceFetch)
    }

    /**
     * Returns whatever the repository yields, including null; no fallback is applied here.
     */
    override suspend fun getCameraData(serial: String, brand: String): DeviceData? {
        return repository.getCameraData(serial = serial, brand = brand)
    }

    override suspend fun deleteAllDevices() {
        repository.deleteAllDevices()
    }

    override suspend fun deviceAccessLogging(
        message: String,
        historyType: String
    ) {
        repository.deviceAccessLogging(
            message = message,
            historyType = historyType
        )
    }

    override suspend fun updateTuyaDeviceName(
        deviceSerial: String,
        deviceName: String
    ): Flow<Resource<CommonResponse>> {
        return repository.updateTuyaDeviceName(
            deviceSerial = deviceSerial,
            deviceName = deviceName
        )
    }

    override suspend fun updateTuyaCloudRecording(
        deviceSerial: String,
        isEnable: Boolean
    ): Flow<Resource<CloudStatus>> {
        return repository.updateTuyaCloudRecording(
            deviceSerial = deviceSerial,
            isEnable = isEnable
        )
    }

    override fun getBrandCategories(brandType: BrandType): Flow<Resource<List<DeviceData>>> {
        return repository.getBrandCategories(
            brandType = brandType
        )
    }

    override suspend fun getCloudStatus(
        brand: String,
        deviceSerial: String
    ): Flow<Resource<CloudStatus>> {
        return repository.getCloudStatus(
            brand = brand,
            deviceSerial = deviceSerial
        )
    }

    /**
     * The use case takes status before serial, while the repository takes serial before status.
     * The named arguments below put each value on the right parameter. Positional arguments in
     * this order would not type-check, because Boolean and String would be swapped.
     */
    override suspend fun updateOfflineNotificationStatus(status: Boolean, serial: String) {
        repository.updateOfflineNotificationStatus(
            serial = serial,
            status = status
        )
    }

    /**
     * Suspends only to call the repository; the returned Flow is passed through as is and is
     * collected by the caller.
     */
    override suspend fun getOrderStatus(): Flow<Resource<OrderStatus>> {
        return repository.getOrderStatus()
    }
}
