/*
 * Maps alarm and notification responses to domain objects. Each ItemAlarm becomes a
 * NotificationData with its fields copied one to one, and a common response is reduced to its
 * success flag. A separate mapper pulls out only the alarm IDs and keeps their order and any
 * duplicates.
 */
package com.cyrezo.smartcam.common.utils.data_mapper

import com.cyrezo.smartcam.common.data.source.remote.response.CommonNotificationResponse
import com.cyrezo.smartcam.common.data.source.remote.response.ItemAlarm
import com.cyrezo.smartcam.common.domain.model.CommonNotificationData
import com.cyrezo.smartcam.common.domain.model.NotificationData

object NotificationDataMapper {

    /**
     * The response's isread field feeds isRead, and every other field keeps its name.
     */
    fun mapNotificationDataResponnseToDomain(input: List<ItemAlarm>): List<NotificationData> =
        input.map {
            NotificationData(
                alarmId = it.alarmId,
                userId = it.userId,
                deviceSerial = it.deviceSerial,
                channelName = it.channelName,
                crypt = it.crypt,
                picture_shortUrl = it.picture_shortUrl,
                picture_url = it.picture_url,
                picture_id = it.picture_id,
                alarmTime = it.alarmTime,
                alarmType = it.alarmType,
                describe = it.describe,
                message = it.message,
                isRead = it.isread
            )
        }

    fun mapCommonNotificationResponseToDomain(input: CommonNotificationResponse) =  CommonNotificationData(
        success = input.success
    )

    fun mapNotificationDataResponnseToListOfString(input: List<ItemAlarm>): List<String> =
        input.map { it.alarmId }
}
