package com.cyrezo.smartcam.presentation.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCase
import com.cyrezo.smartcam.common.domain.use_case.shared.SharedAccountUseCase
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AccountViewModel(
    private val userUseCase: UserUseCase,
    private val deviceUseCase: DeviceUseCase,
    private val sharedAccountUseCase: SharedAccountUseCase
) : ViewModel() {

    /**
     * Loaded once when the view model is created, so screens read this value until it is
     * reassigned.
     */
    var userData: UserData = userUseCase.loadUserData()

    fun onLogout() {
        // The steps run in sequence. The FCM token flow is collected to completion first, and an
        // exception there stops the device, sharing and user-data cleanup. They run in the
        // process's scope: the screen that logs out finishes at once, which would cancel the
        // view model's scope before the cleanup ends.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            userUseCase.deleteFcmToken().collect()
            deviceUseCase.deleteAllDevices()
            sharedAccountUseCase.deleteAllSharing()
            userData.clear()
        }
    }
}
