/*
 * Declares three timer operations for a device: reading its timers, adding one and updating
 * several by id. Each returns a cold Flow of Resource values that callers collect.
 */
package com.cyrezo.tuya.domain.use_case.schedule

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.tuya.domain.model.TuyaScheduleListItem
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum
import kotlinx.coroutines.flow.Flow

interface TuyaScheduleUseCase {
    fun getTimerTask(deviceId: String, dpId: String): Flow<Resource<List<TuyaScheduleListItem>>>

        fun addNewTimer(deviceId: String, deviceName: String, dpId: String, newTimer: TuyaScheduleListItem, enableNotification: Boolean): Flow<Resource<Unit>>

        fun updateTimer(deviceId: String, ids: List<String>, typeUpdate: TimerUpdateEnum): Flow<Resource<Unit>>
}
