/*
 * Shows and controls a camera's SD card settings. It binds six flows from the storage view model
 * to the layout and sends taps to that view model, to a recording-mode screen, to a format
 * confirmation or to a separate schedule activity. State lives in the activity-scoped shared view
 * model, so other fragments using it see the same values. Collection starts in onViewCreated, and
 * onResume asks the view model to reload device data, which the running collectors then render.
 */
package com.cyrezo.tuya.presentation.player.setting.storage.sdcard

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
import com.cyrezo.smartcam.common.utils.customviews.CustomDialog
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaSdCardBinding
import com.cyrezo.tuya.presentation.player.setting.storage.TuyaStorageViewModel
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleActivity
import com.cyrezo.tuya.utils.Constants
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaSdCardFragment : Fragment() {
    private lateinit var binding: FragmentTuyaSdCardBinding
    /**
     * Resolved through Koin's sharedViewModel, so fragments in the same activity, such as the
     * recording-mode screen, share this one instance.
     */
    private val viewModel: TuyaStorageViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTuyaSdCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLiveDataObservation()

        binding.vSwitchRecording.setOnClickListener {
            // The switch's checked state is not set here; the view model changes the status and
            // the switch follows the localRecordingStatus collector.
            viewModel.setLocalRecordingStatus()
        }

        binding.vRecordingMode.setOnClickListener {
            findNavController().navigate(R.id.action_tuyaSdCardFragment_to_tuyaRecordingModeFragment)
        }

        binding.btnFormatSd.setOnClickListener {
            CustomDialog.Builder(requireContext())
                .setTitle("Format SD Card?")
                .setMessage("Memformat akan menghapus\nfile yang tersimpan pada SD Card.\nTetap lanjutkan?")
                    .setNegativeButton("Tidak").setPositiveButton(
                    "YA"
                ) {
                    // The format request and the navigation to the format dialog run only from the
                    // positive button, after the user confirms.
                    viewModel.startFormatSdCard()
                    findNavController().navigate(R.id.action_tuyaSdCardFragment_to_sdCardFormatDialog)
                }.build(

                ).show()
        }

        binding.vSchedule.setOnClickListener {
            val intent = Intent(requireContext(), TuyaScheduleActivity::class.java)
            // The device serial and the recording-switch data point id tell the schedule activity
            // which device and which switch to schedule.
            intent.putExtra("deviceId", viewModel.deviceSerial)
            intent.putExtra("deviceName", "Local Recording")
            intent.putExtra("dp_id", Constants.DPID_SD_CARD_RECORD_SWITCH)
            startActivity(intent)
        }
    }

    private fun setupLiveDataObservation() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Tied to the view lifecycle, so collection is cancelled when the view is destroyed
            // and binding is not written afterwards.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each flow gets its own child coroutine because collect suspends; collected one
                // after another, later flows would never be reached.
                launch {
                    // Formatting is enabled only when the status equals 1; any other value
                    // disables the button.
                    viewModel.sdStatus.collect { status ->
                        binding.btnFormatSd.isEnabled = status == 1
                    }
                }

                launch {
                    viewModel.totalCapacity.collect { totalCapacity ->
                        binding.tvStatusAmountCapacity.text = totalCapacity
                    }
                }

                launch {
                    viewModel.usedCapacity.collect { usedCapacity ->
                        binding.tvStatusUsedCapacity.text = usedCapacity
                    }
                }

                launch {
                    viewModel.remainingCapacity.collect { remainingCapacity ->
                        binding.tvStatusRemainingCapacity.text = remainingCapacity
                    }
                }

                launch {
                    viewModel.localRecordingStatus.collect { status ->
                        binding.switchRecording.isChecked = status
                    }
                }

                launch {
                    viewModel.recordingMode.collect {
                        binding.tvStatusRecordingMode.text = it
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the schedule activity, so the displayed
        // values are reloaded each time.
        viewModel.getDeviceBean()
    }
}
