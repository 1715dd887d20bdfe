/*
 * Fills two texts from resources and the package manager, and gives every exit, up or back, the
 * same slide-out animation.
 */
package com.cyrezo.smartcam.presentation.account.about

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cyrezo.smartcam.R

/**
 * The About screen the Account menu opens: the app's name and its version.
 */
class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        title = getString(R.string.account_text_menu_about)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<TextView>(R.id.tv_app_name)!!.text = getString(R.string.app_name)
        // The versionName of this package, read with no flags, is formatted into
        // about_text_version.
        findViewById<TextView>(R.id.tv_version)!!.text = getString(
            R.string.about_text_version,
            packageManager.getPackageInfo(packageName, 0).versionName
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        super.finish()
        // Running after super.finish, this applies the slide to every way the activity closes,
        // including the up button routed through onBackPressed.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
