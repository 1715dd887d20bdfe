/*
 * Shows the settings screen for one camera and passes taps to a view model scoped to the host
 * activity, which it shares with the other setting screens. onViewCreated sets the title,
 * subscribes to the view model's LiveData and flows, then wires the click handlers, ending with a
 * cloud-status request. onResume asks for the device bean again each time the screen returns to
 * the foreground. Status values flow from the view model into labels, switches and visibility
 * groups. Taps either navigate to a sub-screen, start the multiview activity, or call a view model
 * action whose result comes back through those same observers.
 */
package com.cyrezo.tuya.presentation.player.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrezo.smartcam.common.utils.customviews.CustomDialog
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaCameraSettingBinding
import com.cyrezo.tuya.presentation.player.multiview.TuyaMultiviewPlayerActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaCameraSettingFragment : Fragment() {

    /**
     * sharedViewModel scopes this instance to the host activity, so sub-screens reached through
     * findNavController read and write the same state.
     */
    private val viewModel: TuyaCameraSettingViewModel by sharedViewModel()
    private var deviceName: String = ""
    private lateinit var binding: FragmentTuyaCameraSettingBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so touching it before this point throws; every observer and
        // listener below relies on it being set here first.
        binding = FragmentTuyaCameraSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, including when navigation returns to this screen, so
        // the shared title is set back to this screen's text.
        viewModel.setTitle(getString(R.string.tuya_setting_title_setting))
        initLiveDataObserver()

        initAction()
    }

    private fun initLiveDataObserver() {
        // Both this LiveData and the showLoading flow below toggle the same progress bar, so
        // whichever emits last decides whether it shows.
        viewModel.refreshState.observe(viewLifecycleOwner) {
            if (it) {
                binding.progressBar.visible()
            } else {
                binding.progressBar.gone()
            }
        }
        viewModel.deviceIconUrl.observe(viewLifecycleOwner) {
            // A null or empty URL leaves the previous image in place. Disk and memory caches are
            // both skipped, so an icon changed behind the same URL is fetched again.
            if (!it.isNullOrEmpty()) {
                Glide.with(requireContext())
                    .load(it)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.ivDevice)
            }
        }
        viewModel.deviceName.observe(viewLifecycleOwner) {
            binding.tvDeviceName.text = it
        }
        viewModel.privateModeStatus.observe(viewLifecycleOwner) {
            binding.switchPrivateMode.isChecked = it
        }
        viewModel.motionDetectionStatus.observe(viewLifecycleOwner) {
            binding.tvMotionDetectionStatus.text = if (it) {
                getString(R.string.tuya_setting_text_motion_detection_on)
            } else {
                getString(R.string.tuya_setting_text_motion_detection_off)
            }
            // The color comes from the same flag as the text, so label and color always switch
            // together.
            binding.tvMotionDetectionStatus.setTextColor(ContextCompat.getColor(requireContext(), if (it) R.color.color_219653 else R.color.color_808285))
        }
        viewModel.hasIndicatorStatus.observe(viewLifecycleOwner) {
            if (it) {
                binding.groupIndicator.visible()
            } else {
                binding.groupIndicator.gone()
            }
        }
        viewModel.indicatorStatus.observe(viewLifecycleOwner) {
            binding.switchIndicator.isChecked = it
        }
        viewModel.hasNightvisionMode.observe(viewLifecycleOwner) {
            binding.groupNightvisionMode.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        viewModel.nightvisionMode.observe(viewLifecycleOwner) {
            binding.tvNightvisionModeStatus.text = it
        }
        viewModel.timeZone.observe(viewLifecycleOwner) {
            binding.tvTimezone.text = it
        }
        // Each emission is handled separately. True hands the host activity RESULT_OK with the
        // action_delete_device extra and closes it, while false only shows a toast and keeps the
        // screen open.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.isDeleteSuccess.collect{ isDeleted ->
                    if (isDeleted){
                        requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("action_delete_device", true)
                        })
                        requireActivity().finish()
                    }else{
                        Toast.makeText(requireContext(), "Delete device failed", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        viewModel.offlineNotificationStatus.observe(viewLifecycleOwner) {
            binding.switchOfflineNotification.isChecked = it
        }
        // The three child coroutines collect in parallel. repeatOnLifecycle starts them once the
        // view lifecycle reaches CREATED and cancels them when it is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED){
                launch {
                    viewModel.offlineNotificationEnabled.collect{
                        binding.switchOfflineNotification.isChecked = it
                    }
                }
                launch {
                    viewModel.offlineNotificationDisableFailed.collect{ message ->
                        if (message.isNotEmpty()){
                            // After a failed disable, the switch goes back to the last stored
                            // status, or false if none is stored, so it does not stay in the
                            // position the tap implied. An empty message changes nothing.
                            binding.switchOfflineNotification.isChecked = viewModel._offlineNotificationStatus.value ?: false
                            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                launch {
                    viewModel.showLoading.collect{
                        if (it){
                            binding.progressBar.visible()
                        }else{
                            binding.progressBar.gone()
                        }
                    }
                }
            }
        }
    }

    private fun initAction() {
        binding.vDevice.setOnClickListener {
            findNavController().navigate(R.id.action_tuyaCameraSettingFragment_to_tuyaChangeDeviceNameFragment)
        }
        binding.vInfo.setOnClickListener {
            findNavController().navigate(R.id.action_tuyaCameraSettingFragment_to_tuyaDeviceInfoFragment)
        }

        binding.vMultiview.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    TuyaMultiviewPlayerActivity::class.java
                )
            )
        }

        binding.vMotionDetection.setOnClickListener {
            findNavController().navigate(R.id.action_tuyaCameraSettingFragment_to_tuyaMotionDetectionFragment)
        }

        binding.vNightvisionMode.setOnClickListener {
            findNavController().navigate(R.id.action_tuyaCameraSettingFragment_to_tuyaNightvisionModeFragment)
        }

        binding.tvStorage.setOnClickListener {
            findNavController().navigate(R.id.action_tuyaCameraSettingFragment_to_tuyaStorageFragment)
        }
        // Clicks land on the container views rather than on the switches. A switch only changes
        // when the matching status is emitted back by the view model.
        binding.vSwitchPrivateMode.setOnClickListener {
            viewModel.setPrivateMode()
        }
        binding.vSwitchIndicator.setOnClickListener {
            viewModel.setIndicator()
        }

        binding.vSwitchOfflineNotification.setOnClickListener {
            setOfflineNotification()
        }

        // Both branches call deleteTuyaDevice and differ only in the dialog message. Only a
        // cloudStatus exactly equal to "Aktif" gets the cloud message, and null or any other value
        // gets the plain one.
        binding.btnDelete.setOnClickListener {
            // An active cloud subscription gets its own warning message
            if (viewModel.cloudStatus.value == "Aktif") {
                CustomDialog.Builder(requireContext())
                    .setTitle(getString(R.string.tuya_setting_button_text_delete_device))
                    .setMessage(getString(R.string.tuya_setting_text_delete_cloud_message))
                    .setPositiveButton(getString(R.string.tuya_setting_text_delete_button)) {
                        viewModel.deleteTuyaDevice()
                    }
                    .setNegativeButton(getString(R.string.tuya_setting_text_cancel_button))
                    .build().show()
            } else {
                CustomDialog.Builder(requireContext())
                    .setTitle(getString(R.string.tuya_setting_button_text_delete_device))
                    .setMessage(getString(R.string.tuya_setting_text_delete_message))
                    .setPositiveButton(getString(R.string.tuya_setting_text_delete_button)) {
                        viewModel.deleteTuyaDevice()
                    }
                    .setNegativeButton(getString(R.string.tuya_setting_text_cancel_button))
                    .build().show()
            }
        }

        // Requested once per view creation, after the listeners are set. The delete button reads
        // cloudStatus at tap time, so a tap before the value arrives shows the plain message.
        viewModel.getCloudStatus()
    }

    /**
     * The status is true while offline notifications are on. Sends ["offline"] (turn them off) only
     * when it is exactly true; a false or still-unset (null) status sends ["null"]. The list is
     * cleared after each call.
     */
    private fun setOfflineNotification(){
        val setting = arrayListOf<String>()
        if(viewModel._offlineNotificationStatus.value == true){
            setting.add("offline")
            viewModel.setOfflineNotification(setting)
            setting.clear()
        }else{
            setting.add("null")
            viewModel.setOfflineNotification(setting)
            setting.clear()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after coming back from the sub-screens opened in
        // initAction, so the device data behind the observers is requested again.
        viewModel.getDeviceBean()
    }
}
