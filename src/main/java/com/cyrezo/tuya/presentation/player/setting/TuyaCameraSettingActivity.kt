/*
 * Hosts a camera settings screen: it inflates the view binding, shows an up arrow, copies the view
 * model's title LiveData into the activity title, and passes the view model the device serial read
 * from the launching intent.
 */
package com.cyrezo.tuya.presentation.player.setting

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.cyrezo.tuya.databinding.ActivityTuyaCameraSettingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class TuyaCameraSettingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTuyaCameraSettingBinding
    private val viewModel by viewModel<TuyaCameraSettingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaCameraSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initLiveDataObserver()
        // getStringExtra yields null when the extra is missing, so deviceSerial can be null.
        viewModel.deviceSerial = intent.getStringExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL")
    }

    private fun initLiveDataObserver() {
        // The observer is bound to this activity's lifecycle, so it gets the latest title once
        // started and is removed on destroy.
        viewModel.title.observe(this) { title ->
            this.title = title
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts like back; the call still falls through to super for its return
            // value.
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val ACTION_DELETE_DEVICE = "action_delete_device"
    }
}
