/*
 * Shows a device schedule screen: onCreate inflates the binding, copies device id, name and dp id
 * from the launching intent into a Koin-supplied view model, then mirrors its title LiveData into
 * the activity title.
 */
package com.cyrezo.tuya.presentation.schedule

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.cyrezo.tuya.databinding.ActivityTuyaScheduleBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class TuyaScheduleActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTuyaScheduleBinding
    private val viewModel: TuyaScheduleViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initView()
        initLiveDataObserver()
    }

    private fun initView() {
        // Absent extras become empty strings, so these fields never hold null; note the dp key is
        // spelled "dp_id", unlike the camel-case keys.
        viewModel.deviceId = intent.getStringExtra("deviceId") ?: ""
        viewModel.deviceName = intent.getStringExtra("deviceName") ?: ""
        viewModel.dpId = intent.getStringExtra("dp_id") ?: ""
    }

    private fun initLiveDataObserver() {
        viewModel.title.observe(this) {
            title = it
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts as back, but the superclass still decides the returned value.
        if(item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
