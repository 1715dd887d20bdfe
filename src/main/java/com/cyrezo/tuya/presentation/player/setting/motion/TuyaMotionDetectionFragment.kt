/*
 * Shows and toggles a camera's motion detection settings through a settings view model scoped to
 * the host activity. Observers copy view model state into switches and row visibility. Click
 * handlers call view model setters that take no arguments. The human body filtering row shows only
 * while motion detection is on, so two observers each read the other's current value. The device
 * bean is fetched again on every resume.
 */
package com.cyrezo.tuya.presentation.player.setting.motion

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaMotionDetectionBinding
import com.cyrezo.tuya.presentation.player.setting.TuyaCameraSettingViewModel
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleActivity
import com.cyrezo.tuya.utils.Constants
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaMotionDetectionFragment: Fragment() {
    /**
     * Scoped to the host activity, so other fragments in the same activity that ask for this view
     * model get the same instance and state.
     */
    private val viewModel by sharedViewModel<TuyaCameraSettingViewModel>(
        owner = {
            ViewModelOwner.from(requireActivity(), requireActivity())
        }
    )
    private lateinit var binding: FragmentTuyaMotionDetectionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTuyaMotionDetectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setTitle(getString(R.string.tuya_motion_detection_title))

        initLiveDataObserver()
        initAction()
    }

    private fun initLiveDataObserver() {
        viewModel.refreshState.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
        }

        // Turning detection off hides both dependent rows, but turning it on shows the filtering
        // row only if the device already reports filtering support.
        viewModel.motionDetectionStatus.observe(viewLifecycleOwner) {
            binding.switchAlarm.isChecked = it
            if (it) {
                binding.llAlarmSensitivityLevel.visible()
                // This reads the other LiveData's current value, so a null value (not yet emitted)
                // counts as unsupported.
                if(viewModel.hasHumanBodyFiltering.value == true) {
                    binding.rlHumanBodyFiltering.visible()
                }
            } else {
                binding.llAlarmSensitivityLevel.gone()
                binding.rlHumanBodyFiltering.gone()
            }
        }
        viewModel.alarmSensitivityLevel.observe(viewLifecycleOwner) {
            binding.tvStatusMotionMode.setText(it)
        }

        viewModel.hasHumanBodyFiltering.observe(viewLifecycleOwner) {
            // This repeats the detection observer's check, so the row ends up correct whichever of
            // the two LiveData values emits last.
            if (viewModel.motionDetectionStatus.value == true) binding.rlHumanBodyFiltering.isVisible = it
            else binding.rlHumanBodyFiltering.gone()
        }
        viewModel.humanBodyFilteringStatus.observe(viewLifecycleOwner) {
            binding.switchHumanBodyFiltering.isChecked = it
        }

        viewModel.hasMotionTracking.observe(viewLifecycleOwner) {
            binding.rlMotionTracking.isVisible = it
        }
        viewModel.motionTrackingStatus.observe(viewLifecycleOwner) {
            binding.switchMotionTracking.isChecked = it
        }
    }

    private fun initAction() {
        // Clicks land on the overlay views, and the setters take no argument. The switches'
        // checked state is set only by the status observers above.
        binding.vSwitchAlarm.setOnClickListener {
            viewModel.setMotionDetection()
        }
        binding.vSwitchHumanBodyFiltering.setOnClickListener {
            viewModel.setHumanBodyFiltering()
        }
        binding.vSwitchMotionTracking.setOnClickListener {
            viewModel.setMotionTracking()
        }

        binding.llAlarmSensitivityLevel.setOnClickListener {
            findNavController().navigate(R.id.action_tuyaMotionDetectionFragment_to_tuyaMotionSensitivityFragment)
        }
        binding.vAddSchedule.setOnClickListener {
            // Opens the schedule screen for the motion switch data point, keyed by the device
            // serial.
            val intent = Intent(requireContext(), TuyaScheduleActivity::class.java)
            intent.putExtra("deviceId", viewModel.deviceSerial)
            intent.putExtra("deviceName", "Motion Detection")
            intent.putExtra("dp_id", Constants.DPID_MOTION_SWITCH)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches device state again each time the screen returns to the foreground, for example
        // after the schedule activity closes, so the observers pick up any changes.
        viewModel.getDeviceBean()
    }
}
