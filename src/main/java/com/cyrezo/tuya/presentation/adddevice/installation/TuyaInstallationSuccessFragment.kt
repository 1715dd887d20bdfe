/*
 * Shows the final step of adding a device. It reads the installed device's id, name, timezone and
 * image from the fragment arguments, fills the form and stores the id on the activity-scoped
 * AddTuyaDeviceViewModel. The button sends the edited name to that view model. When
 * onUpdateDeviceName emits true, the fragment opens the player activity with the stored serial and
 * finishes the host activity, while showLoading drives the progress bar.
 */
package com.cyrezo.tuya.presentation.adddevice.installation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.tuya.databinding.FragmentTuyaInstallationSuccessBinding
import com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Keys the caller must use in this fragment's arguments Bundle. A missing id, name or timezone
 * falls back to an empty string, while a missing image reaches Glide as null.
 */
const val INSTALLED_DEVICE_ID = "INSTALLED_DEVICE_ID"

const val INSTALLED_DEVICE_NAME = "INSTALLED_DEVICE_NAME"

const val INSTALLED_DEVICE_TIMEZONE = "INSTALLED_DEVICE_TIMEZONE"

const val INSTALLED_DEVICE_IMAGE = "INSTALLED_DEVICE_IMAGE"

class TuyaInstallationSuccessFragment : Fragment() {

    /**
     * The binding is inflated lazily on first access in onCreateView and is held for the life of
     * this fragment instance.
     */
    private val viewBinding by lazy { FragmentTuyaInstallationSuccessBinding.inflate(layoutInflater) }
    /**
     * The view model is shared with the host activity, so the serial set here is the one read
     * later in the collector.
     */
    private val sharedViewModel by sharedViewModel<AddTuyaDeviceViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments the form stays blank and installedDeviceSerial keeps whatever value
        // the view model already had.
        arguments?.let {
            with(viewBinding) {
                sharedViewModel.installedDeviceSerial = it.getString(INSTALLED_DEVICE_ID, "")
                etName.setText(it.getString(INSTALLED_DEVICE_NAME,""))
                etZone.setText(it.getString(INSTALLED_DEVICE_TIMEZONE,""))
                Glide.with(requireActivity())
                    .load(it.getString(INSTALLED_DEVICE_IMAGE))
                    .into(ivDevice)
            }
        }

        viewBinding.btnCompleted.setOnClickListener {
            // Only an empty string is rejected; a name made of spaces is passed on.
            if(viewBinding.etName.text.toString().isEmpty()){
                Toast.makeText(requireContext(), "Nama device tidak boleh kosong!", Toast.LENGTH_LONG).show()
            } else{
                sharedViewModel.updateDeviceName(viewBinding.etName.text.toString())
                // Disabling the button stops a second update request from being sent while the
                // first one is pending.
                viewBinding.btnCompleted.isEnabled = false
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run while the view lifecycle is at least CREATED and are cancelled
            // when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED){
                launch {
                    sharedViewModel.onUpdateDeviceName.collect {
                        // A false result is ignored, so the user stays on this screen.
                        if(it){
                            val intent = Intent()
                                .setClassName(requireActivity().packageName, "com.cyrezo.tuya.presentation.player.TuyaPlayerActivity")
                            intent.putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL", sharedViewModel.installedDeviceSerial)
                            startActivity(intent)
                            // Finishing the host activity means Back from the player does not
                            // return to the add-device flow.
                            requireActivity().finish()
                        }
                    }
                }
                launch {
                    sharedViewModel.showLoading.collect { isLoading ->
                        if(isLoading){
                            viewBinding.progressBar.visible()
                        } else{
                            viewBinding.progressBar.gone()
                        }
                    }
                }
            }
        }
    }


}
