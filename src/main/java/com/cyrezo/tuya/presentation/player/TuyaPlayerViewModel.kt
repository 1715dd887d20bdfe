/*
 * Holds the live-player screen state for one camera identified by deviceSerial. getCameraInfo
 * reads the device's cached data points (DPs) into a CameraDeviceFeature. Other methods publish
 * JSON DP commands for flip, PTZ, zoom, private mode and motion detection, and report results
 * through LiveData. It also runs a once-per-second recording clock on a java.util.Timer, loads
 * cloud-recording status and today's notifications, and sends cloud-activation outcomes as
 * SharedFlow events. Every method that reads deviceSerial does nothing while it is null, and flip
 * and mute handling wait for deviceFeature, which only getCameraInfo assigns.
 */
package com.cyrezo.tuya.presentation.player

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.NotificationData
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCase
import com.cyrezo.smartcam.common.domain.use_case.notification.NotificationUseCase
import com.cyrezo.smartcam.common.utils.DateUtils
import com.cyrezo.tuya.data.Result
import com.cyrezo.tuya.domain.model.CameraDeviceFeature
import com.cyrezo.tuya.domain.use_case.TuyaDeviceUseCase
import com.cyrezo.tuya.utils.Constants
import com.tuya.smart.android.device.enums.DataTypeEnum
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import timber.log.Timber

