/*
 * Base activity for the Tuya screens that listens for the "home bean" broadcast and turns each one
 * into a call to the overridable onHomeInitialized hook. In onCreate it registers the receiver and
 * then starts TuyaService. It unregisters the receiver in onDestroy, so the hook fires only while
 * the activity exists.
 */
package com.cyrezo.tuya.presentation.base

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.cyrezo.smartcam.common.ui.BaseSplitActivity
import com.cyrezo.tuya.TuyaService

abstract class BaseTuyaActivity : BaseSplitActivity() {
    /**
     * Reacts only to the home-bean action; any other action reaching it is ignored.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action){
                "com.cyrezo.tuya.ACTION_GOT_HOME_BEAN" -> {
                    onHomeInitialized()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering before startService lets this receiver catch a matching broadcast sent at
        // any point after the service starts.
        regBroadCastFilter()
        startService(Intent(this, TuyaService::class.java))
    }

    private fun regBroadCastFilter() {
        val filter = IntentFilter().apply {
            addAction("com.cyrezo.tuya.ACTION_GOT_HOME_BEAN")
        }
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from this receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate; without it the receiver would leak past the
        // activity's lifetime.
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    open fun onHomeInitialized() {
        // Override in child activity
    }

    /**
     * Calling startService on a service that is already running delivers a new start request to it
     * instead of creating a second instance.
     */
    fun restartService(): ComponentName? {
        return startService(Intent(this, TuyaService::class.java))
    }
}
