/*
 * Declares notification access: a paged source for the list, Resource-wrapped flows for alarm IDs,
 * details, latest entries, read and delete, and a suspend call that returns an image string
 * directly.
 */
package com.cyrezo.smartcam.common.domain.repository

import androidx.paging.PagingSource
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.CommonNotificationData
import com.cyrezo.smartcam.common.domain.model.NotificationData
import kotlinx.coroutines.flow.Flow

interface INotificationRepository {

    /**
     * Both date bounds default to null, so a call with no arguments leaves the range unset. The
     * Int is the page key of the PagingSource.
     */
    fun getNotification(
        startDate: String? = null,
        endDate: String? = null,
    ): PagingSource<Int, NotificationData>

    /**
     * Size defaults to 20 when callers leave it out.
     */
    fun getAlarmIds(
        deviceSerial: String,
        startDate: String? = null,
        endDate: String? = null,
        size: Int = 20
    ): Flow<Resource<List<String>>>

    fun getDetailNotifications(alarmIds: String): Flow<Resource<List<NotificationData>>>

    suspend fun getNotificationImage(
        userId: String?,
        alarmId: String?
    ): String

    fun getLatestNotification(): Flow<Resource<List<NotificationData>>>
    fun readNotification(alarmId: String): Flow<Resource<CommonNotificationData>>
    fun deleteNotification(alarmId: String): Flow<Resource<CommonNotificationData>>
}
