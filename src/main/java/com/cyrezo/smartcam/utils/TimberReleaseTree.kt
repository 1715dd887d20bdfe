/*
 * Filters Timber output by priority before writing it to the Android log.
 */
package com.cyrezo.smartcam.utils

import android.util.Log
import timber.log.Timber

/**
 * The Timber tree the app plants: verbose and debug lines are dropped, the rest goes to the system
 * log.
 */
class TimberReleaseTree : Timber.Tree() {
    /**
     * Log.DEBUG is 3, so INFO (4) and above pass.
     */
    override fun isLoggable(tag: String?, priority: Int) = priority > Log.DEBUG

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // A fixed fallback tag is used when none is given.
        Log.println(priority, tag ?: "SooltanCam", message)
    }
}
