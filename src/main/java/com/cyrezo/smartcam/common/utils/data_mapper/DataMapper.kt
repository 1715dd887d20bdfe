/*
 * Converts camera, sharing, cloud and order data between server responses, local database entities
 * and domain models, with one function per direction. Camera data goes from response to entity for
 * storage and from entity to domain for display, while the direct response-to-domain path skips
 * the cloud, expiry and creation fields. The request-to-entity functions build camera rows from
 * add-device requests and stamp the current time as the creation time. The object holds no state.
 */
package com.cyrezo.smartcam.common.utils.data_mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyrezo.smartcam.common.data.source.local.entity.CameraEntity
import com.cyrezo.smartcam.common.data.source.local.entity.SharedAccountEntity
import com.cyrezo.smartcam.common.data.source.remote.response.CameraDataResponse
import com.cyrezo.smartcam.common.data.source.remote.response.CloudStatusDataResponse
import com.cyrezo.smartcam.common.data.source.remote.response.OrderStatusDataResponse
import com.cyrezo.smartcam.common.data.source.remote.response.SharedDataResponse
import com.cyrezo.smartcam.common.domain.model.AddEzvizRequest
import com.cyrezo.smartcam.common.domain.model.CloudStatus
import com.cyrezo.smartcam.common.domain.model.DeviceData
import com.cyrezo.smartcam.common.domain.model.DeviceStatus
import com.cyrezo.smartcam.common.domain.model.DeviceType
import com.cyrezo.smartcam.common.domain.model.OrderStatus
import com.cyrezo.smartcam.common.domain.model.SharedAccountData
import com.cyrezo.smartcam.common.domain.model.TuyaDeviceRequest
import com.cyrezo.smartcam.common.utils.isOfflineNotificationDisabled

import java.text.SimpleDateFormat

import timber.log.Timber

object DataMapper {

    /**
     * Parses a server timestamp into epoch milliseconds in the device's default time zone. A new
     * formatter is made on each call because SimpleDateFormat is not thread-safe and so cannot be
     * shared.
     */
    private fun parseResponseDate(date: String): Long {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return try {
            var dateTemp = date
            // 19 is the length of the pattern's text, as in yyyy-MM-dd HH:mm:ss. Longer values,
            // such as ones with fractional seconds or a zone suffix, are cut to 19 characters, so
            // any zone is ignored and the time is read as local.
            if (dateTemp.length > 19) {
                dateTemp = dateTemp.substring(0, 19)
            }
            // The ISO "T" separator becomes a space to match the pattern. Values that already use
            // a space pass through unchanged.
            val formattedDateStr = dateTemp.replace("T", " ")
            simpleDateFormat.parse(formattedDateStr).time

        } catch (e: Exception) {
            Timber.e(e)
            // A failed parse is logged and returns 1L, one millisecond after the epoch, instead of
            // throwing, so one bad date does not stop the whole list from being mapped.
            1L
        }
    }

    /**
     * Turns stored camera rows into domain devices. The offline-notification flag is inverted
     * here, so the domain value is true when the entity's flag is false.
     */
    fun mapCameraDataEntityToDomain(input: List<CameraEntity>): List<DeviceData> =
        input.map {
            DeviceData(
                serialNumber = it.deviceSerial,
                deviceBrand = it.deviceBrand,
                deviceName = it.deviceName,
                deviceType = DeviceType.CAMERA,
                deviceStatus = if (it.isOnline) DeviceStatus.ONLINE else DeviceStatus.OFFLINE,
                thumbnail = it.thumbnail,
                ezvizType = it.ezvizType,
                cloudEnabled = it.cloudEnabled,
                expireTime = it.expireTime,
                createdAt = it.createdAt,
                isOfflineNotificationDisable = !it.isOfflineNotificationDisable
            )
        }

    /**
     * Maps server data straight to domain. The Tuya device name is used when present, otherwise
     * camera_name. A device counts as online if Tuya reports online or Ezviz reports status 1.
     */
    fun mapCameraDataResponseToDomain(input: List<CameraDataResponse>): List<DeviceData> =
        input.map {
            DeviceData(
                serialNumber = it.camera_serial,
                deviceBrand = it.camera_brand,
                deviceName =
                if (it.detailTuya?.deviceName != null)
                    it.detailTuya?.deviceName
                else it.camera_name,
                deviceType = DeviceType.CAMERA,
                deviceStatus =
                if (it.detailTuya?.online == true)
                    DeviceStatus.ONLINE
                else if (it.detailEzviz?.status == 1)
                    DeviceStatus.ONLINE
                else DeviceStatus.OFFLINE,
                thumbnail = it.detailTuya?.icon,
                ezvizType = it.detailEzviz?.deviceType
            )
        }

