/*
 * Declares the device operations callers use for a camera addressed by deviceSerial: data-point
 * publishing, support checks and value reads, device bean, schema and OTA access, deletion,
 * collection-point management, cruise mode and timing, offline notification settings and PTZ
 * publishing. TuyaDeviceInteractor implements it by forwarding each call to the repository.
 */
package com.cyrezo.tuya.domain.use_case

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.OfflineNotificationData
import com.cyrezo.tuya.data.Result
import com.tuya.smart.android.camera.sdk.bean.CollectionPointBean
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.sdk.api.ITuyaOta
import com.tuya.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.Flow

/**
 * Mirrors ITuyaDeviceRepository except for the publishDpsPtz spelling.
 */
interface TuyaDeviceUseCase {
    suspend fun publishDps(deviceSerial: String, dpsJson: String): Result<String>
    /**
     * The return type is nullable, so callers must check for a missing device before using the
     * bean.
     */
    fun getDeviceBean(deviceSerial: String): DeviceBean?
    fun getDeviceSchema(deviceSerial: String): Map<String, SchemaBean>
    fun getDeviceOta(deviceSerial: String): ITuyaOta
    suspend fun deleteDevice(deviceSerial: String): Result<String>
    suspend fun addSite(deviceSerial: String, siteName: String): Result<String>
    suspend fun getSite(deviceSerial: String): Result<List<CollectionPointBean>>
    suspend fun previewSite(
        deviceSerial: String,
        pointBean: CollectionPointBean
    ): Result<String>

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

    fun querySupportByDPCode(deviceSerial: String, dpCode: String): Boolean
    /**
     * Neither this nor querySupportByDPCode suspends, so both can be called outside a coroutine.
     */
    fun <T> getCurrentValue(deviceSerial: String, dpCode: String, output: Class<T>): T
    suspend fun setCruiseMode(deviceSerial: String, mode: String): Result<String>
    suspend fun setCruiseTiming(
        deviceSerial: String,
        startTime: String,
        endTime: String
    ): Result<String>

    /**
     * The function both suspends and returns a Flow, so a caller needs a coroutine to obtain the
     * Flow and again to collect it.
     */
    suspend fun updateOfflineNotification(
        deviceSerial: String,
        disableNotification: ArrayList<String>
    ): Flow<Resource<OfflineNotificationData>>

    suspend fun publishDpsPtz(
        deviceSerial: String,
        key: String,
        value: Any?
    ): Result<String>
}
