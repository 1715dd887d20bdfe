/*
 * Notification use case over INotificationRepository. The notification list is turned into a paged
 * Flow here with a Pager. Every other call is forwarded to the repository unchanged. Only
 * getNotificationImage suspends; the rest return flows the caller collects.
 */
package com.cyrezo.smartcam.common.domain.use_case.notification

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.cyrezo.smartcam.common.domain.repository.INotificationRepository

class NotificationInteractor(
    private val notificationRepository: INotificationRepository
) : NotificationUseCase {
    /**
     * Pages hold 20 items with placeholders off, so the list holds only loaded rows and no null
     * slots.
     */
    override fun getNotification(startDate: String?, endDate: String?) = Pager(
        PagingConfig(
            pageSize = 20,
            enablePlaceholders = false
        )
    ) {
        // Pager calls this factory again after each invalidation, so it must return a new source
        // on every call.
        notificationRepository.getNotification(startDate, endDate)
    }.flow

    override suspend fun getNotificationImage(userId: String?, alarmId: String?) =
        notificationRepository.getNotificationImage(userId, alarmId)

    override fun getLatestNotification() = notificationRepository.getLatestNotification()

    override fun readNotification(alarmId: String) =
        notificationRepository.readNotification(alarmId)

    override fun deleteNotification(alarmId: String) =
        notificationRepository.deleteNotification(alarmId)

    override fun getAlarmIds(
        deviceSerial: String,
        startDate: String?,
        endDate: String?,
        size: Int
    ) =
        notificationRepository.getAlarmIds(
            deviceSerial = deviceSerial,
            startDate = startDate,
            endDate = endDate,
            size = size,
        )

    override fun getDetailNotifications(alarmIds: String) =
        notificationRepository.getDetailNotifications(alarmIds)
}
