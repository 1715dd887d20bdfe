/*
 * Binds six use-case interfaces to their interactor implementations in a Koin module, so callers
 * depend on the interface types. Every constructor argument is filled by get(), which Koin
 * resolves by the parameter's type from the definitions loaded with this module; an unresolvable
 * type fails when that use case is first requested.
 */
package com.cyrezo.smartcam.di

import com.cyrezo.smartcam.common.domain.use_case.DeviceInteractor
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCase
import com.cyrezo.smartcam.common.domain.use_case.gallery.GalleryInteractor
import com.cyrezo.smartcam.common.domain.use_case.gallery.GalleryUseCase
import com.cyrezo.smartcam.common.domain.use_case.notification.NotificationInteractor
import com.cyrezo.smartcam.common.domain.use_case.notification.NotificationUseCase
import com.cyrezo.smartcam.common.domain.use_case.permission.PermissionInteractor
import com.cyrezo.smartcam.common.domain.use_case.permission.PermissionUseCase
import com.cyrezo.smartcam.common.domain.use_case.shared.SharedAccountInteractor
import com.cyrezo.smartcam.common.domain.use_case.shared.SharedAccountUseCase
import com.cyrezo.smartcam.common.domain.use_case.user.UserInteractor
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import org.koin.dsl.module

/**
 * Each factory builds a fresh instance per injection, so no interactor state is shared between
 * callers.
 */
val appModule = module {
    factory<DeviceUseCase> { DeviceInteractor(get()) }
    // The two get() calls infer different types from their constructor parameter positions.
    factory<UserUseCase> { UserInteractor(get(), get()) }
    factory<NotificationUseCase> { NotificationInteractor(get()) }
    factory<SharedAccountUseCase> { SharedAccountInteractor(get(), get()) }
    factory<GalleryUseCase> { GalleryInteractor(get()) }
    factory<PermissionUseCase> { PermissionInteractor(get()) }
}
