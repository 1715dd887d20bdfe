/*
 * Declares timer schedules for a single data point of a device: list its timers, add one, and
 * update several by id in a single call. Each result is emitted as a Flow of Resource.
 */
package com.cyrezo.tuya.domain.repository

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.tuya.domain.model.TuyaScheduleListItem
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum
import kotlinx.coroutines.flow.Flow

interface ITuyaScheduleRepoitory {
    fun getTimerTask(
        deviceId: String,
        dpId: String
    ): Flow<Resource<List<TuyaScheduleListItem>>>

    fun addNewTimer(
        deviceId: String,
        deviceName: String,
        dpId: String,
        newTimer: TuyaScheduleListItem,
        enableNotification: Boolean
    ): Flow<Resource<Unit>>

    fun updateTimer(
        deviceId: String,
        ids: List<String>,
        typeUpdate: TimerUpdateEnum
    ): Flow<Resource<Unit>>
}
