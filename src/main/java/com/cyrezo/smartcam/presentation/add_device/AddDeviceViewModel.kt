/*
 * Turns a scanned QR string into an Ezviz navigation event, registers newly paired Tuya devices
 * with the backend, and reports the Tuya login state. The screen sets chosenBrand first, because
 * onGotQrCode reads it to pick a parser and onTuyaDevicesAdded reads it to tag each request.
 * Navigation leaves through a buffered channel read as a flow, and the login check leaves through
 * LiveData.
 */
package com.cyrezo.smartcam.presentation.add_device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.domain.model.TuyaDeviceRequest
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCase
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Starting with gotQrOnce, only the first QR result is handled; this class resets the flag only when
 * an Ezviz code does not match, so later scans are otherwise ignored until it is set back to false.
 */
class AddDeviceViewModel(
    private val user: UserData,
    private val deviceUseCase: DeviceUseCase
) : ViewModel() {
    /**
     * Only Ezviz, Bardi and Arbit are offered, in that order, so the other Brand constants never
     * appear in this list.
     */
    val brandList: List<Brand> by lazy {
        mutableListOf(
            Brand.Ezviz,
            Brand.Bardi,
            Brand.Arbit,
        )
    }
    var currentTuyaHomeId: Long = -1L

    /**
     * BUFFERED lets send return without waiting for a collector until the buffer fills, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val addEventChannel = Channel<AddDeviceEvent>(Channel.BUFFERED)
    val addEvent = addEventChannel.receiveAsFlow()

    var showFlashMenu = MutableStateFlow(false)
    val isFlashOn = MutableStateFlow(false)

    private val _openActionConfigState = MutableLiveData<Resource<Unit>>()
    val openActionConfigState: LiveData<Resource<Unit>> = _openActionConfigState

    var chosenBrand: Brand? = null

    var gotQrOnce = false

    /**
     * Serials with no DeviceBean in the local Tuya cache are skipped, and the use case is called
     * once with what remains, even an empty list.
     */
    suspend fun onTuyaDevicesAdded(listSerial: List<String>) {
        val listDevice = mutableListOf<DeviceBean>()

        listSerial.forEach {
            val device = TuyaHomeSdk.getDataInstance().getDeviceBean(it)
            device?.let { notNull ->
                listDevice.add(notNull)
            }
        }

        deviceUseCase.addTuyaDevice(listDevice.map {
            // With no chosen brand the request falls back to the lowercased Tuya name, so Bardi
            // gives "bardi" and null gives "tuya", while a null category becomes "sp".
            TuyaDeviceRequest(
                brand = "tuya",
                userId = user.userId,
                deviceSerial = it.devId,
                device_brand = chosenBrand?.name?.lowercase() ?: Brand.Tuya.name.lowercase(),
                device_category = it.deviceCategory ?: "sp",
                device_name = it.name,
            )
        })

    }

    fun onGotQrCode(code: String) {
        if (gotQrOnce) return
        gotQrOnce = true
        Timber.d(code)
        val qrEzviz = code.replace("www.ezvizlife.com", "ezviz").replace("ezvizlife", "ezviz")

        // Any brand other than Ezviz, including null, does nothing here and leaves gotQrOnce set.
        when (chosenBrand) {
            Brand.Ezviz -> {
                qrEzviz.let {
                    if (it.contains("ez_creator")) {
                        // Regex.find reads the fields from the first match; a code that does not
                        // match is not sent and the next scan is handled.
                        val regex = Regex("ez_creator\r\n(.*)\r\n(.*)\r\n(.*)")
                        val match = regex.find(it) ?: run { gotQrOnce = false; return }
                        val serialCamEzviz = match.groupValues[1]
                        val verifyCodeEzviz = match.groupValues[2]
                        navigateToAddEzviz(serialCamEzviz, verifyCodeEzviz)
                    } else {
                        // This form splits fields by a lone CR and needs a trailing CR, so
                        // "ezviz\rABC\r123\rX\r" gives serial "ABC" and verify code "123", and the
                        // third group is not used.
                        val regex = Regex("ezviz\r(.*)\r(.*)\r(.*)\r")
                        val match = regex.find(it) ?: run { gotQrOnce = false; return }
                        val serialCamEzviz = match.groupValues[1]
                        val verifyCodeEzviz = match.groupValues[2]
                        navigateToAddEzviz(serialCamEzviz, verifyCodeEzviz)
                    }
                }
            }
            else -> {}
        }
    }

    fun navigateToAddEzviz(serial: String, verify: String) = viewModelScope.launch {
        addEventChannel.send(AddDeviceEvent.NavigateToAddEzviz(serial, verify))
    }

    fun openActionConfig() {
        viewModelScope.launch {
            // A logged-out user gets Loading rather than an error, so observers must read Loading
            // as the logged-out case.
            if (!TuyaHomeSdk.getUserInstance().isLogin) {
                _openActionConfigState.postValue(Resource.Loading(Unit))
            } else {
                _openActionConfigState.postValue(Resource.Success(Unit))
            }
        }
    }

}