    /**
     * Builds database rows from the server list. The brand is reduced to two values: "Bardi"
     * lowercases to "bardi", is in the list and becomes "tuya", while "EZVIZ" or any unknown brand
     * becomes "ezviz". Cloud is enabled only when cloud_status.status is exactly "enable", and a
     * missing cloud_status gives false and an expiry of 0. A missing Tuya notification setting is
     * passed on as an empty string.
     */
    fun mapCameraDataResponseToEntity(input: List<CameraDataResponse>): List<CameraEntity> =
        input.map {
            CameraEntity(
                deviceSerial = it.camera_serial,
                deviceBrand = if (listOf(
                        "bardi",
                        "den",
                        "handyman",
                        "hannochs",
                        "arbit",
                        "tuya"
                    ).contains(it.camera_brand.lowercase())
                ) "tuya" else "ezviz",
                deviceName =
                if (it.detailTuya?.deviceName != null)
                    it.detailTuya?.deviceName
                else it.camera_name,
                isOnline =
                if (it.detailTuya?.online == true)
                    true
                else it.detailEzviz?.status == 1,
                createdAt = parseResponseDate(it.createdAt),
                thumbnail = it.detailTuya?.icon,
                ezvizType = it.detailEzviz?.deviceType,
                cloudEnabled = it.cloud_status?.status == "enable",
                expireTime = it.cloud_status?.expireTime ?: 0L,
                isOfflineNotificationDisable = isOfflineNotificationDisabled(it.detailTuya?.disableNotification ?: "")
            )
        }

    /**
     * Tuya devices from add requests are stored as online. Columns not named here take
     * CameraEntity's defaults.
     */
    fun mapTuyaCameraRequestToEntity(input: List<TuyaDeviceRequest>): List<CameraEntity> =
        input.map {
            CameraEntity(
                deviceSerial = it.deviceSerial,
                deviceBrand = it.brand,
                deviceName = it.device_name,
                isOnline = true,
                createdAt = System.currentTimeMillis(),

                )
        }

    /**
     * Ezviz devices start offline, and a null device_name falls back to the serial number.
     */
    fun mapEzvizCameraRequestToEntity(input: List<AddEzvizRequest>): List<CameraEntity> =
        input.map {
            CameraEntity(
                deviceSerial = it.deviceSerial,
                deviceBrand = it.brand,
                deviceName = it.device_name ?: it.deviceSerial,
                isOnline = false,
                createdAt = System. currentTimeMillis(),
            )
        }

    /**
     * cameraShared holds a JSON array and is parsed into an ArrayList<String>. The TypeToken keeps
     * the element type, which type erasure would otherwise lose.
     */
    fun mapSharingDataEntityToDomain(input: List<SharedAccountEntity>): List<SharedAccountData> =
        input.map {
            SharedAccountData(
                id = it.id,
                username = it.username,
                relationName = it.relationName,
                cameraShared = Gson().fromJson(
                    it.cameraShared,
                    object : TypeToken<ArrayList<String>>() {}.type
                )
            )
        }

    /**
     * Uses the same JSON parsing as the entity version, applied directly to server data.
     */
    fun mapSharingDataResponseToDomain(
        input: List<SharedDataResponse>
    ): List<SharedAccountData> =
        input.map {
            SharedAccountData(
                id = it.id,
                username = it.username,
                relationName = it.relationName,
                cameraShared = Gson().fromJson(
                    it.cameraShared,
                    object : TypeToken<ArrayList<String>>() {}.type
                )
            )
        }

    /**
     * The sharing JSON is stored unparsed, and the two domain mappers above decode it when it is
     * read.
     */
    fun mapSharingDataResponseToEntity(
        input: List<SharedDataResponse>
    ): List<SharedAccountEntity> =
        input.map {
            SharedAccountEntity(
                id = it.id,
                username = it.username,
                relationName = it.relationName,
                cameraShared = it.cameraShared
            )
        }

    /**
     * These are field-for-field copies, and unlike CloudStatusDataMapper no JSON parsing is
     * involved.
     */
    fun mapCloudStatusDataResponseToDomain(input: CloudStatusDataResponse): CloudStatus =
        CloudStatus(
            status = input.status,
            `package` = input.`package`,
            expireTime = input.expireTime,
            description = input.description
        )

    fun mapOrderStatusDataResponseToDomain(input: OrderStatusDataResponse): OrderStatus =
        OrderStatus(
            orderActive = input.orderActive,
            limitDevice = input.limitDevice
        )
}
