/*
 * Shows a list of motion sensitivity levels for a camera and sends the chosen level to the device.
 * The fragment has its own view model for changing the level. It also shares a settings view model
 * with its host for the title, device serial, device state and current alarm sensitivity. Each
 * device state emission rebuilds the three-level list with the current level marked, a tap sends
 * that entry's level code, and a confirmed change moves the selection in the adapter.
 */
package com.cyrezo.tuya.presentation.player.setting.motion.sensitivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaMotionSensitivityBinding
import com.cyrezo.tuya.presentation.player.setting.TuyaCameraSettingViewModel
import com.cyrezo.tuya.utils.Constants
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TuyaMotionSensitivityFragment : Fragment() {
    private lateinit var binding: FragmentTuyaMotionSensitivityBinding
    private val viewModel: TuyaMotionSensitivityViewModel by viewModel()
    private val settingViewModel: TuyaCameraSettingViewModel by sharedViewModel()
    /**
     * Built lazily on first use; a tap sends the shared model's device serial with the tapped
     * entry's level code.
     */
    private val motionSensitivityAdapter: MotionSensitivityAdapter by lazy {
        MotionSensitivityAdapter {
            viewModel.setMotionSensitivityLevel(
                settingViewModel.deviceSerial,
                it.levelCode
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTuyaMotionSensitivityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title goes to the shared settings view model rather than to this fragment's own
        // view.
        settingViewModel.setTitle(getString(R.string.tuya_motion_sensitivity_title))
        setupLiveDataObservation()
        binding.rvMotionSensitivityLevel.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = motionSensitivityAdapter
        }
    }

    private fun setupLiveDataObservation() {
        // The progress bar shows only while the loading value is true and is removed from the
        // layout otherwise.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
                binding.progressbar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Collection is bound to the view lifecycle, so it is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    settingViewModel.deviceBean.collect { deviceBean ->
                        deviceBean?.let {
                            // A fresh list is built for each emission; if the device has no motion
                            // sensitivity data point, the list stays empty and the adapter is
                            // cleared.
                            val motionSensitivityDataList = mutableListOf<MotionSensitivityData>()
                            if (it.dps.containsKey(Constants.DPID_MOTION_SENSITIVITY)) {
                                // Entries are "<label>@<level code>"
                                listOf("Rendah@0", "Medium@1", "Tinggi@2").forEach { motionLevelSensitivity ->
                                    val rawSensitivityLevel = motionLevelSensitivity.split("@")[0]
                                    // An entry is selected when the alarm sensitivity value equals
                                    // the text before "@". For example, "Medium@1" gives "Medium".
                                    // The full entry string is passed on.
                                    motionSensitivityDataList.add(
                                        MotionSensitivityData(
                                            motionLevelSensitivity,
                                            settingViewModel.alarmSensitivityLevel.value == rawSensitivityLevel
                                        )
                                    )
                                }
                            }
                            motionSensitivityAdapter.motionSensitivityLevel = motionSensitivityDataList
                        }
                    }
                }
            }
        }

        viewModel.onChangeSuccess.observe(viewLifecycleOwner) {
            // Null or empty values are ignored.
            if (!it.isNullOrEmpty()) {
                motionSensitivityAdapter.changeSelectedLevel(it)
                // Reported back to the view model after the adapter has been updated.
                viewModel.onChangeSuccessed()
            }
        }
    }
}
