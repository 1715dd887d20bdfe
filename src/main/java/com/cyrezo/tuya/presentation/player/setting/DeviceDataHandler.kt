/*
 * Copies a non-null device's offline-notification disable flag into the view model's LiveData; a
 * null device changes nothing.
 */
package com.cyrezo.tuya.presentation.player.setting

import com.cyrezo.smartcam.common.domain.model.DeviceData

fun TuyaCameraSettingViewModel.handleCameraDevice(data: DeviceData?) {
    data?.let {
        _offlineNotificationStatus.postValue(it.isOfflineNotificationDisable)
    }
}
