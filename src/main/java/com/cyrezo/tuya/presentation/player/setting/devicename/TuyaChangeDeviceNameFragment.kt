/*
 * Lets the user rename the device and reports how the update went. The screen sets the title and
 * fills the text field from the view model's device name. Save rejects an empty name with a toast,
 * disables the button and asks the view model to update. Three flows drive the outcome: success
 * goes back, a non-empty failure message re-enables the button and is shown, and a loading flag
 * toggles the progress bar.
 */
package com.cyrezo.tuya.presentation.player.setting.devicename

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaChangeDeviceNameBinding
import com.cyrezo.tuya.presentation.player.setting.TuyaCameraSettingViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaChangeDeviceNameFragment : Fragment() {

    lateinit var binding: FragmentTuyaChangeDeviceNameBinding

    /**
     * Scoped to the host activity through Koin, so title, name and update results are shared with
     * other fragments that use it.
     */
    private val viewModel: TuyaCameraSettingViewModel by sharedViewModel()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTuyaChangeDeviceNameBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            setTitle(getString(R.string.tuya_change_device_name_title))
        }
        initObserver()
        binding.btnSave.setOnClickListener {
            val newDeviceName = binding.etDeviceName.text.toString()
            // Only an empty string is rejected, so a name of just spaces still passes.
            if(newDeviceName.isEmpty()) {
                Toast.makeText(requireContext(), "Nama device tidak boleh kosong!",  Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // disable next action mulai hit update device name
            binding.btnSave.isEnabled = false
            // The button stays disabled until a failure message arrives; on success the screen
            // closes instead.
            viewModel.updateDeviceName(newDeviceName)
        }
    }

    private fun initObserver() {
        with(viewModel) {
            // Each new name value overwrites whatever the user has typed in the field.
            deviceName.observe(viewLifecycleOwner) {
                binding.etDeviceName.setText(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // At CREATED, collecting goes on while the view is stopped and ends when the view is
            // destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.onUpdateDeviceNameSuccess.collect {
                        if(it) {
                            requireActivity().onBackPressed()
                        }
                    }
                }

                launch {
                    viewModel.onUpdateDeviceNameFailed.collect {
                        // An empty message is treated as no error.
                        if(it.isNotEmpty()) {
                            // enabled lagi agar bisa kecetl
                            binding.btnSave.isEnabled = true
                            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
                        }
                    }
                }

                launch {
                    viewModel.showLoading.collect {
                        if(it) {
                            binding.progressBar.visible()
                        }else {
                            binding.progressBar.gone()
                        }
                    }
                }
            }
        }
    }
}
