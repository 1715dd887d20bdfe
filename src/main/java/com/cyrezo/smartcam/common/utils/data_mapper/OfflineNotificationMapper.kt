/*
 * Copies an offline-notification response into OfflineNotificationData field by field, with no
 * renaming, parsing or defaults. The disableNotification and cloudStatus values pass through in
 * whatever form the response holds them.
 */
package com.cyrezo.smartcam.common.utils.data_mapper

import com.cyrezo.smartcam.common.data.source.remote.response.OfflineNotificationDataResponse
import com.cyrezo.smartcam.common.domain.model.OfflineNotificationData

object OfflineNotificationMapper {
    fun mapOfflineNotificationDataResponseToDomain(input: OfflineNotificationDataResponse) = OfflineNotificationData(
        userId = input.userId,
        deviceSerial = input.deviceSerial,
        deviceBrand = input.deviceBrand,
        deviceCategory = input.deviceCategory,
        deviceVersion = input.deviceVersion,
        deviceLocalIp = input.deviceLocalIp,
        disableNotification = input.disableNotification,
        deviceName = input.deviceName,
        cloudStatus = input.cloudStatus
    )
}
