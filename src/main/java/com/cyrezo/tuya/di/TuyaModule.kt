/*
 * Declares the Koin graph: data sources, repositories and use cases in tuyaModule, and screen view
 * models in tuyaViewModelModule. Each get() is resolved by the type of the constructor parameter
 * it fills, at the moment an instance is first requested. Both modules must therefore be loaded in
 * the same Koin start for the view models to find their use cases. Data sources and repositories
 * are single, one per container; use cases and view models are factory, made anew on each request
 * but wrapping the shared repositories.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.data.TuyaDataSource
import com.cyrezo.tuya.data.TuyaIPCDataSource
import com.cyrezo.tuya.data.repository.TuyaDeviceRepository
import com.cyrezo.tuya.data.repository.TuyaInstallationRepository
import com.cyrezo.tuya.data.repository.TuyaScheduleRepository
import com.cyrezo.tuya.data.source.TuyaSDKSource
import com.cyrezo.tuya.domain.repository.ITuyaDeviceRepository
import com.cyrezo.tuya.domain.repository.ITuyaInstallationRepository
import com.cyrezo.tuya.domain.repository.ITuyaScheduleRepoitory
import com.cyrezo.tuya.domain.use_case.TuyaDeviceInteractor
import com.cyrezo.tuya.domain.use_case.TuyaDeviceUseCase
import com.cyrezo.tuya.domain.use_case.schedule.TuyaScheduleInteractor
import com.cyrezo.tuya.domain.use_case.schedule.TuyaScheduleUseCase
import com.cyrezo.tuya.presentation.player.TuyaPlayerViewModel
import com.cyrezo.tuya.presentation.player.multiview.TuyaMultiviewPlayerViewModel
import com.cyrezo.tuya.presentation.player.ptz.TuyaPtzViewModel
import com.cyrezo.tuya.domain.use_case.installation.TuyaInstallationInteractor
import com.cyrezo.tuya.domain.use_case.installation.TuyaInstallationUseCase
import com.cyrezo.tuya.domain.use_case.installation.camera.TuyaIPCInstallationInteractor
import com.cyrezo.tuya.domain.use_case.installation.camera.TuyaIPCInstallationUseCase
import com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceViewModel
import com.cyrezo.tuya.presentation.adddevice.installation.TuyaInstallationViewModel
import com.cyrezo.tuya.presentation.adddevice.network.NetworkChooserViewModel
import com.cyrezo.tuya.presentation.adddevice.qrcode.QRCodeViewModel
import com.cyrezo.tuya.presentation.adddevice.select.SelectBardiDeviceViewModel
import com.cyrezo.tuya.presentation.player.setting.TuyaCameraSettingViewModel
import com.cyrezo.tuya.presentation.player.setting.motion.sensitivity.TuyaMotionSensitivityViewModel
import com.cyrezo.tuya.presentation.player.setting.nightvision.TuyaNightvisionModeViewModel
import com.cyrezo.tuya.presentation.player.setting.storage.TuyaStorageViewModel
import com.cyrezo.tuya.presentation.player.setting.storage.cloud.TuyaCloudStorageViewModel
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleViewModel
import com.cyrezo.tuya.presentation.notification.TuyaNotificationViewModel
import com.cyrezo.tuya.presentation.playback.TuyaPlaybackViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val tuyaModule = module {
    // The data sources hold the running activators, so each is one instance.
    single { TuyaDataSource(androidContext(), get()) }
    // androidContext() needs the Android context given to Koin at start, or resolution throws.
    single { TuyaIPCDataSource(androidContext()) }
    single { TuyaSDKSource() }
    // Registered under the interface, so consumers ask for ITuyaDeviceRepository; the three get()
    // calls supply whatever its constructor declares.
    single<ITuyaDeviceRepository> { TuyaDeviceRepository(get(), get(), get()) }
    single<ITuyaScheduleRepoitory> { TuyaScheduleRepository(get()) }
    // One instance keeps the camera activator's flow between the QR and the installation pages.
    single<ITuyaInstallationRepository> { TuyaInstallationRepository(get(), get(), get(), get()) }
    // A new interactor on each request, but each one wraps the same single repository instance.
    factory<TuyaDeviceUseCase> { TuyaDeviceInteractor(get()) }
    factory<TuyaScheduleUseCase> { TuyaScheduleInteractor(get()) }
    // Both get the one installation repository above.
    factory<TuyaInstallationUseCase> { TuyaInstallationInteractor(get()) }
    factory<TuyaIPCInstallationUseCase> { TuyaIPCInstallationInteractor(get()) }
}

/**
 * The constructor arguments of each view model come from tuyaModule or another loaded module,
 * resolved by type.
 */
val tuyaViewModelModule = module {
    // Three dependencies, each resolved by its parameter type; a type with no definition makes
    // this factory throw when a screen first asks for it.
    factory { TuyaPlayerViewModel(get(), get(), get()) }
    factory { TuyaPtzViewModel(get()) }
    factory { TuyaMultiviewPlayerViewModel(get()) }
    factory { AddTuyaDeviceViewModel(get()) }
    factory { SelectBardiDeviceViewModel(get()) }
    factory { NetworkChooserViewModel(get()) }
    factory { QRCodeViewModel(get()) }
    factory { TuyaInstallationViewModel(get()) }
    // As in viewModelModule, factory: the ViewModelStore of the screen keeps the instance.
    factory { TuyaCameraSettingViewModel(get(), get()) }
    factory { TuyaMotionSensitivityViewModel(get()) }
    factory { TuyaNightvisionModeViewModel(get()) }
    factory { TuyaStorageViewModel(get(), get()) }
    factory { TuyaCloudStorageViewModel(get(), get()) }
    factory { TuyaScheduleViewModel(get()) }
    factory { TuyaNotificationViewModel(get()) }
    // No dependencies; the factory only calls the empty constructor.
    factory { TuyaPlaybackViewModel() }
}
