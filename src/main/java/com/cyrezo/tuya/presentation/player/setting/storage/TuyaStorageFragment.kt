/*
 * Shows a camera's SD card and cloud storage status and routes taps to the SD card screen or the
 * cloud storage activity. Both view models come from the host activity's Koin scope, so the serial
 * and device name are read from the settings view model that other screens share. On view creation
 * the fragment sets the shared title, starts collecting the status flows, copies the serial into
 * the storage view model and then requests the cloud status. Results reach the labels only through
 * the collectors.
 */
package com.cyrezo.tuya.presentation.player.setting.storage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaStorageBinding
import com.cyrezo.tuya.presentation.player.setting.TuyaCameraSettingViewModel
import com.cyrezo.tuya.presentation.player.setting.storage.cloud.TuyaCloudStorageActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaStorageFragment : Fragment() {

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var binding: FragmentTuyaStorageBinding

    private val viewModel: TuyaStorageViewModel by sharedViewModel()
    private val settingViewModel: TuyaCameraSettingViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the view to the fragment manager.
        binding = FragmentTuyaStorageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        settingViewModel.setTitle(getString(R.string.tuya_storage_title))
        setupLiveDataObservation()

        binding.vSdCard.setOnClickListener {
            findNavController().navigate(R.id.action_tuyaStorageFragment_to_tuyaSdCardFragment)
        }

        binding.vCloud.setOnClickListener {
            // Cloud storage screen is only reachable while the subscription is active
            if (viewModel.cloudStatus.value == "Aktif") {
                // The device name comes from a nullable value read, so the extra can be null.
                val intent = Intent(requireContext(), TuyaCloudStorageActivity::class.java).apply {
                    putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL", settingViewModel.deviceSerial)
                    putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_NAME", settingViewModel.deviceName.value)
                }
                startActivity(intent)
            }
        }

        // The serial is copied over before getCloudStatus runs, and the answer comes back through
        // the cloudStatus collector.
        viewModel.also {
            it.deviceSerial = settingViewModel.deviceSerial
            it.getCloudStatus()
        }
    }

    private fun setupLiveDataObservation() {
        // The collectors stop when the view lifecycle is destroyed, so binding is never written
        // after the view is gone.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.sdStatus.collect {
                        // Only 1 counts as inserted; 0 or any other code shows the second label.
                        binding.tvSdCardStatus.text = when (it) {
                            1 -> "Terpasang"
                            else -> "Tidak terpasang"
                        }
                    }
                }

                launch {
                    viewModel.cloudStatus.collect {
                        binding.tvCloudStatus.text = it
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the data reloads each time the screen returns to the
        // foreground.
        viewModel.getDeviceBean()
    }

}
