/*
 * Base activity that calls SplitCompat.installActivity right after attaching its base context, so
 * subclasses can use code and resources from on-demand feature modules.
 */
package com.cyrezo.smartcam.common.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.splitcompat.SplitCompat

abstract class BaseSplitActivity : AppCompatActivity() {

    protected override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        SplitCompat.installActivity(this)
    }
}
