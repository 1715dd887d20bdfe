/*
 * Implements the schedule use case by passing each call and its arguments straight to the schedule
 * repository and returning the repository's flow unchanged, with no mapping or extra logic of its
 * own.
 */
package com.cyrezo.tuya.domain.use_case.schedule

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.tuya.domain.model.TuyaScheduleListItem
import com.cyrezo.tuya.domain.repository.ITuyaScheduleRepoitory
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum
import kotlinx.coroutines.flow.Flow

class TuyaScheduleInteractor(private val repository: ITuyaScheduleRepoitory): TuyaScheduleUseCase {
    override fun getTimerTask(
        deviceId: String,
        dpId: String
    ): Flow<Resource<List<TuyaScheduleListItem>>> = repository.getTimerTask(deviceId, dpId)
    override fun addNewTimer(
        deviceId: String,
        deviceName: String,
        dpId: String,
        newTimer: TuyaScheduleListItem,
        enableNotification: Boolean
    ): Flow<Resource<Unit>> = repository.addNewTimer(deviceId, deviceName, dpId, newTimer, enableNotification)
    /**
     * The ids list and update type go through as given, so any checking of an empty list is left
     * to the repository.
     */
    override fun updateTimer(
        deviceId: String,
        ids: List<String>,
        typeUpdate: TimerUpdateEnum
    ): Flow<Resource<Unit>> = repository.updateTimer(deviceId, ids, typeUpdate)
}
