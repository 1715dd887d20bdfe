/*
 * Holds the main screen's menu choice and forwards newly paired Tuya devices to the backend. Each
 * menu click posts a tag into selectedMenu, which starts as HOME and which the screen observes to
 * swap content. onTuyaDevicesAdded resolves serials through the Tuya SDK cache, builds one request
 * per device tagged with the current user, and hands the batch to DeviceUseCase inside
 * viewModelScope.
 */
package com.cyrezo.smartcam.presentation.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.domain.model.TuyaDeviceRequest
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCase
import com.tuya.smart.home.sdk.TuyaHomeSdk
import kotlinx.coroutines.launch

class MainFragmentViewModel(
    private val user: UserData,
    private val deviceUseCase: DeviceUseCase
) : ViewModel() {

    private val _selectedMenu: MutableLiveData<MainFragmentTag> = MutableLiveData(MainFragmentTag.HOME)
    val selectedMenu: LiveData<MainFragmentTag>
        get() = _selectedMenu

    var showCollapsedNotif: MutableLiveData<Boolean> = MutableLiveData()
    var showCollapsedFab: MutableLiveData<Boolean> = MutableLiveData()

    var currentFragmentTag: MainFragmentTag = MainFragmentTag.HOME
    var childInitialized = false

    /**
     * postValue can be called from any thread, but the value reaches observers later on the main
     * thread, and only the last of several quick posts is delivered.
     */
    fun onClickMenuHome() {
        _selectedMenu.postValue(MainFragmentTag.HOME)
    }

    fun onClickMenuNotification() {
        _selectedMenu.postValue(MainFragmentTag.NOTIFICATION)
    }

    fun onClickMenuSharedAccount() {
        _selectedMenu.postValue(MainFragmentTag.SHARED_ACCOUNT)
    }

    fun onClickMenuAccount() {
        _selectedMenu.postValue(MainFragmentTag.ACCOUNT)
    }

    fun onTuyaDevicesAdded(listSerial: List<String>) {
        // The coroutine is tied to the ViewModel, so it is cancelled if the screen's ViewModel is
        // cleared first.
        viewModelScope.launch {
            // Serials unknown to the Tuya SDK cache are skipped
            val listTuyaDevice = listSerial.mapNotNull { TuyaHomeSdk.getDataInstance().getDeviceBean(it) }
            // When the SDK reports no category, the fixed fallback category is sent instead of
            // null.
            val deviceList = listTuyaDevice.map {
                TuyaDeviceRequest(
                    brand = "tuya",
                    userId = user.userId,
                    deviceSerial = it.devId,
                    device_brand = "tuya",
                    device_category = it.deviceCategory ?: "sp",
                    device_name = it.name
                )
            }

            // The whole batch goes in one call, and an empty list is still passed when no serial
            // resolved.
            deviceUseCase.addTuyaDevice(deviceList)
        }
    }
}
