/*
 * Backs a Tuya camera settings screen: it loads one device by `deviceSerial`, turns its data
 * points into LiveData and flows for the UI, and writes toggles back to the device.
 * `getDeviceBean` is the main entry point. It reads the device, posts each setting, emits the bean
 * and then chains into `getCameraData`. Each setter reads the current LiveData value, publishes
 * the negated value and updates local state only when publishing succeeds. OTA work goes through
 * one lazily created OTA object, whose listener reports state, progress and the end of an upgrade.
 * `deviceSerial` must be set before any call, because most methods do nothing while it is null.
 */
package com.cyrezo.tuya.presentation.player.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.DeviceData
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCase
import com.cyrezo.tuya.data.Result
import com.cyrezo.tuya.domain.use_case.TuyaDeviceUseCase
import com.cyrezo.tuya.presentation.player.setting.deviceinfo.OTAUpgradeState
import com.cyrezo.tuya.utils.Constants
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import com.tuya.smart.sdk.api.IOtaListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.OTAErrorMessageBean
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class TuyaCameraSettingViewModel(
    private val tuyaDeviceUseCase: TuyaDeviceUseCase,
    private val deviceUseCase: DeviceUseCase
) : ViewModel() {

    /**
     * Most entry points check this with `?.let` and silently skip their work while it is null.
     * `deviceOta` instead dereferences it with `!!` on first access and throws if it is still null
     * then.
     */
    var deviceSerial: String? = null

    private val _title = MutableLiveData("")
    val title: LiveData<String>
        get() = _title

    /**
     * `postValue` hands the value to the main thread, so this can be called from any thread, but
     * observers see it a little later.
     */
    fun setTitle(title: String) {
        this._title.postValue(title)
    }

    private val _refreshState = MutableLiveData<Boolean>()
    val refreshState: LiveData<Boolean>
        get() = _refreshState

    private val _deviceBean = MutableStateFlow<DeviceBean?>(null)
    val deviceBean: StateFlow<DeviceBean?>
        get() = _deviceBean

    /**
     * `viewModelScope` runs on the main dispatcher with immediate dispatch. The launched block
     * therefore runs up to its first suspension before the line that resets `_refreshState` to
     * false.
     */
    fun getDeviceBean() {
        _refreshState.value = true
        viewModelScope.launch {
            //load Tuya Device
            deviceSerial?.let { serial ->
                val device = tuyaDeviceUseCase.getDeviceBean(serial)

                device?.let {
                    // DP ids: 101 indicator, 105 private mode, 106 sensitivity, 108/124 night vision,
                    // 134 motion detection, 161 motion tracking, 170 human body filtering
                    val hasIndicator = it.dps.containsKey(Constants.DPID_BASIC_INDICATOR)
                    val hasHumanBodyFiltering = it.dps.containsKey(Constants.DPID_HUMAN_BODY_FILTERING)
                    val hasMotionTracking = it.dps.containsKey(Constants.DPID_MOTION_TRACKING)
                    val isNightVisionAvailable = (it.dps.containsKey(Constants.DPID_BASIC_IR_NIGHTVISION) || it.dps.containsKey(Constants.DPID_NIGHTVISION_MODE))
                    // `rawOffset` ignores daylight saving. For example, an offset of 25,200,000 ms
                    // converts to 7 hours and becomes "+07:00". Conversion truncates, so an offset
                    // of -12,600,000 ms gives -3 and then "-03:00", and the minutes are lost. Java
                    // maps an unknown zone id to GMT, which gives "+00:00".
                    val rawOffsetMillis = TimeZone.getTimeZone(device.timezoneId).rawOffset.toLong()
                    val offsetHours =
                        TimeUnit.HOURS.convert(rawOffsetMillis, TimeUnit.MILLISECONDS)
                    val timeZoneSign = if (offsetHours < 0) "-" else "+"
                    val timeZoneHours = abs(offsetHours)
                    val timeZoneString =
                        if (timeZoneHours < 10) "${timeZoneSign}0${timeZoneHours}:00" else "${timeZoneSign}${timeZoneHours}:00"


                    _deviceName.postValue(it.name)
                    _deviceIconUrl.postValue(it.iconUrl)
                    // Unlike 101, 161 and 170, keys 105 and 134 are read without a containsKey
                    // check. If either is missing or not a Boolean, false is posted for it.
                    _privateModeStatus.postValue(device.dps[Constants.DPID_BASIC_PRIVATE_MODE] as? Boolean ?: false)
                    _motionDetectionStatus.postValue(device.dps[Constants.DPID_MOTION_SWITCH] as? Boolean ?: false)
                    // Values are compared as the strings "0", "1" and "2", and split("@")[0] keeps
                    // the text before the "@". Any other value, including a missing key or a
                    // non-string value, falls through to "Rendah", the same label as "0".
                    _alarmSensitivityLevel.postValue(
                        if (device.dps[Constants.DPID_MOTION_SENSITIVITY] == "0")
                            "Rendah@0".split("@")[0]
                        else if (device.dps[Constants.DPID_MOTION_SENSITIVITY] == "1")
                            "Medium@1".split("@")[0]
                        else if (device.dps[Constants.DPID_MOTION_SENSITIVITY] == "2")
                            "Tinggi@2".split("@")[0]
                        else
                            "Rendah"
                    )
                    _hasHumanBodyFiltering.postValue(hasHumanBodyFiltering)
                    if (hasHumanBodyFiltering) {
                        // The key is known to exist here, and its value is read with a hard cast,
                        // so the device must report a Boolean for this data point. The same holds
                        // for the next two optional settings.
                        _humanBodyFilteringStatus.postValue(device.dps[Constants.DPID_HUMAN_BODY_FILTERING] as Boolean)
                    }
                    _hasMotionTracking.postValue(hasMotionTracking)
                    if (hasMotionTracking) {
                        _motionTrackingStatus.postValue(device.dps[Constants.DPID_MOTION_TRACKING] as Boolean)
                    }
                    _hasIndicatorStatus.postValue(hasIndicator)
                    if (hasIndicator) {
                        _indicatorStatus.postValue(device.dps[Constants.DPID_BASIC_INDICATOR] as Boolean)
                    }
                    _hasNightvisionMode.postValue(isNightVisionAvailable)
                    if (isNightVisionAvailable) {
                        // When both night-vision keys exist, the IR key wins and the mode key is
                        // ignored. IR values map from the strings "0", "1" and "2", and anything
                        // else shows "-".
                        _nightvisionMode.postValue(
                            if (device.dps.containsKey(Constants.DPID_BASIC_IR_NIGHTVISION)) {
                                val value = device.dps[Constants.DPID_BASIC_IR_NIGHTVISION]
                                if (value == "0")
                                    "Auto@0".split("@")[0]
                                else if (value == "1")
                                    "OFF@1".split("@")[0]
                                else if (value == "2")
                                    "ON@2".split("@")[0]
                                else
                                    "-"
                            } else {
                                // This branch runs only when the IR key is absent, so the mode key
                                // must be present, and its value is cast straight to `String`.
                                when (device.dps[Constants.DPID_NIGHTVISION_MODE] as String) {
                                    "auto" -> "Auto@auto".split("@")[0]
                                    "color_mode" -> "Color Mode@color_mode".split("@")[0]
                                    "ir_mode" -> "IR Mode@ir_mode".split("@")[0]
                                    else -> "-"
                                }
                            }
                        )

                    }

                    _timeZone.postValue(timeZoneString)

                    // The bean is emitted only after every LiveData post above has been queued.
                    // Camera data is loaded after that, inside the same coroutine.
                    _deviceBean.emit(it)

                    //LOAD CAMERA DATA
                    getCameraData()
                }
            }
        }
        _refreshState.value = false
    }

    private val _deviceIconUrl = MutableLiveData<String>()
    val deviceIconUrl: LiveData<String>
        get() = _deviceIconUrl

    private val _deviceName = MutableLiveData("")
    val deviceName: LiveData<String> get() = _deviceName

    /**
     * This is `internal` rather than private, so code elsewhere in the module can write to it. The
     * collector objects built with this view model are one such place. The value starts as "-"
     * until a status arrives.
     */
    internal val _cloudStatus = MutableStateFlow("-")
    val cloudStatus: StateFlow<String>
        get() = _cloudStatus

    private val _privateModeStatus = MutableLiveData(false)
    val privateModeStatus: LiveData<Boolean>
        get() = _privateModeStatus

    private val _hasIndicatorStatus = MutableLiveData<Boolean>()
    val hasIndicatorStatus: LiveData<Boolean>
        get() = _hasIndicatorStatus

    private val _indicatorStatus = MutableLiveData<Boolean>()
    val indicatorStatus: LiveData<Boolean>
        get() = _indicatorStatus

    private val _hasNightvisionMode = MutableLiveData<Boolean>()
    val hasNightvisionMode: LiveData<Boolean>
        get() = _hasNightvisionMode

    private val _nightvisionMode = MutableLiveData("")
    val nightvisionMode: LiveData<String>
        get() = _nightvisionMode

    private val _timeZone = MutableLiveData("")
    val timeZone: LiveData<String>
        get() = _timeZone

    /**
     * Like the other `MutableSharedFlow`s here, this one has no replay or buffer. `emit` waits for
     * current subscribers, and the value is lost if nobody is collecting.
     */
    internal val _showLoading = MutableSharedFlow<Boolean>()
    val showLoading: SharedFlow<Boolean>
        get() = _showLoading

    internal val _onUpdateDeviceNameSuccess = MutableSharedFlow<Boolean>()
    val onUpdateDeviceNameSuccess: SharedFlow<Boolean>
        get() = _onUpdateDeviceNameSuccess

    internal val _onUpdateDeviceNameFailed = MutableSharedFlow<String>()
    val onUpdateDeviceNameFailed: SharedFlow<String>
        get() = _onUpdateDeviceNameFailed

    /**
     * The use case's flow is collected by a `DeviceNameUpdateCollector` built around this view
     * model. The new name itself is not written into `_deviceName` here.
     */
    fun updateDeviceName(deviceName: String) {
        viewModelScope.launch {
            deviceSerial?.let { serial ->
                deviceUseCase.updateTuyaDeviceName(deviceSerial = serial, deviceName = deviceName)
                        .collect(DeviceNameUpdateCollector(this@TuyaCameraSettingViewModel))
            }
        }
    }

    private val _upgradeInfoBeans = MutableLiveData<List<UpgradeInfoBean>>()
    val upgradeInfoBeans: LiveData<List<UpgradeInfoBean>>
        get() = _upgradeInfoBeans

    private val _isUpgrading = MutableStateFlow(false)
    val isUpgrading: StateFlow<Boolean>
        get() = _isUpgrading

    internal val _offlineNotificationEnabled = MutableSharedFlow<Boolean>()
    val offlineNotificationEnabled: SharedFlow<Boolean>
        get() = _offlineNotificationEnabled

    internal val _offlineNotificationDisableFailed = MutableSharedFlow<String>()
    val offlineNotificationDisableFailed: SharedFlow<String>
        get() = _offlineNotificationDisableFailed

    /**
     * The mutable holder is public, and `offlineNotificationStatus` is a reassignable reference to
     * that same object. Reassigning the `var` detaches observers from later posts to the holder.
     */
    val _offlineNotificationStatus = MutableLiveData(false)
    var offlineNotificationStatus: LiveData<Boolean> = _offlineNotificationStatus


    /**
     * With an extra buffer of 5 and `DROP_OLDEST`, `tryEmit` never suspends and always succeeds.
     * This lets the SDK's non-suspending callbacks use it. A slow collector sees at most the
     * newest five states, and with no collector the states are simply lost.
     */
    private val _upgradeState = MutableSharedFlow<OTAUpgradeState>(extraBufferCapacity = 5, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val upgradeState: SharedFlow<OTAUpgradeState>
        get() = _upgradeState

    /**
     * This holds the last reported percentage. Nothing here resets it when a new upgrade starts.
     */
    private val _upgradeProgress = MutableStateFlow(0)
    val upgradeProgress: StateFlow<Int>
        get() = _upgradeProgress

    // One OTA instance for the screen, so the listener set on it hears the upgrade started on it.
    private val deviceOta by lazy { tuyaDeviceUseCase.getDeviceOta(deviceSerial!!) }

    /**
     * The listener is attached before the info query so that later upgrade events reach this view
     * model. Every terminal callback emits its state, clears `_isUpgrading` and calls `onDestroy`
     * on the shared instance, while `onProgress` only updates progress.
     */
    fun getDeviceOTA() {
        deviceSerial?.let { serial ->
            deviceOta
                .setOtaListener(object : IOtaListener {
                    override fun onSuccess(otaType: Int) {
                        Timber.d("ota -> OnSuccess")
                        _upgradeState.tryEmit(OTAUpgradeState.OnSuccess)
                        _isUpgrading.value = false
                        deviceOta.onDestroy()
                    }

                    override fun onFailure(otaType: Int, code: String?, error: String?) {
                        Timber.d("ota -> onFailure $error")
                        // A null `code` shows up in the text as "null", and a null error falls
                        // back to "Failed to upgrade".
                        _upgradeState.tryEmit(OTAUpgradeState.OnFailure("Upgrade failure, errorCode = $code, errorMessage = ${error ?: "Failed to upgrade"}"))
                        _isUpgrading.value = false
                        deviceOta.onDestroy()
                    }

                    override fun onFailureWithText(
                        otaType: Int,
                        code: String?,
                        messageBean: OTAErrorMessageBean?
                    ) {
                        Timber.d("ota -> onFailure ${messageBean?.text}")
                        _upgradeState.tryEmit(OTAUpgradeState.OnFailure("Upgrade failure, errorCode = $code, errorMessage = ${messageBean?.text ?: "Failed to upgrade"}"))
                        _isUpgrading.value = false
                        deviceOta.onDestroy()
                    }

                    override fun onProgress(otaType: Int, progress: Int) {
                        Timber.d("ota -> onProgress $progress")
                        // `MutableStateFlow.value` is thread-safe, so SDK callbacks can set it
                        // from any thread. Equal consecutive values are merged, so collectors see
                        // only changes.
                        _upgradeProgress.value = progress
                    }

                    override fun onTimeout(otaType: Int) {
                        Timber.d("ota -> onTimeout $otaType")
                        _upgradeState.tryEmit(OTAUpgradeState.OnFailure("Operation Timeout!"))
                        _isUpgrading.value = false
                        deviceOta.onDestroy()
                    }

                    override fun onStatusChanged(otaStatus: Int, otaType: Int) {}
                })

            deviceOta.getOtaInfo(object : IGetOtaInfoCallback {
                // A null list is ignored, and the previously posted list stays visible.
                override fun onSuccess(upgradeInfoBeans: MutableList<UpgradeInfoBean>?) {
                    upgradeInfoBeans?.let {
                        _upgradeInfoBeans.postValue(it)
                    }
                }

                // A failure leaves `_upgradeInfoBeans` unchanged, and nothing is reported to the
                // UI.
                override fun onFailure(code: String?, error: String?) {}
            })
        }
    }

    /**
     * `getDeviceOTA` runs first so the listener is attached to `deviceOta` before `startOta`; it
     * also re-queries the upgrade info. `OnUpgrading` and `_isUpgrading = true` are set before
     * starting, so any terminal state the listener reports comes after them.
     */
    fun startOTAUpgrade() {
        getDeviceOTA()
        viewModelScope.launch {
            deviceSerial?.let { serial ->
                _upgradeState.tryEmit(OTAUpgradeState.OnUpgrading)
                _isUpgrading.value = true
                deviceOta.startOta()
            }
        }
    }

    /**
     * The current value is read when the coroutine starts, and a null value counts as false. If it
     * is false, the body is {"<private mode id>": true}. Only a `Result.Success` flips the local
     * value, so a failed publish leaves the UI showing the old state.
     */
    fun setPrivateMode() {
        viewModelScope.launch {
            _refreshState.postValue(true)
            val isPrivateMode = _privateModeStatus.value ?: false
            deviceSerial?.let { serial ->
                val jsonObject = "{\"${Constants.DPID_BASIC_PRIVATE_MODE}\": ${!isPrivateMode}}"
                val result = tuyaDeviceUseCase.publishDps(serial, jsonObject)
                if (result is Result.Success) {
                    _privateModeStatus.postValue(!isPrivateMode)
                }
                _refreshState.postValue(false)
            }
        }
    }

    /**
     * This follows the same read, negate, publish and confirm steps as `setPrivateMode`, applied
     * to the indicator data point.
     */
    fun setIndicator() {
        viewModelScope.launch {
            _refreshState.postValue(true)
            val isIndicatorActive = _indicatorStatus.value ?: false
            deviceSerial?.let { serial ->
                val jsonObject = "{\"${Constants.DPID_BASIC_INDICATOR}\": ${!isIndicatorActive}}"
                val result = tuyaDeviceUseCase.publishDps(serial, jsonObject)
                if (result is Result.Success) {
                    _indicatorStatus.postValue(!isIndicatorActive)
                }
                _refreshState.postValue(false)
            }
        }
    }

    private val _motionDetectionStatus = MutableLiveData<Boolean>()
    val motionDetectionStatus: LiveData<Boolean>
        get() = _motionDetectionStatus

    private val _alarmSensitivityLevel = MutableLiveData("")
    val alarmSensitivityLevel: LiveData<String>
        get() = _alarmSensitivityLevel

    private val _hasHumanBodyFiltering = MutableLiveData<Boolean>()
    val hasHumanBodyFiltering: LiveData<Boolean>
        get() = _hasHumanBodyFiltering

    private val _humanBodyFilteringStatus = MutableLiveData<Boolean>()
    val humanBodyFilteringStatus: LiveData<Boolean>
        get() = _humanBodyFilteringStatus

    private val _hasMotionTracking = MutableLiveData<Boolean>()
    val hasMotionTracking: LiveData<Boolean>
        get() = _hasMotionTracking

    private val _motionTrackingStatus = MutableLiveData<Boolean>()
    val motionTrackingStatus: LiveData<Boolean>
        get() = _motionTrackingStatus

    /**
     * This uses the same toggle steps for the motion switch, whose local value comes from
     * `getDeviceBean` with a default of false.
     */
    fun setMotionDetection() {
        viewModelScope.launch {
            _refreshState.postValue(true)
            val isMotionDetection = _motionDetectionStatus.value ?: false
            deviceSerial?.let { serial ->
                val jsonObject = "{\"${Constants.DPID_MOTION_SWITCH}\": ${!isMotionDetection}}"
                val result = tuyaDeviceUseCase.publishDps(serial, jsonObject)
                if (result is Result.Success) {
                    _motionDetectionStatus.postValue(!isMotionDetection)
                }
                _refreshState.postValue(false)
            }
        }
    }

    /**
     * This uses the same toggle steps. It is meaningful only when `hasHumanBodyFiltering` is true,
     * because otherwise the local status was never posted and reads as false.
     */
    fun setHumanBodyFiltering() {
        viewModelScope.launch {
            _refreshState.postValue(true)
            val isHumanBodyFiltering = _humanBodyFilteringStatus.value ?: false
            deviceSerial?.let { serial ->
                val jsonObject = "{\"${Constants.DPID_HUMAN_BODY_FILTERING}\": ${!isHumanBodyFiltering}}"
                val result = tuyaDeviceUseCase.publishDps(serial, jsonObject)
                if (result is Result.Success) {
                    _humanBodyFilteringStatus.postValue(!isHumanBodyFiltering)
                }
                _refreshState.postValue(false)
            }
        }
    }

    /**
     * This uses the same toggle steps for motion tracking. When the device lacks the data point,
     * the null status is treated as false and true is published.
     */
    fun setMotionTracking() {
        viewModelScope.launch {
            _refreshState.postValue(true)
            val isMotionTracking = _motionTrackingStatus.value ?: false
            deviceSerial?.let { serial ->
                val jsonObject = "{\"${Constants.DPID_MOTION_TRACKING}\": ${!isMotionTracking}}"
                val result = tuyaDeviceUseCase.publishDps(serial, jsonObject)
                if (result is Result.Success) {
                    _motionTrackingStatus.postValue(!isMotionTracking)
                }
                _refreshState.postValue(false)
            }
        }
    }

    /**
     * The brand is passed as the fixed string "tuya", and the results are handed to a
     * `CloudStatusCollector` built around this view model.
     */
    fun getCloudStatus() {
        viewModelScope.launch {
            deviceSerial?.let { serial ->
                deviceUseCase.getCloudStatus(brand = "tuya", deviceSerial = serial)
                        .collect(CloudStatusCollector(this@TuyaCameraSettingViewModel))
            }
        }
    }

    private val _isDeleteSuccess = MutableSharedFlow<Boolean>()
    val isDeleteSuccess: SharedFlow<Boolean>
        get() = _isDeleteSuccess

    /**
     * Only `Result.Success` emits true, and every other result emits false. Because
     * `_isDeleteSuccess` has no buffer, the result is lost unless the UI is collecting when it is
     * emitted.
     */
    fun deleteTuyaDevice() {
        viewModelScope.launch {
            deviceSerial?.let { serial ->
                when (tuyaDeviceUseCase.deleteDevice(serial)) {
                    is Result.Success -> _isDeleteSuccess.emit(true)
                    else -> _isDeleteSuccess.emit(false)
                }
            }
        }
    }

    /**
     * The list is passed through unchanged, and the outcome reaches the UI through
     * `OfflineNotificationCollector`.
     */
    fun setOfflineNotification(disableNotification: ArrayList<String>) {
        viewModelScope.launch {
            deviceSerial?.let { serial ->
                tuyaDeviceUseCase.updateOfflineNotification(serial, disableNotification)
                        .collect(OfflineNotificationCollector(this@TuyaCameraSettingViewModel))
            }
        }
    }

    /**
     * This is called only from `getDeviceBean`, after the bean has been emitted. `getCameras` can
     * emit repeatedly, so this coroutine keeps collecting for as long as that flow stays open.
     */
    private fun getCameraData() {
        _refreshState.value = true
        viewModelScope.launch {
            deviceSerial?.let { serial ->
                deviceUseCase.getCameras()
                        .transformLatest<Resource<List<DeviceData>>, DeviceData?> {
                            // The last camera whose serial matches is used; null is emitted when
                            // none matches. transformLatest and collectLatest drop work for an
                            // older camera list when a newer one arrives.
                            emitCameraData(it, serial)
                        }.collectLatest { camera ->
                            handleCameraDevice(camera)
                        }
            }
        }
        _refreshState.value = false
    }

    /**
     * The result of the update call is not read. `_refreshState` is reset with `.value` inside the
     * coroutine, which is allowed because `viewModelScope` runs on the main thread.
     */
    internal fun updateOfflineNotification(status: Boolean) {
        _refreshState.value = true
        viewModelScope.launch {
            deviceSerial?.let { serial ->
                deviceUseCase.updateOfflineNotificationStatus(status, serial)
            }
            _refreshState.value = false
        }
    }

}
