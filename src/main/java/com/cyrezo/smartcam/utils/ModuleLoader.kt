/*
 * Installs an on-demand feature module through the Play split-install API when needed, then opens
 * that module's entry screen. Both the already-installed path and the install-success callback end
 * in onSuccessfulLoad. That method maps the module name to an activity class name and passes it to
 * launchActivity.
 */
package com.cyrezo.smartcam.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import timber.log.Timber

class ModuleLoader(private val context: Context) {

    private val manager = SplitInstallManagerFactory.create(context)

    fun loadAndLaunchModule(
        name: String,
        bundle: Bundle? = null
    ) {
        Timber.d("ModuleLoader: Loading $name module")

        // Modules that are already installed skip the install request and launch at once.
        if (manager.installedModules.contains(name)) {
            onSuccessfulLoad(name, bundle)
            return
        }

        val request = SplitInstallRequest.newBuilder()
            .addModule(name)
            .build()

        manager.startInstall(request)
            .addOnSuccessListener {
                Timber.d("ModuleLoader: Install $name module success")
                onSuccessfulLoad(name, bundle)
            }
            .addOnFailureListener {
                // Install failure is only logged, so nothing is launched and the caller is not
                // told.
                Timber.e("ModuleLoader: Error installing module - ${it.message}")
            }
    }

    private fun onSuccessfulLoad(
        name: String,
        bundle: Bundle?
    ) {
        // Only "ezviz" maps to an activity, so any other name logs an error and opens nothing.
        when (name) {
            "ezviz" -> launchActivity("com.cyrezo.ezviz.presentation.player.EzvizPlayerActivity", bundle)
            else -> Timber.e("ModuleLoader: unknow module")
        }
    }

    private fun launchActivity(
        className: String,
        bundle: Bundle?
    ) {
        Intent().setClassName(context.packageName, className).apply {
            bundle?.let { putExtras(it) }
            context.startActivity(this)
        }
    }

}
