/*
 * Contract for notification features: a paged list filtered by optional start and end dates, the
 * latest entries, read and delete by alarm id, alarm id lookup for one device, and details for a
 * given alarmIds string.
 */
package com.cyrezo.smartcam.common.domain.use_case.notification

import androidx.paging.PagingData
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.CommonNotificationData
import com.cyrezo.smartcam.common.domain.model.NotificationData
import kotlinx.coroutines.flow.Flow

interface NotificationUseCase {
    fun getNotification(startDate: String? = null, endDate: String? = null): Flow<PagingData<NotificationData>>
    suspend fun getNotificationImage(userId: String?, alarmId: String?): String
    fun getLatestNotification(): Flow<Resource<List<NotificationData>>>
    fun readNotification(alarmId: String): Flow<Resource<CommonNotificationData>>
    fun deleteNotification(alarmId: String): Flow<Resource<CommonNotificationData>>
    /**
     * Callers get the defaults declared here, since Kotlin overrides cannot redeclare them; size
     * falls back to 20.
     */
    fun getAlarmIds(
        deviceSerial: String,
        startDate: String? = null,
        endDate: String? = null,
        size: Int = 20,
    ): Flow<Resource<List<String>>>
    fun getDetailNotifications(alarmIds: String): Flow<Resource<List<NotificationData>>>
}
