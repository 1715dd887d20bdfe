/*
 * Shows a device's cloud storage subscription on screen. The device serial and name come from the
 * launching intent, and the serial is passed to the view model to load the device icon and cloud
 * status. Two coroutines collect the view model's icon and status flows while the activity is at
 * least CREATED, and write each result into the layout. An error status shows a toast. A success
 * fills in the status, package, expiry and an HTML description with tappable links. Without a
 * serial nothing is requested, so only the name is shown.
 */
package com.cyrezo.tuya.presentation.player.setting.storage.cloud

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityTuyaCloudStorageBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TuyaCloudStorageActivity : AppCompatActivity() {

    lateinit var binding: ActivityTuyaCloudStorageBinding
    private val viewModel: TuyaCloudStorageViewModel by viewModel()
    /**
     * Both extras are read lazily on first use, once the intent is available; either may be null.
     */
    private val deviceSerial by lazy {
        intent.getStringExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL")
    }
    private val deviceName by lazy {
        intent.getStringExtra("com.cyrezo.smartcam.EXTRA_DEVICE_NAME")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaCloudStorageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.tuya_cloud_storage_title)
        }

        binding.tvDeviceName.text = deviceName
        lifecycleScope.launchWhenCreated {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Each emitted icon is loaded with disk and memory caching turned off, so
                    // Glide fetches it fresh instead of reusing a cached image.
                    viewModel.deviceIcon.collect {
                        Glide
                            .with(this@TuyaCloudStorageActivity)
                            .load(it)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(binding.ivDevice)
                    }
                }

                launch {
                    viewModel.cloudStatusState.collect { resource ->
                        when(resource){
                            is Resource.Error -> {
                                Toast.makeText(this@TuyaCloudStorageActivity, resource.errorMessage, Toast.LENGTH_LONG).show()
                            }
                            is Resource.Loading -> {}
                            is Resource.Success -> {
                                // The data may be null, in which case each text field is set to
                                // null.
                                val data = resource.data
                                binding.tvStatus.text = data?.status
                                binding.tvJenisPaket.text = data?.`package`
                                binding.tvMasaAktif.text = data?.expireDate

                                // The flag overload of fromHtml needs API 24 (N); older versions
                                // fall back to the single-argument form.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    binding.tvDescription.text = Html.fromHtml(data?.description, Html.FROM_HTML_MODE_COMPACT)
                                } else {
                                    binding.tvDescription.text = Html.fromHtml(data?.description)
                                }
                                // Without this movement method, links in the description would
                                // show but could not be tapped.
                                binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
                            }
                        }
                    }
                }
            }
        }

        deviceSerial?.let {
            viewModel.getDeviceBean(it)
            viewModel.getCloudStatus(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's Up arrow acts like the back button, but the result from super is still
        // returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
