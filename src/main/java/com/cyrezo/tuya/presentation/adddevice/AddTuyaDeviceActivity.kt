/*
 * Hosts the add-device screen, sets up the back arrow and hands the chosen brand to its view
 * model.
 */
package com.cyrezo.tuya.presentation.adddevice

import android.os.Bundle
import android.view.MenuItem
import com.cyrezo.smartcam.common.domain.model.BrandType
import com.cyrezo.tuya.databinding.ActivityAddTuyaDeviceBinding
import com.cyrezo.tuya.presentation.base.BaseTuyaActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddTuyaDeviceActivity : BaseTuyaActivity() {

    private lateinit var binding: ActivityAddTuyaDeviceBinding
    private val viewModel by viewModel<AddTuyaDeviceViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddTuyaDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra is used as an ordinal into BrandType, defaulting to 0, the first constant. It
        // must be a valid index or the array lookup throws.
        val type = BrandType.values()[intent.getIntExtra(
            "param_brand_type",
            0
        )]
        // postValue delivers the brand on the main thread later, not at once, so observers see it
        // after onCreate returns.
        viewModel.brandType.postValue(type)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = "Tambah Perangkat"
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId){
            // The toolbar up arrow is treated as a back press and returns true to mark the event
            // handled.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
