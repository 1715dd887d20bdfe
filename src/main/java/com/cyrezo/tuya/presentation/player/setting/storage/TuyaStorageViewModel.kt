/*
 * Backs a camera storage settings screen by reading the device's data points into state flows and
 * sending changed data points back as small JSON strings. A caller sets deviceSerial first,
 * because every device or cloud request quietly returns while it is null. getDeviceBean fills the
 * SD status, capacity, recording switch and recording mode in one pass, and it hands the capacity
 * text to getSdCardCapacity for parsing. Formatting is a two-step exchange: startFormatSdCard
 * raises isFormatting, and formatSdCardSuccess lowers it and reloads the device data.
 */
package com.cyrezo.tuya.presentation.player.setting.storage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCase
import com.cyrezo.tuya.data.Result
import com.cyrezo.tuya.domain.use_case.TuyaDeviceUseCase
import com.cyrezo.tuya.utils.Constants

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TuyaStorageViewModel(
    private val tuyaDeviceUseCase: TuyaDeviceUseCase,
    private val deviceUseCase: DeviceUseCase
) : ViewModel() {
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading
    
    /**
     * Device id passed to both use cases; nothing here sets it, so the screen must assign it
     * before loading.
     */
    var deviceSerial: String? = null

    private val _sdStatus = MutableStateFlow(0)
    val sdStatus: StateFlow<Int> = _sdStatus
    private val _cloudStatus = MutableStateFlow("-")
    val cloudStatus: StateFlow<String> = _cloudStatus

    private val _totalCapacity = MutableStateFlow("0 KB")
    val totalCapacity: StateFlow<String> = _totalCapacity

    private val _usedCapacity = MutableStateFlow("0 KB")
    val usedCapacity: StateFlow<String> = _usedCapacity

    private val _remainingCapacity = MutableStateFlow("0 KB")
    val remainingCapacity: StateFlow<String> = _remainingCapacity

    private val _localRecordingStatus = MutableStateFlow(false)
    val localRecordingStatus: StateFlow<Boolean> = _localRecordingStatus

    private val _recordingMode = MutableStateFlow("-")
    val recordingMode: StateFlow<String> = _recordingMode

    /**
     * Holds the mode whose publish just succeeded; an empty string means there is nothing to
     * report, and onChangeSuccessed resets it to empty.
     */
    private val _onChangeSuccess = MutableLiveData("")
    val onChangeSuccess: LiveData<String> = _onChangeSuccess

    private val _isFormatting = MutableStateFlow(false)
    val isFormatting: StateFlow<Boolean> = _isFormatting

    fun getCloudStatus() {
        viewModelScope.launch {
            if (deviceSerial == null) {
                return@launch
            }

            // Only Success results change the flow; when data or its status is null, "-" is shown,
            // and loading or error results are ignored.
            deviceUseCase.getCloudStatus("tuya", deviceSerial!!).collect {
                when (it) {
                    is Resource.Success -> {
                        _cloudStatus.emit(it.data?.status ?: "-")
                    }

                    else -> {}
                }
            }
        }
    }

    fun getDeviceBean() {
        viewModelScope.launch {
            if (deviceSerial == null) return@launch
            val deviceBean = tuyaDeviceUseCase.getDeviceBean(deviceSerial!!) ?: return@launch

            // Each value is read from the device's dps map by its data point id and cast to the
            // type this screen expects.
            val sdStatus = deviceBean.dps[Constants.DPID_SD_STATUS] as Int
            val capacity = deviceBean.dps[Constants.DPID_SD_STORAGE] as String
            val recordingStatus = deviceBean.dps[Constants.DPID_SD_CARD_RECORD_SWITCH] as Boolean
            val recordingMode = deviceBean.dps[Constants.DPID_SD_RECORD_MODE] as String

            _sdStatus.emit(sdStatus)
            // Capacity is parsed only when the status is 1; otherwise the capacity flows keep
            // their earlier values.
            if (sdStatus == 1) {
                getSdCardCapacity(capacity)
            }

            _localRecordingStatus.emit(recordingStatus)

            // Mode "1" picks the first label and any other value picks "Non-Stop"; only the text
            // before "@" is emitted, so the trailing number is dropped.
            when(recordingMode) {
                "1" -> "Ketika Terdeteksi Gerakan@1".split("@")
                else -> "Non-Stop@2".split("@")
            }.let { mode ->
                _recordingMode.emit(mode[0])
            }
        }
    }

    fun setLocalRecordingStatus() {
        viewModelScope.launch {
            if (deviceSerial == null) return@launch
            // The new value is the inverse of the current flow value, and the flow changes only
            // after a successful publish, so a failed publish leaves the switch as it was.
            val status = localRecordingStatus.value
            val dps = "{\"${Constants.DPID_SD_CARD_RECORD_SWITCH}\": ${!status}}"
            val result = tuyaDeviceUseCase.publishDps(deviceSerial!!, dps)
            if (result is Result.Success) {
                _localRecordingStatus.emit(!status)
            }
        }
    }

    fun setRecordingMode(mode: String) {
        _isLoading.postValue(true)
        viewModelScope.launch {
            if (deviceSerial == null) return@launch
            // The mode is sent quoted, as a JSON string, while the recording switch above is sent
            // as a bare boolean.
            val dps = "{\"${Constants.DPID_SD_RECORD_MODE}\": \"$mode\"}"
            val result = tuyaDeviceUseCase.publishDps(deviceSerial!!, dps)
            if (result is Result.Success) {
                _onChangeSuccess.postValue(mode)
            }
            _isLoading.postValue(false)
        }
    }

    fun startFormatSdCard() {
        viewModelScope.launch {
            if (deviceSerial == null) return@launch
            // The flag goes up before publishing and the publish result is ignored; only
            // formatSdCardSuccess lowers it again.
            _isFormatting.emit(true)
            tuyaDeviceUseCase.publishDps(deviceSerial!!, "{\"${Constants.DPID_SD_FORMAT}\": true}")
        }
    }

    // capacity is "total|used|free"
    private fun getSdCardCapacity(capacity: String) {
        viewModelScope.launch {
            val capacityParts = capacity.split("|")
            // For the input "2048|1024|1024", the flows receive "2.0 MB", "1.0 MB" and "1.0 MB".
            val usedCapacity = capacityParts[1].toLong()
            val freeCapacity = capacityParts[2].toLong()
            val totalCapacity = capacityParts[0].toLong()
            _totalCapacity.emit(formatKilobytes(totalCapacity))
            _usedCapacity.emit(formatKilobytes(usedCapacity))
            _remainingCapacity.emit(formatKilobytes(freeCapacity))
        }
    }

    private fun formatKilobytes(kilobytes: Long): String {
        // Small values stay in plain kilobytes, so 500 gives "500 KB".
        if (kilobytes < 1024) {
            return "$kilobytes KB"
        }

        val prefix = " MGTPE"
        // This is the floor of log2(kilobytes) divided by 10, so index 0 of prefix is never
        // reached.
        val exp = (63 - kilobytes.countLeadingZeroBits()) / 10

        // For 1536, the highest set bit is 10, so exp is 1; 1536 / 1024 gives 1.5 and prefix[1] is
        // 'M', which yields "1.5 MB".
        return "%.1f %sB".format(kilobytes.toDouble() / (1L shl (exp * 10)), prefix[exp])
    }

    fun onChangeSuccessed() {
        _onChangeSuccess.postValue("")
    }

    /**
     * Clearing the flag and calling getDeviceBean refreshes the SD status and capacity after the
     * format finishes.
     */
    fun formatSdCardSuccess() {
        viewModelScope.launch {
            _isFormatting.emit(false)
        }
        getDeviceBean()
    }
}
