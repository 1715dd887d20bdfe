/*
 * Application entry point: when the process starts it plants a Timber tree for logging, then
 * starts Koin with five modules so their dependencies can be injected anywhere after onCreate.
 */
package com.cyrezo.smartcam

import android.content.Context
import com.google.android.play.core.splitcompat.SplitCompatApplication
import com.cyrezo.smartcam.common.di.commonModule
import com.cyrezo.smartcam.di.appModule
import com.cyrezo.smartcam.di.viewModelModule
import com.cyrezo.smartcam.utils.TimberReleaseTree
import com.cyrezo.tuya.di.tuyaModule
import com.cyrezo.tuya.di.tuyaViewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import timber.log.Timber

class SooltanCamApp : SplitCompatApplication() {

    var ezvizSdkInitialized = false

    override fun onCreate() {
        // Runs the base class setup before logging and Koin are started.
        super.onCreate()

        // Initialize Timber
        Timber.plant(TimberReleaseTree())

        // Initialize Koin
        startKoin {
            // Koin reports only error-level messages.
            androidLogger(Level.ERROR)
            // Binds this application as the Android Context that module definitions can request.
            androidContext(this@SooltanCamApp)
            modules(
                commonModule,
                appModule,
                viewModelModule,
                tuyaModule,
                tuyaViewModelModule
            )
        }
    }
}
