/*
 * Holds the playback screen's state: the selected day, the playback source, which controls are
 * enabled, and a recording clock string. Date actions change one shared Calendar and publish it
 * through playbackCalendar, so that LiveData only ever holds that same instance. startDateCloud is
 * read as seconds and marks the earliest cloud date. Most flags use postValue, so they reach
 * observers on the main thread only later.
 */
package com.cyrezo.tuya.presentation.playback

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyrezo.smartcam.common.utils.PlaybackResource
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class TuyaPlaybackViewModel : ViewModel(){

    var startDateCloud: Long = 0
    var endDateCloud: Long = 0

    val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    val jamFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    private val calendar = Calendar.getInstance()
    /**
     * Formatted once at construction, so it does not follow later date changes.
     */
    val currentDate : String = dateFormat.format(calendar.timeInMillis)
    /**
     * A cancelled Timer cannot schedule again, so startRecordingTimer builds a new one each time.
     */
    private var recordingTimer: Timer = Timer("recording")

    private val _playbackCalendar = MutableLiveData<Calendar>()
    val playbackCalendar: LiveData<Calendar> get() = _playbackCalendar

    private val _currentPlaybackResource = MutableLiveData(PlaybackResource.CLOUD)
    val currentPlaybackResource: LiveData<PlaybackResource> get() = _currentPlaybackResource

    private val _isRecordControlEnable = MutableLiveData(false)
    val isRecordControlEnable: LiveData<Boolean> get() = _isRecordControlEnable

    private val _isCaptureControlEnable = MutableLiveData(false)
    val isCaptureControlEnable: LiveData<Boolean> get() = _isCaptureControlEnable

    private val _isFullScreenControlEnable = MutableLiveData(false)
    val isFullScreenControlEnable: LiveData<Boolean> get() = _isFullScreenControlEnable

    private val _isBtnPreviousDateControlEnable = MutableLiveData(false)
    val isBtnPreviousDateControlEnable: LiveData<Boolean> get() = _isBtnPreviousDateControlEnable

    private val _isBtnNextDateControlEnable = MutableLiveData(false)
    val isBtnNextDateControlEnable: LiveData<Boolean> get() = _isBtnNextDateControlEnable

    private val _isBtnDatePickerControlEnable = MutableLiveData(false)
    val isBtnDatePickerControlEnable: LiveData<Boolean> get() = _isBtnDatePickerControlEnable

    private val _isBtnDownloadEnable = MutableLiveData(false)
    val isBtnDownloadEnable: LiveData<Boolean> get() = _isBtnDownloadEnable

    private val _recordingTimerStr = MutableLiveData<String>()
    val recordingTimerStr: LiveData<String> get() = _recordingTimerStr

    fun setCurrentPlaybackResource(resource: PlaybackResource) {
        if (
            _currentPlaybackResource.value == PlaybackResource.SD_CARD
            && resource == PlaybackResource.CLOUD
        ) {
            // Going from SD card to cloud moves the date forward to the cloud start if it is
            // earlier. For example, 1,700,000,000 s becomes 1,700,000,000,000 ms. Because this is
            // the shared calendar, the arrows then step from the new date.
            _playbackCalendar.value?.let { currentCalendar ->
                if (
                    (startDateCloud * 1000L) > currentCalendar.timeInMillis
                ) {
                    currentCalendar.time = Date(startDateCloud * 1000L)
                    _playbackCalendar.postValue(currentCalendar)
                }
            }
        }
        // The value is posted, so reading it right after this call may still return the old
        // source.
        _currentPlaybackResource.postValue(resource)
    }

    fun setCameraControlEnable(isEnable: Boolean) {
        _isRecordControlEnable.postValue(isEnable)
        _isCaptureControlEnable.postValue(isEnable)
        _isFullScreenControlEnable.postValue(isEnable)
        _isBtnDownloadEnable.postValue(isEnable)
    }

    fun setDateControlEnable(isEnable: Boolean) {
        if (currentPlaybackResource.value == PlaybackResource.CLOUD) {
            // Days are compared as dd-MM-yyyy strings, so the previous arrow is off only while the
            // cloud start's day is the one selected.
            val isExpired =
                dateFormat.format(Date(startDateCloud * 1000)) != dateFormat.format(calendar.time)
            _isBtnPreviousDateControlEnable.postValue(isEnable && isExpired)
        } else {
            _isBtnPreviousDateControlEnable.postValue(isEnable)
        }
        _isBtnNextDateControlEnable.postValue(isEnable)
        _isBtnDatePickerControlEnable.postValue(isEnable)
    }

    /**
     * Record and download flags are left unchanged.
     */
    fun setCameraControlEnableWhenRecording(isEnable: Boolean) {
        _isCaptureControlEnable.postValue(isEnable)
        _isFullScreenControlEnable.postValue(isEnable)
        _isBtnPreviousDateControlEnable.postValue(isEnable)
        _isBtnNextDateControlEnable.postValue(isEnable)
        _isBtnDatePickerControlEnable.postValue(isEnable)
    }

    fun onPreviousDateClick() {
        // setValue rather than postValue, so these date handlers must run on the main thread.
        calendar.add(Calendar.DATE, -1)
        _playbackCalendar.value = calendar
    }

    fun onNextDateClick() {
        calendar.add(Calendar.DATE, 1)
        _playbackCalendar.value = calendar
    }

    fun onDateSelected(timeInMillis: Long) {
        calendar.timeInMillis = timeInMillis
        _playbackCalendar.value = calendar
    }

    fun startRecordingTimer() {
        recordingTimer = Timer("recording")
        // The first tick runs at once and posts 00:00:00, then one tick follows every 1000 ms on
        // the timer's own thread, which is why it uses postValue.
        recordingTimer.scheduleAtFixedRate(
            object : TimerTask() {
                // Captured when the task is built, so elapsed time counts from this start call.
                val baseTimer = SystemClock.elapsedRealtime()
                override fun run() {
                    val elapsedSeconds = ((SystemClock.elapsedRealtime() - baseTimer) / 1000).toInt()
                    // Hours, minutes and seconds, each two digits, so 3725 s gives 01:02:05.
                    val timerStr = DecimalFormat("00").format(elapsedSeconds / (60 * 60)) + ":" +
                            DecimalFormat("00").format(elapsedSeconds % (60 * 60) / 60) + ":" +
                            DecimalFormat("00").format(elapsedSeconds % 60)
                    _recordingTimerStr.postValue(timerStr)
                }
            }, 0, 1000
        )
    }

    fun stopRecordingTimer() {
        // Clears the clock text before cancelling, so no later tick is scheduled.
        _recordingTimerStr.postValue("")
        recordingTimer.cancel()
    }
}
