/*
 * Manages one camera's pan-tilt features: it checks which features the device supports, handles
 * saved positions (add, list, preview, rename, delete), and reads or writes the cruise switch,
 * cruise mode, time mode and time window. Every method does nothing until deviceSerial is set.
 * Reads of current values run synchronously and post to LiveData, while writes run in
 * viewModelScope and report through flows of Result, most of them emitting Loading before the use
 * case's result. getSite also refreshes the lowercase name list that addSite and modifySite check
 * for duplicates, so it should run first for that check to see current names.
 */
package com.cyrezo.tuya.presentation.player.ptz

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.cyrezo.tuya.data.Result
import com.cyrezo.tuya.domain.use_case.TuyaDeviceUseCase
import com.tuya.smart.android.camera.sdk.bean.CollectionPointBean

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TuyaPtzViewModel(private val useCase: TuyaDeviceUseCase) : ViewModel() {

    /**
     * Must be set before any call; while it is null, each method returns without touching the use
     * case or emitting anything.
     */
    var deviceSerial: String? = null
    /**
     * Holds the lowercase names from the last successful getSite. It is empty until then, so the
     * duplicate check lets every name through.
     */
    private val siteNames: ArrayList<String> = arrayListOf()

    private val _isSupportSite = MutableLiveData<Boolean>()
    val isSupportSite: LiveData<Boolean> = _isSupportSite

    private val _isSupportPatrol = MutableLiveData<Boolean>()
    val isSupportPatrol: LiveData<Boolean> = _isSupportPatrol

    /**
     * This has no replay, so a result emitted while nothing is collecting is dropped rather than
     * delivered later.
     */
    private val _onAddSite = MutableSharedFlow<Result<String>>()
    val onAddSite: SharedFlow<Result<String>> = _onAddSite

    /**
     * Starts at Result.None and keeps the latest list result, so a collector that subscribes late
     * still receives it.
     */
    private val _onGetSite = MutableStateFlow<Result<List<CollectionPointBean>>>(Result.None)
    val onGetSite: StateFlow<Result<List<CollectionPointBean>>> = _onGetSite

    private val _onModifySite = MutableSharedFlow<Result<String>>()
    val onModifySite: SharedFlow<Result<String>> = _onModifySite

    private val _onDeleteSite = MutableSharedFlow<Result<String>>()
    val onDeleteSite: SharedFlow<Result<String>> = _onDeleteSite

    private val _cruiseSwitchStatus = MutableLiveData(false)
    val cruiseSwitchStatus: LiveData<Boolean> = _cruiseSwitchStatus

    private val _cruiseMode = MutableLiveData<String>()
    val cruiseMode: LiveData<String> = _cruiseMode

    private val _cruiseTimeMode = MutableLiveData<String>()
    val cruiseTimeMode: LiveData<String> = _cruiseTimeMode

    private val _onSetCruiseMode = MutableSharedFlow<Result<String>>()
    val onSetCruiseMode: SharedFlow<Result<String>> = _onSetCruiseMode

    private val _onSetCruiseTimeMode = MutableSharedFlow<Result<String>>()
    val onSetCruiseTimeMode: SharedFlow<Result<String>> = _onSetCruiseTimeMode

    private val _cruiseStartTime = MutableLiveData<String>()
    val cruiseStartTime: LiveData<String> = _cruiseStartTime

    private val _cruiseEndTime = MutableLiveData<String>()
    val cruiseEndTime: LiveData<String> = _cruiseEndTime

    private val _onSetCruiseTime = MutableSharedFlow<Result<String>>()
    val onSetCruiseTime: SharedFlow<Result<String>> = _onSetCruiseTime

    /**
     * Both lookups are synchronous and set LiveData through value, so this must be called on the
     * main thread.
     */
    fun checkSupportSitePatrol() {
        deviceSerial?.let {
            _isSupportSite.value = useCase.querySupportByDPCode(it, "memory_point_set")
            _isSupportPatrol.value = useCase.querySupportByDPCode(it, "cruise_switch")
        }
    }

    fun addSite(siteName: String) {
        viewModelScope.launch {
            deviceSerial?.let { deviceId ->
                _onAddSite.emit(Result.Loading)

                // Site names are compared case-insensitively against the last loaded list
                if (siteNames.contains(siteName.lowercase())) {
                    // The use case is skipped, so collectors see Loading followed by this error,
                    // with code 400 and a user-facing message.
                    _onAddSite.emit(Result.Error(Exception("Site name already exist"), "400", "Nama posisi sudah tersedia"))
                    return@launch
                }

                _onAddSite.emit(useCase.addSite(deviceId, siteName))
            }

        }
    }

    fun getSite() {
        viewModelScope.launch {
            deviceSerial?.let { deviceId ->

                val result = useCase.getSite(deviceId)
                _onGetSite.emit(result)

                // Only a success replaces the cached names, so an error keeps the previous list. A
                // success with null data clears the list and leaves it empty.
                if (result is Result.Success) {
                    siteNames.clear()
                    result.data?.forEach {
                        siteNames.add(it.name.lowercase())
                    }
                }
            }

        }
    }

    fun previewSite(pointBean: CollectionPointBean) {
        viewModelScope.launch {
            deviceSerial?.let {
                // Any result from the preview call is discarded, and no flow reports it.
                useCase.previewSite(it, pointBean)
            }
        }
    }

    fun modifySite(pointBean: CollectionPointBean, newTitle: String) {
        viewModelScope.launch {
            deviceSerial?.let { deviceId ->

                // Site names are compared case-insensitively against the last loaded list
                if (siteNames.contains(newTitle.lowercase())) {
                    // The point's own current name is also in the list, so renaming "Door" to
                    // "door" is rejected. Unlike addSite, this method emits no Loading first.
                    _onModifySite.emit(Result.Error(Exception("Site name already exist"), "400", "Nama posisi sudah tersedia"))
                    return@launch
                }

                _onModifySite.emit(useCase.modifySite(deviceId, pointBean, newTitle))
            }
        }
    }

    fun deleteSite(pointBean: CollectionPointBean) {
        viewModelScope.launch {
            deviceSerial?.let { deviceId ->
                _onDeleteSite.emit(Result.Loading)

                // The use case takes a list, so the single point is wrapped in one.
                _onDeleteSite.emit(useCase.deleteSite(deviceId, listOf(pointBean)))
            }
        }
    }

    fun getCruiseSwitchStatus() {
        deviceSerial?.let {
            _cruiseSwitchStatus.value = useCase.getCurrentValue(it, "cruise_switch", Boolean::class.java)
        }
    }

    fun setCruiseSwitchStatus(enable: Boolean) {
        viewModelScope.launch {
            deviceSerial?.let {
                val result = useCase.publishDpsPtz(it, "cruise_switch", enable)
                // On failure the LiveData is left alone, so the switch shows its previous state.
                if (result is Result.Success) {
                    _cruiseSwitchStatus.value = enable
                }
            }
        }
    }

    fun getCruiseMode() {
        deviceSerial?.let {
            _cruiseMode.value = useCase.getCurrentValue(it, "cruise_mode", String::class.java)
        }
    }

    fun setCruiseMode(mode: String) {
        viewModelScope.launch {
            deviceSerial?.let {
                _onSetCruiseMode.emit(Result.Loading)
                _onSetCruiseMode.emit(useCase.setCruiseMode(it, mode))
            }
        }
    }

    fun getCruiseTimeMode() {
        deviceSerial?.let {
            _cruiseTimeMode.value = useCase.getCurrentValue(it, "cruise_time_mode", String::class.java)
        }
    }

    fun setCruiseTimeMode(mode: String) {
        viewModelScope.launch {
            deviceSerial?.let {
                _onSetCruiseTimeMode.emit(Result.Loading)
                val result = useCase.publishDpsPtz(it, "cruise_time_mode", mode)
                if (result is Result.Success) {
                    // Collectors get the requested mode rather than the use case's payload. A
                    // result that is neither Success nor Error emits nothing, which leaves Loading
                    // as the last event.
                    _onSetCruiseTimeMode.emit(value = Result.Success(mode))
                } else if (result is Result.Error) {
                    _onSetCruiseTimeMode.emit(result)
                }
            }
        }
    }

    fun getCruiseTime() {
        deviceSerial?.let {
            val currValue = useCase.getCurrentValue(it, "cruise_time", String::class.java)

            // Value is a JSON object holding "t_start" and "t_end"
            val timeObj = Gson().fromJson(currValue, JsonElement::class.java).asJsonObject

            // Expects both keys to hold strings. For example, {"t_start":"08:00","t_end":"18:00"}
            // gives a start of 08:00 and an end of 18:00. A missing key makes the lookup null, and
            // the call then throws.
            val startTime = timeObj["t_start"].asString
            val endTime = timeObj["t_end"].asString

            _cruiseStartTime.value = startTime
            _cruiseEndTime.value = endTime
        }
    }

    fun setCruiseTiming(startTime: String, endTime: String) {
        viewModelScope.launch {
            deviceSerial?.let { deviceId ->
                _onSetCruiseTime.emit(Result.Loading)
                // The two times are passed through unchecked, so any validation is left to the use
                // case.
                _onSetCruiseTime.emit(useCase.setCruiseTiming(deviceId, startTime, endTime))
            }
        }
    }
}
