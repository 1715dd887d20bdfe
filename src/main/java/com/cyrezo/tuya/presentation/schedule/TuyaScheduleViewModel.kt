/*
 * Lists, adds, toggles and deletes timer schedules for one device data point through
 * TuyaScheduleUseCase. Callers set deviceId, dpId and deviceName before any request. Each request
 * is skipped while deviceId is null, and a null dpId or deviceName throws. A draft timer is kept
 * in newTimerTask: condition screens fill in its days or on/off state through
 * saveNewTimerCondition, then addTimerTask copies it with a time and sends it. Results reach the
 * UI as Resource values on scheduleListData and as navigation or error events on uiEvent.
 */
package com.cyrezo.tuya.presentation.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.tuya.data.DAYS
import com.cyrezo.tuya.domain.model.ScheduleConditionType
import com.cyrezo.tuya.domain.model.TuyaScheduleListItem
import com.cyrezo.tuya.domain.use_case.schedule.TuyaScheduleUseCase
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum
import java.util.Calendar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TuyaScheduleViewModel(private val scheduleUseCase: TuyaScheduleUseCase) : ViewModel() {

    private val _title = MutableLiveData("")
    val title: LiveData<String> = _title

    fun setTitle(title: String) {
        // postValue may be called from any thread; the new title is applied later on the main
        // thread.
        _title.postValue(title)
    }

    var deviceId: String? = null
    var deviceName: String? = null
    var dpId: String? = null
    var hour: Int? = null
    var minutes: Int? = null

    /**
     * Holds the draft timer; as a StateFlow it keeps the latest value, so several screens can read
     * and edit the same draft.
     */
    private val _newTimerTask = MutableStateFlow(TuyaScheduleListItem())
    val newTimerTask: StateFlow<TuyaScheduleListItem> = _newTimerTask

    /**
     * With no replay or buffer, an emission waits for current collectors, and a result emitted
     * while nothing collects is lost.
     */
    private val _scheduleListData: MutableSharedFlow<Resource<List<TuyaScheduleListItem>>> =
        MutableSharedFlow()
    val scheduleListData: SharedFlow<Resource<List<TuyaScheduleListItem>>> = _scheduleListData

    private val _uiEvent = MutableSharedFlow<TuyaScheduleUIState>()
    val uiEvent: SharedFlow<TuyaScheduleUIState> = _uiEvent

    fun getTimerTask() {
        viewModelScope.launch {
            deviceId?.also { deviceId ->
                scheduleUseCase.getTimerTask(
                    deviceId,
                    dpId!!,
                ).collect {
                    // Loading, success and error results are all passed on unchanged.
                    _scheduleListData.emit(it)
                }
            }
        }

    }

    fun addTimerTask(time: String, notification: Boolean) {
        // The draft is copied, so setting the time leaves the stored draft as it was.
        val newTask = getNewTimer().run {
            copy(
                time = time,
            )
        }

        // With no recurring days chosen, the schedule runs on today only; DAY_OF_WEEK runs from 1
        // for Sunday to 7, so on a Tuesday (3) getToday picks DAYS[2].
        if (newTask.days.isEmpty()) {
            newTask.days = getToday()
        }

        viewModelScope.launch {
            deviceId?.also { deviceId ->
                scheduleUseCase.addNewTimer(
                    deviceId,
                    deviceName!!,
                    dpId!!,
                    newTask,
                    notification
                ).collect {
                    // Loading results are ignored, and success closes the screen.
                    if (it is Resource.Success) {
                        _uiEvent.emit(TuyaScheduleUIState.NavigateToBack)
                    } else if (it is Resource.Error) {
                        _uiEvent.emit(
                            TuyaScheduleUIState.CommonError(
                                it.errorMessage
                                    ?: "Failed to create schedule"
                            )
                        )
                    }
                }
            }
        }
    }

    private fun getToday(): List<String> {
        val calendar = Calendar.getInstance()
        val index = calendar.get(Calendar.DAY_OF_WEEK)
        return listOf(DAYS[index - 1])
    }

    fun updateTimer(timerItem: TuyaScheduleListItem, status: String) {
        viewModelScope.launch {
            deviceId?.also { deviceId ->
                scheduleUseCase.updateTimer(
                    deviceId,
                    mutableListOf(
                        timerItem.timerId!!
                    ),
                    when {
                        // Checks run in order, so "delete" wins over any state; otherwise the
                        // action flips the current state, sending CLOSE for an enabled timer and
                        // OPEN for a disabled one.
                        status == "delete" -> TimerUpdateEnum.DELETE
                        timerItem.isEnable -> TimerUpdateEnum.CLOSE
                        else -> TimerUpdateEnum.OPEN
                    }
                ).collect {
                    if (it is Resource.Success) {
                        // A delete or a toggle reloads the list, so each row holds the stored state.
                        getTimerTask()
                    } else if (it is Resource.Error) {
                        _uiEvent.emit(
                            TuyaScheduleUIState.CommonError(
                                it.errorMessage
                                    ?: "Failed to save schedule"
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * For RECURRING, data replaces the days list. Any other type reads only the first entry, where
     * "ON" turns the status on, so empty data throws from first().
     */
    fun saveNewTimerCondition(conditionType: ScheduleConditionType, data: List<String>) {
        viewModelScope.launch {
            if (conditionType == ScheduleConditionType.RECURRING) {
                getNewTimer().run {
                    copy(
                        days = data
                    )
                }.also {
                    _newTimerTask.emit(it)
                }
            } else {
                getNewTimer().run {
                    copy(
                        isStatusOn = data.first() == "ON"
                    )
                }.also {
                    _newTimerTask.emit(it)
                }
            }

            // Sent only after the draft is updated, so the previous screen reads the new values.
            _uiEvent.emit(TuyaScheduleUIState.NavigateToBack)
        }
    }

    fun checkConditionData() {
        _newTimerTask.value = getNewTimer()
    }


    private fun getNewTimer(): TuyaScheduleListItem {
        return newTimerTask.value
    }

    /**
     * Resets the draft to defaults, so the next new schedule does not reuse old days or status.
     */
    fun clearTimer() {
        _newTimerTask.value = TuyaScheduleListItem()
    }

}
