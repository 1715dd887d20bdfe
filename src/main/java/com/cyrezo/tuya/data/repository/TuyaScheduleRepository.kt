/*
 * Wraps each TuyaDataSource call in a cold flow that first emits Loading, then maps the data
 * source's Result to a Resource Success or Error. A null error code becomes 0 and a null message
 * becomes an empty string. getTimerTask also turns each timer's loops string into a list of day
 * names before emitting. Nothing runs until a collector starts the flow, and each new collection
 * repeats the data source call.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.tuya.data.DAYS
import com.cyrezo.tuya.data.DAY_ON
import com.cyrezo.tuya.data.EVERYDAY_LOOPS
import com.cyrezo.tuya.data.Result
import com.cyrezo.tuya.data.TuyaDataSource
import com.cyrezo.tuya.domain.model.TuyaScheduleListItem
import com.cyrezo.tuya.domain.repository.ITuyaScheduleRepoitory
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TuyaScheduleRepository(
    private val tuyaDataSource: TuyaDataSource
) : ITuyaScheduleRepoitory{
    override fun getTimerTask(deviceId: String, dpId: String): Flow<Resource<List<TuyaScheduleListItem>>> = flow {
        // fetches the device timers from tuya and maps them to schedule list items
        emit(Resource.Loading())

        val apiResource = tuyaDataSource.getTimerTask(deviceId, dpId)

        // A result that is neither Success nor Error emits nothing more, so collectors see only
        // Loading.
        if (apiResource is Result.Success){
            val schedulesList = apiResource.data.timerList.map { timer ->
                val repeat = timer.loops.transformLoopsToDaysArray()

                // Arguments are positional: the fifth is always false here, and the last carries
                // the timer's open state.
                TuyaScheduleListItem(
                    timer.aliasName,
                    timer.timerId,
                    timer.time,
                    repeat,
                    false,
                    timer.isOpen
                )
            }

            emit(Resource.Success(data = schedulesList))
        }else if (apiResource is Result.Error){
            emit(Resource.Error(
                errorCode = apiResource.code?.toInt() ?: 0,
                errorMessage = apiResource.errorMessage ?: ""
            ))
        }
    }

    // each character of loops marks one day; '1' means the timer repeats on that day
    private fun String.transformLoopsToDaysArray() : List<String>{
        // When the string equals EVERYDAY_LOOPS, the DAYS list is returned as is and the
        // per-character scan is skipped.
        return if (this == EVERYDAY_LOOPS){
            DAYS
        } else{
            mutableListOf<String>().apply {
                // The output keeps string order: if only the characters at positions 0 and 2 equal
                // DAY_ON, the result is [DAYS[0], DAYS[2]].
                this@transformLoopsToDaysArray.forEachIndexed { index, c ->
                    if (c == DAY_ON){
                        // The position indexes DAYS, so loops must not be longer than DAYS.
                        add(DAYS[index])
                    }
                }
            }
        }
    }

    override fun addNewTimer(
        deviceId: String,
        deviceName: String,
        dpId: String,
        newTimer: TuyaScheduleListItem,
        enableNotification: Boolean
    ): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading())
        // As in getTimerTask, a Result of any other type matches the else branch and emits nothing
        // after Loading.
        when (val addTimerResource = tuyaDataSource.addTimer(deviceId, deviceName, dpId, newTimer, enableNotification)){
            is Result.Error -> {
                emit(Resource.Error(
                    errorCode = addTimerResource.code?.toInt() ?: 0,
                    errorMessage = addTimerResource.errorMessage ?: ""
                ))
            }
            is Result.Success -> emit(Resource.Success(Unit))
            else -> {}
        }
    }

    override fun updateTimer(deviceId: String, ids: List<String>, typeUpdate: TimerUpdateEnum
    ): Flow<Resource<Unit>> = flow {
        // this function is used for updating the tuya timer
        emit(Resource.Loading())

        // All ids are passed in one call and share the same typeUpdate.
        val apiResource = tuyaDataSource.updateTimerStatus(deviceId, ids, typeUpdate)

        if (apiResource is Result.Success){
            emit(Resource.Success(Unit))
        }else if (apiResource is Result.Error){
            emit(Resource.Error(
                errorCode = apiResource.code?.toInt() ?: 0,
                errorMessage = apiResource.errorMessage ?: ""
            ))
        }
    }
}
