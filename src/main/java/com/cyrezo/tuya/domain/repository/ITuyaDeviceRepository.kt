/*
 * Declares the device operations for a camera addressed by deviceSerial: cruise mode and timing,
 * collection points (sites), data-point support checks and value reads, OTA and schema access,
 * offline notification settings, data-point publishing and deletion. Most calls are suspend
 * functions returning Result<String>. The lookup methods are synchronous, and
 * updateOfflineNotification returns a Flow of Resource. TuyaDeviceInteractor passes every call
 * through to this interface unchanged.
 */
package com.cyrezo.tuya.domain.repository

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.OfflineNotificationData
import com.cyrezo.tuya.data.Result
import com.tuya.smart.android.camera.sdk.bean.CollectionPointBean
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.sdk.api.ITuyaOta
import com.tuya.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.Flow

interface ITuyaDeviceRepository {

    suspend fun setCruiseMode(deviceSerial: String, mode: String): Result<String>

    suspend fun setCruiseTiming(
        deviceSerial: String,
        startTime: String,
        endTime: String
    ): Result<String>

    fun querySupportByDPCode(deviceSerial: String, dpCode: String): Boolean
    /**
     * The caller picks T through the output class token, so one method serves values of any type.
     */
    fun <T> getCurrentValue(deviceSerial: String, dpCode: String, output: Class<T>): T
    suspend fun previewSite(deviceSerial: String, pointBean: CollectionPointBean): Result<String>
    suspend fun getSite(deviceSerial: String): Result<List<CollectionPointBean>>
    /**
     * Takes the existing point bean together with the new title, not an id.
     */
    suspend fun modifySite(
        deviceSerial: String,
        pointBean: CollectionPointBean,
        newTitle: String
    ): Result<String>

    /**
     * Takes a list, so several collection points can be removed in one call.
     */
    suspend fun deleteSite(
        deviceSerial: String,
        points: List<CollectionPointBean>
    ): Result<String>

    suspend fun addSite(deviceSerial: String, siteName: String): Result<String>

    /**
     * The OTA handle is returned directly rather than inside a Result.
     */
    fun getDeviceOta(deviceSerial: String): ITuyaOta
    fun getDeviceSchema(deviceSerial: String): Map<String, SchemaBean>

    /**
     * Null for a device the SDK does not hold.
     */
    fun getDeviceBean(deviceSerial: String): DeviceBean?

    suspend fun updateOfflineNotification(
        deviceSerial: String,
        disableNotification: ArrayList<String>
    ): Flow<Resource<OfflineNotificationData>>

    suspend fun publishDps(deviceSerial: String, dpsJson: String): Result<String>
    /**
     * Takes one key and a nullable value, unlike publishDps, which takes a JSON string.
     */
    suspend fun publishDpsPTZ(deviceSerial: String, key: String, value: Any?): Result<String>
    suspend fun deleteDevice(deviceSerial: String): Result<String>

}
