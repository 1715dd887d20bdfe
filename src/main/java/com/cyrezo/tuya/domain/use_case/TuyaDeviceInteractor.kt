/*
 * Implements TuyaDeviceUseCase by sending every method to the injected ITuyaDeviceRepository with
 * the same arguments. It adds no logic, caching, error handling or threading of its own. Results
 * therefore reach the caller exactly as the repository returns them, including Result failures,
 * null device beans, thrown exceptions and Flows. The two interfaces differ only in the name of
 * the PTZ publish method, which publishDpsPtz bridges.
 */
package com.cyrezo.tuya.domain.use_case

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.OfflineNotificationData
import com.cyrezo.tuya.data.Result
import com.cyrezo.tuya.domain.repository.ITuyaDeviceRepository
import com.tuya.smart.android.camera.sdk.bean.CollectionPointBean
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.sdk.api.ITuyaOta
import com.tuya.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.Flow

/**
 * The repository is supplied through the constructor and is the class's only state, fixed for the
 * life of the instance.
 */
class TuyaDeviceInteractor(
    private val repository: ITuyaDeviceRepository
) : TuyaDeviceUseCase {

    override suspend fun publishDps(deviceSerial: String, dpsJson: String): Result<String> =
        repository.publishDps(deviceSerial, dpsJson)

    /**
     * A null from the repository is passed on as is, so callers must check it themselves.
     */
    override fun getDeviceBean(deviceSerial: String): DeviceBean? =
        repository.getDeviceBean(deviceSerial)

    override fun getDeviceSchema(deviceSerial: String): Map<String, SchemaBean> =
        repository.getDeviceSchema(deviceSerial)

    override fun getDeviceOta(deviceSerial: String): ITuyaOta =
        repository.getDeviceOta(deviceSerial)

    /**
     * The suspend call runs on the caller's coroutine context, since no dispatcher switch happens
     * here.
     */
    override suspend fun deleteDevice(deviceSerial: String): Result<String> =
        repository.deleteDevice(deviceSerial)

    override suspend fun addSite(deviceSerial: String, siteName: String): Result<String> =
        repository.addSite(deviceSerial, siteName)

    override suspend fun getSite(deviceSerial: String): Result<List<CollectionPointBean>> =
        repository.getSite(deviceSerial)

    override suspend fun previewSite(
        deviceSerial: String,
        pointBean: CollectionPointBean
    ): Result<String> =
        repository.previewSite(deviceSerial, pointBean)

    override suspend fun modifySite(
        deviceSerial: String,
        pointBean: CollectionPointBean,
        newTitle: String
    ): Result<String> =
        repository.modifySite(deviceSerial, pointBean, newTitle)

    override suspend fun deleteSite(
        deviceSerial: String,
        points: List<CollectionPointBean>
    ): Result<String> =
        repository.deleteSite(deviceSerial, points)

    override fun querySupportByDPCode(deviceSerial: String, dpCode: String): Boolean =
        repository.querySupportByDPCode(deviceSerial, dpCode)

    /**
     * The same class token goes on to the repository, so T is chosen by the caller and never
     * changed here.
     */
    override fun <T> getCurrentValue(
        deviceSerial: String,
        dpCode: String,
        output: Class<T>
    ): T =
        repository.getCurrentValue(deviceSerial, dpCode, output)

    override suspend fun setCruiseMode(deviceSerial: String, mode: String): Result<String> =
        repository.setCruiseMode(deviceSerial, mode)

    override suspend fun setCruiseTiming(
        deviceSerial: String,
        startTime: String,
        endTime: String
    ): Result<String> =
        repository.setCruiseTiming(deviceSerial, startTime, endTime)

    /**
     * Bridges the naming difference: the use case spells it publishDpsPtz, the repository
     * publishDpsPTZ. A null value is forwarded as is.
     */
    override suspend fun publishDpsPtz(
        deviceSerial: String,
        key: String,
        value: Any?
    ): Result<String> =
        repository.publishDpsPTZ(deviceSerial, key, value)

    /**
     * Returns the repository's Flow object itself, so what it emits, and when, is decided entirely
     * by the repository.
     */
    override suspend fun updateOfflineNotification(
        deviceSerial: String,
        disableNotification: ArrayList<String>
    ): Flow<Resource<OfflineNotificationData>> =
        repository.updateOfflineNotification(deviceSerial, disableNotification)
}