class TuyaPlayerViewModel(
    private val useCase: TuyaDeviceUseCase,
    private val deviceUseCase: DeviceUseCase,
    internal val notificationUseCase: NotificationUseCase
) : ViewModel() {
    /**
     * Must be set before any command or loader is called; while it is null those methods return
     * without posting anything.
     */
    var deviceSerial: String? = null
    /**
     * Stays null until getCameraInfo runs, so flipVideo, setSupportSpeaker and the mute branch of
     * the enable methods do nothing before that.
     */
    var deviceFeature: CameraDeviceFeature? = null
        private set
    /**
     * Replaced on every start because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var recordingTimer = Timer("recording")

    /**
     * Written by both getCameraInfo (device bean name) and getDeviceData (backend device name), so
     * whichever posts last is what the UI shows.
     */
    internal val _deviceName = MutableLiveData("")
    val deviceName: LiveData<String> = _deviceName
    private val _showPinchIndicator = MutableLiveData(false)
    val showPinchIndicator: LiveData<Boolean> = _showPinchIndicator
    private val _showVideoQualityChooser = MutableLiveData(false)
    val showVideoQualityChooser: LiveData<Boolean> = _showVideoQualityChooser
    private val _isControlEnable = MutableLiveData(false)
    val isControlEnable: LiveData<Boolean> = _isControlEnable
    private val _isRecordControlEnable = MutableLiveData(false)
    val isRecordControlEnable: LiveData<Boolean> = _isRecordControlEnable
    private val _isCaptureControlEnable = MutableLiveData(false)
    val isCaptureControlEnable: LiveData<Boolean> = _isCaptureControlEnable
    private val _isMuteControlEnable = MutableLiveData(false)
    val isMuteControlEnable: LiveData<Boolean> = _isMuteControlEnable
    private val _isFlipControlEnable = MutableLiveData(false)
    val isFlipControlEnable: LiveData<Boolean> = _isFlipControlEnable
    private val _isFullScreenControlEnable = MutableLiveData(false)
    val isFullScreenControlEnable: LiveData<Boolean> = _isFullScreenControlEnable
    private val _isVideoQualityEnable = MutableLiveData(false)
    val isVideoQualityEnable: LiveData<Boolean> = _isVideoQualityEnable
    private val _recordingTimerStr = MutableLiveData<String>()
    val recordingTimerStr: LiveData<String> = _recordingTimerStr
    private val _flipVideoState = MutableLiveData<Boolean>()
    val flipVideoState: LiveData<Boolean> = _flipVideoState
    private val _onFlipVideo = MutableLiveData<Result<String>>()
    val onFlipVideo: LiveData<Result<String>> = _onFlipVideo
    private val _onSpeak = MutableLiveData(false)
    val onSpeak: LiveData<Boolean> = _onSpeak
    private val _onPtz = MutableLiveData(false)
    val onPtz: LiveData<Boolean> = _onPtz
    private val _onZoom = MutableLiveData(false)
    val onZoom: LiveData<Boolean> = _onZoom
    private val _onPtzSuccess = MutableLiveData<Result<String>>()
    val onPtzSuccess: LiveData<Result<String>> = _onPtzSuccess
    private val _showDeviceFeature = MutableLiveData<CameraDeviceFeature>()
    val showDeviceFeature: LiveData<CameraDeviceFeature> = _showDeviceFeature
    private val _showCameraFeatureOnLandscape = MutableLiveData(true)
    val showCameraFeatureOnLandscape: LiveData<Boolean> = _showCameraFeatureOnLandscape
    private val _isPrivateMode = MutableLiveData<Boolean>()
    val isPrivateMode: LiveData<Boolean> = _isPrivateMode
    private val _onPrivateModeDisabled = MutableLiveData<Boolean>()
    val onPrivateModeDisabled: LiveData<Boolean> = _onPrivateModeDisabled
    internal val _showCloudActivationLoading = MutableLiveData<Boolean>()
    val showCloudActivationLoading: LiveData<Boolean> = _showCloudActivationLoading
    /**
     * Created with no replay, so an event emitted while nothing is collecting is lost rather than
     * delivered later.
     */
    internal val _onCloudActivateSuccess = MutableSharedFlow<Boolean>()
    val onCloudActivateSuccess: SharedFlow<Boolean> = _onCloudActivateSuccess
    internal val _onCloudActivateFailed = MutableSharedFlow<String>()
    val onCloudActivateFailed: SharedFlow<String> = _onCloudActivateFailed
    internal val _isCloudEnabled = MutableLiveData<Boolean>()
    val isCloudEnabled: LiveData<Boolean> = _isCloudEnabled
    internal val _remainingCloudActive = MutableLiveData<Int>()
    val remainingCloudActive: LiveData<Int> = _remainingCloudActive
    internal val _notifications = MutableLiveData<List<NotificationData>>()
    val notifications: LiveData<List<NotificationData>> = _notifications
    private val _isOnEditSite = MutableLiveData(false)
    val isOnEditSite: LiveData<Boolean> = _isOnEditSite

    /**
     * Runs synchronously on the caller's thread. It copies only OBJ-typed DPs listed in the device
     * schema; if the bean or schema is missing, the feature is still built, from an empty map.
     */
    fun getCameraInfo() {
        deviceSerial?.let { serialNumber ->
            val dps = HashMap<String, Any>()
            val deviceBean = useCase.getDeviceBean(serialNumber)
            deviceBean?.let { deviceBean->
                _deviceName.postValue(deviceBean.name)
                val deviceSchema = useCase.getDeviceSchema(serialNumber)
                if(deviceSchema != null){
                    for (sch in deviceSchema.values) {
                        // Each OBJ-typed schema DP must be present in the bean's dps, because
                        // value!! throws for a missing entry.
                        val value: Any? = deviceBean.dps[sch.id]
                        if (sch.type == DataTypeEnum.OBJ.type) {
                            dps[sch.id] = value!!
                        }
                    }
                }
            }

            // The flip state is posted before the feature, so observers of both see the current
            // flip value once the feature arrives.
            deviceFeature = CameraDeviceFeature(dps).also {
                if (it.isSupportFilp()) {
                    // DP "103": video flip state
                    val flipVideo: Boolean = it.getValueDps(Constants.DPID_FLIP) as Boolean
                    _flipVideoState.postValue(flipVideo)
                }
                _showDeviceFeature.postValue(it)
            }
        }
    }

    /**
     * Each Success emission of the camera list is reduced to the last camera whose serial matches;
     * non-Success emissions emit nothing, and collectLatest drops work for an older emission when
     * a newer one arrives.
     */
    fun getDeviceData() {
        deviceSerial?.let { serial ->
            viewModelScope.launch {
                deviceUseCase.getCameras()
                    .flatMapLatest {
                        flow {
                            if (it is Resource.Success) {
                                emit(it.data?.lastOrNull { it.serialNumber == serial })
                            }
                        }
                    }.collectLatest { device ->
                        device?.let {
                            // The cloud fields are only posted when a matching camera exists, so a
                            // missing camera leaves the previous values in place.
                            _deviceName.postValue(it.deviceName)
                            _isCloudEnabled.postValue(it.cloudEnabled)
                            _remainingCloudActive.postValue(it.cloudRemainingActive)
                        }
                    }
            }
        }
    }

    /**
     * Uses .value, so it must be called on the main thread. Each call launches its own 3 s hide:
     * calls at 0 s and 2 s hide the indicator at 3 s, not 5 s.
     */
    fun showPinchIndicator() {
        viewModelScope.launch {
            _showPinchIndicator.value = true
            delay(3000)
            _showPinchIndicator.postValue(false)
        }
    }

    fun showVideoQualityChooser(isShowing: Boolean) {
        _showVideoQualityChooser.postValue(isShowing)
    }

    /**
     * Sets every control flag alike. Mute is only changed when the feature supports talk,
     * otherwise it keeps its last value.
     */
    fun setAllControlEnable(isEnable: Boolean) {
        _isRecordControlEnable.postValue(isEnable)
        _isCaptureControlEnable.postValue(isEnable)
        _isFlipControlEnable.postValue(isEnable)
        _isFullScreenControlEnable.postValue(isEnable)
        _isVideoQualityEnable.postValue(isEnable)
        _isControlEnable.postValue(isEnable)
        if (deviceFeature?.isSupportTalk() == true) {
            _isMuteControlEnable.postValue(isEnable)
        }
    }

    /**
     * Same as setAllControlEnable except the record control is left as it is.
     */
    fun setControlEnableWhenRecording(isEnable: Boolean) {
        _isCaptureControlEnable.postValue(isEnable)
        _isFlipControlEnable.postValue(isEnable)
        _isFullScreenControlEnable.postValue(isEnable)
        _isVideoQualityEnable.postValue(isEnable)
        _isControlEnable.postValue(isEnable)
        if (deviceFeature?.isSupportTalk() == true) {
            _isMuteControlEnable.postValue(isEnable)
        }
    }

    fun showCameraFeatureOnLandscape(isShow: Boolean) {
        _showCameraFeatureOnLandscape.postValue(isShow)
    }

    /**
     * baseTimer is captured when the task is created, and run fires at 0 ms and then every 1000 ms
     * on the timer's own thread, hence postValue.
     */
    fun startRecordingTimer() {
        recordingTimer.cancel()
        recordingTimer = Timer("recording")
        recordingTimer.scheduleAtFixedRate(object : TimerTask() {
            val baseTimer = SystemClock.elapsedRealtime()
            override fun run() {
                // Example: 3725 s gives 3725/3600 = 1, 3725%3600/60 = 2 and 3725%60 = 5, shown as
                // 01:02:05. From 100 hours on, the hour field shows three digits.
                val time = ((SystemClock.elapsedRealtime() - baseTimer) / 1000).toInt()
                // Elapsed time as HH:mm:ss
                val timeStr = DecimalFormat("00").format(time / 3600) + ":" +
                        DecimalFormat("00").format(time % 3600 / 60) + ":" +
                        DecimalFormat("00").format(time % 60)
                _recordingTimerStr.postValue(timeStr)
            }
        }, 0, 1000)
    }

    /**
     * Posts an empty string so the timer text clears. A later startRecordingTimer builds a fresh
     * Timer, so stopping here is not permanent.
     */
    fun stopRecordingTimer() {
        _recordingTimerStr.postValue("")
        recordingTimer.cancel()
    }

    /**
     * Cancelling stops the timer thread, which would otherwise keep posting to a cleared
     * ViewModel.
     */
    override fun onCleared() {
        recordingTimer.cancel()
        super.onCleared()
    }

    /**
     * Without flip support it only disables the flip control. Otherwise it publishes the negation
     * of the cached flip DP, for example false becomes {"<flip id>": true}.
     */
    fun flipVideo() {
        viewModelScope.launch {
            deviceFeature?.let {
                if (!it.isSupportFilp()) {
                    _isFlipControlEnable.postValue(false)
                    return@launch
                }
                deviceSerial?.let { deviceSerial ->
                    val isFlip: Boolean = it.getValueDps(Constants.DPID_FLIP) as Boolean
                    val result = useCase.publishDps(
                        deviceSerial,
                        "{\"${Constants.DPID_FLIP}\": ${!isFlip}}"
                    )
                    // The cached DP and the flip state follow the camera only when it took the
                    // change; _onFlipVideo carries success or failure.
                    if (result is Result.Success) {
                        it.setValueDps(Constants.DPID_FLIP, !isFlip)
                        _flipVideoState.postValue(!isFlip)
                    }
                    _onFlipVideo.postValue(result)
                }
            }
        }
    }

    /**
     * Uses .value, so it must be called on the main thread. It also rewrites the talk flag in
     * deviceFeature and re-posts the feature so observers rebuild from it.
     */
    fun setSupportSpeaker(isSupportSpeaker: Boolean) {
        _isMuteControlEnable.value = isSupportSpeaker
        deviceFeature?.let {
            it.setSupportTalk(isSupportSpeaker)
            _showDeviceFeature.postValue(it)
        }
    }

    fun setOnSpeak(isOnSpeak: Boolean) {
        _onSpeak.postValue(isOnSpeak)
    }

    fun setOnPtz(isOnPtz: Boolean) {
        _onPtz.postValue(isOnPtz)
    }

    /**
     * The direction is placed inside quotes unchanged. Its publish result shares onPtzSuccess with
     * stopPtz, so observers cannot tell a move from a stop.
     */
    fun startPtz(direction: String) {
        viewModelScope.launch {
            deviceSerial?.let {
                // DP "119": PTZ direction
                _onPtzSuccess.postValue(useCase.publishDps(it, "{\"${Constants.DPID_PTZ}\": \"$direction\"}"))
            }
        }
    }

    fun setOnZoom(isOnZoom: Boolean) {
        _onZoom.postValue(isOnZoom)
    }

    /** [value] "1" zooms in, "0" zooms out. */
    fun zoom(value: String) {
        viewModelScope.launch {
            deviceSerial?.let {
                useCase.publishDps(it, "{\"${Constants.DPID_ZOOM_CONTROL}\": \"$value\"}")
            }
        }
    }

    /**
     * Publishes the stop DP set to true, posting its result on the same LiveData as startPtz.
     */
    fun stopPtz() {
        viewModelScope.launch{
            deviceSerial?.let {
                // DP "116": PTZ stop
                _onPtzSuccess.postValue(useCase.publishDps(it, "{\"${Constants.DPID_PTZ_STOP}\": true}"))
            }
        }
    }

    /**
     * Synchronous and writes via .value, so it must be called on the main thread. The cast expects
     * the private-mode DP to hold a Boolean.
     */
    fun getPrivateModeStatus() {
        deviceSerial?.let {
            val deviceBean = useCase.getDeviceBean(it)
            deviceBean?.let { deviceBean ->
                // DP "105": private mode
                _isPrivateMode.value = deviceBean.dps[Constants.DPID_BASIC_PRIVATE_MODE] as Boolean
            }
        }
    }

    fun turnOffPrivateMode() {
        viewModelScope.launch {
            deviceSerial?.let {
                // The published value is the negation of the cached state; with no state yet, true
                // is assumed, so false is sent.
                val currentStatus = _isPrivateMode.value ?: true
                val result =
                    useCase.publishDps(it, "{\"${Constants.DPID_BASIC_PRIVATE_MODE}\": ${!currentStatus}}")
                // The cached state only flips on success, and onPrivateModeDisabled reports true
                // or false either way.
                when (result) {
                    is Result.Success -> {
                        _onPrivateModeDisabled.postValue(true)
                        _isPrivateMode.postValue(!currentStatus)
                    }
                    else -> {
                        _onPrivateModeDisabled.postValue(false)
                    }
                }
            }
        }
    }

    /**
     * Loading shows the spinner. Success and Error both hide it before emitting their event, and
     * Error falls back to a fixed message when none is given.
     */
    fun activateCloudRecording() {
        viewModelScope.launch {
            deviceSerial?.let { serialNumber ->
                deviceUseCase.updateTuyaCloudRecording(serialNumber, true)
                    .collect {
                        when (it) {
                            is Resource.Loading -> {
                                _showCloudActivationLoading.postValue(true)
                            }
                            is Resource.Success -> {
                                _showCloudActivationLoading.postValue(false)
                                _onCloudActivateSuccess.emit(true)
                            }
                            is Resource.Error -> {
                                _showCloudActivationLoading.postValue(false)
                                _onCloudActivateFailed.emit(it.errorMessage ?: "Activate Cloud Recording Failed")
                            }
                        }
                    }
            }
        }
    }

    /**
     * Always publishes true, never false. The outcome is only logged and not exposed to the UI.
     */
    fun activateMotionDetection() {
        viewModelScope.launch {
            deviceSerial?.let {
                // DP "134": motion detection switch
                val result = useCase.publishDps(it, "{\"${Constants.DPID_MOTION_SWITCH}\": true}")
                when (result) {
                    is Result.Success -> {
                        Timber.d("Motion switch success")
                    }
                    else -> {
                        Timber.d("Motion switch failed")
                    }
                }
            }
        }
    }

    /**
     * Uses today's date as both start and end of the range, and wraps the serial in a one-element
     * JSON array.
     */
    fun getAlarmIds() {
        viewModelScope.launch {
            deviceSerial?.let { serial ->
                val date =
                    DateUtils.timeInMsToDateFormat(System.currentTimeMillis(), "yyyy-MM-dd")
                notificationUseCase.getAlarmIds("[\"$serial\"]", date, date).collect {
                    when (it) {
                        is Resource.Success -> {
                            // The alarm ID data is re-serialized to JSON with Gson for the details
                            // request. The nested collect runs a details request for every Success
                            // emission of the ID flow.
                            val listAlarmIdsString = Gson().toJson(it.data)
                            notificationUseCase.getDetailNotifications(listAlarmIdsString)
                                .collect { detail ->
                                    when (detail) {
                                        is Resource.Success -> {
                                            // Only a successful, non-null detail list replaces the
                                            // notifications; errors and loading leave the last
                                            // list shown.
                                            detail.data?.let { list ->
                                                _notifications.postValue(list)
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun setEditSite(isOnEdit: Boolean){
        _isOnEditSite.postValue(isOnEdit)
    }
}
