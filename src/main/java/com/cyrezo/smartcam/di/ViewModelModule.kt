/*
 * Registers with Koin how to build each screen's view model from use cases and user data that are
 * resolved out of the container. Every definition is a factory, so each request creates a fresh
 * instance instead of sharing one. The dependencies must be declared in other loaded modules, or
 * resolution fails when the view model is first requested.
 */
package com.cyrezo.smartcam.di

import com.cyrezo.smartcam.MainViewModel
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCase
import com.cyrezo.smartcam.common.domain.use_case.gallery.GalleryUseCase
import com.cyrezo.smartcam.common.domain.use_case.notification.NotificationUseCase
import com.cyrezo.smartcam.common.domain.use_case.permission.PermissionUseCase
import com.cyrezo.smartcam.common.domain.use_case.shared.SharedAccountUseCase
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import com.cyrezo.smartcam.presentation.account.AccountViewModel
import com.cyrezo.smartcam.presentation.account.gallery.GalleryViewModel
import com.cyrezo.smartcam.presentation.account.history.HistoryAccountViewModel
import com.cyrezo.smartcam.presentation.add_device.AddDeviceViewModel
import com.cyrezo.smartcam.presentation.camera_list.CameraListViewModel
import com.cyrezo.smartcam.presentation.login.LoginViewModel
import com.cyrezo.smartcam.presentation.main.MainFragmentViewModel
import com.cyrezo.smartcam.presentation.notification.NotificationViewModel
import com.cyrezo.smartcam.presentation.notification.detail.DetailNotificationViewModel
import com.cyrezo.smartcam.presentation.shared_account.SharedAccountViewModel
import com.cyrezo.smartcam.presentation.shared_account.detail.SharedDetailViewModel
import org.koin.dsl.module

/**
 * This module has to be loaded into the Koin application together with the modules that provide
 * the use cases and UserData, since get() looks them up when a view model is created, not at
 * startup.
 */
val viewModelModule = module {
    factory {
        MainViewModel(
            userUseCase = get<UserUseCase>(),
            deviceUseCase = get<DeviceUseCase>()
        )
    }
    factory {
        // Takes UserData directly rather than going through UserUseCase, so it receives whatever
        // UserData binding resolves when the factory runs.
        MainFragmentViewModel(
            user = get<UserData>(),
            deviceUseCase = get<DeviceUseCase>()
        )
    }
    factory {
        CameraListViewModel(
            deviceUseCase = get<DeviceUseCase>(),
            userUseCase = get<UserUseCase>()
        )
    }
    factory {
        LoginViewModel(
            userUseCase = get<UserUseCase>()
        )
    }
    // The explicit type argument keeps the SharedAccountUseCase binding unambiguous.
    factory {
        AccountViewModel(
            userUseCase = get<UserUseCase>(),
            deviceUseCase = get<DeviceUseCase>(),
            sharedAccountUseCase = get<SharedAccountUseCase>()
        )
    }
    factory {
        HistoryAccountViewModel(
            userUseCase = get<UserUseCase>()
        )
    }
    factory {
        GalleryViewModel(
            permissionUseCase = get<PermissionUseCase>(),
            galleryUseCase = get<GalleryUseCase>()
        )
    }
    // Like MainFragmentViewModel, this pairs the injected UserData with DeviceUseCase.
    factory {
        AddDeviceViewModel(
            user = get<UserData>(),
            deviceUseCase = get<DeviceUseCase>()
        )
    }
    factory {
        NotificationViewModel(
            notificationUseCase = get<NotificationUseCase>()
        )
    }
    factory {
        SharedAccountViewModel(
            sharedAccountUseCase = get<SharedAccountUseCase>()
        )
    }
    // Uses the same SharedAccountUseCase binding as SharedAccountViewModel and AccountViewModel,
    // but each of them still gets its own view model instance.
    factory {
        SharedDetailViewModel(
            sharedAccountUseCase = get<SharedAccountUseCase>()
        )
    }
    factory {
        DetailNotificationViewModel(
            notificationUseCase = get<NotificationUseCase>()
        )
    }
}
