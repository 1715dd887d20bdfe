/*
 * Holds UI state for a multi-camera player screen as LiveData and runs a one-second timer that
 * publishes the elapsed recording time as HH:MM:SS. The control-enable flags are switched in
 * groups. setControlEnable and the recording start/stop write with setValue, so they must be
 * called on the main thread. The other setters use postValue, so they can be called from any
 * thread. Each recording gets a fresh Timer, which stopRecordingTimer and onCleared cancel.
 */
package com.cyrezo.tuya.presentation.player.multiview

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCase
import com.cyrezo.tuya.utils.Constants
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask

class TuyaMultiviewPlayerViewModel(deviceUseCase: DeviceUseCase) : ViewModel() {

    val cameras = deviceUseCase.getCameras()

    /**
     * Created up front so stop and onCleared can cancel it even if recording never started. It is
     * replaced on each start because a cancelled java.util.Timer cannot schedule again.
     */
    private var recordingTimer = Timer("recording")

    private val _isRecordControlEnable = MutableLiveData(false)
    val isRecordControlEnable: LiveData<Boolean> get() = _isRecordControlEnable
    private val _isCaptureControlEnable = MutableLiveData(false)
    val isCaptureControlEnable: LiveData<Boolean> get() = _isCaptureControlEnable
    private val _isMuteControlEnable = MutableLiveData(false)
    val isMuteControlEnable: LiveData<Boolean> get() = _isMuteControlEnable
    private val _isSpeakControlEnable = MutableLiveData(false)
    val isSpeakControlEnable: LiveData<Boolean> get() = _isSpeakControlEnable
    private val _isFullScreenControlEnable = MutableLiveData(true)
    val isFullScreenControlEnable: LiveData<Boolean> get() = _isFullScreenControlEnable
    private val _showChannelChooser = MutableLiveData(false)
    val showChannelChooser: LiveData<Boolean> get() = _showChannelChooser
    private val _selectedChannel = MutableLiveData(Constants.CHANNEL_4)
    val selectedChannel: LiveData<Int> get() = _selectedChannel
    private val _isOnRecording = MutableLiveData(false)
    val isOnRecording: LiveData<Boolean> get() = _isOnRecording
    private val _recordingTimerStr = MutableLiveData<String>()
    val recordingTimerStr: LiveData<String> get() = _recordingTimerStr

    /**
     * Switches record, capture, mute and speak together and leaves full-screen as it is.
     */
    fun setControlEnable(enable: Boolean) {
        _isRecordControlEnable.value = enable
        _isCaptureControlEnable.value = enable
        _isMuteControlEnable.value = enable
        _isSpeakControlEnable.value = enable
    }

    /**
     * Leaves the record control untouched and includes full-screen. postValue lets a background
     * thread call this, and quick successive posts may coalesce.
     */
    fun setControlEnableWhenRecording(enable: Boolean){
        _isCaptureControlEnable.postValue(enable)
        _isMuteControlEnable.postValue(enable)
        _isSpeakControlEnable.postValue(enable)
        _isFullScreenControlEnable.postValue(enable)
    }

    fun showChannelChooser(isShow: Boolean) {
        _showChannelChooser.postValue(isShow)
    }

    fun setSelectedChannel(channel: Int) {
        _selectedChannel.postValue(channel)
    }

    /**
     * Must run on the main thread because it uses setValue for the recording flag.
     */
    fun startRecordingTimer() {
        _isOnRecording.value = true
        recordingTimer = Timer("recording")
        recordingTimer.scheduleAtFixedRate(object : TimerTask() {
            // Captured when the task object is built, so the time counts from this start. With
            // zero delay, the first tick posts 00:00:00 at once.
            val baseTimer = SystemClock.elapsedRealtime()
            override fun run() {
                val elapsedMillis = SystemClock.elapsedRealtime() - baseTimer
                val elapsedSeconds = (elapsedMillis / 1000).toInt()
                // For example, 3725 s gives 3725/3600 = 1 hour, 3725%3600/60 = 2 minutes and
                // 3725%60 = 5 seconds, so "01:02:05". Past 99 hours the hour field simply grows
                // wider.
                val timerStr = (DecimalFormat("00").format(elapsedSeconds / 3600) + ":"
                        + DecimalFormat("00").format(elapsedSeconds % 3600 / 60) + ":"
                        + DecimalFormat("00").format(elapsedSeconds % 60))
                // run() executes on the Timer's own thread, so it must post rather than set the
                // value.
                _recordingTimerStr.postValue(timerStr)
            }
        }, 0, 1000)
    }

    fun stopRecordingTimer() {
        _isOnRecording.value = false
        // Stops future ticks, and recordingTimerStr keeps the last time shown.
        recordingTimer.cancel()
    }

    override fun onCleared() {
        // Keeps the timer thread from outliving the ViewModel.
        recordingTimer.cancel()
        super.onCleared()
    }

}
