/*
 * Shows a list of recording modes for a camera's SD card storage and lets the user pick one.
 * Device data from the shared setting view model decides which modes appear, and the storage view
 * model supplies the loading state and the current mode. Tapping a row sends the chosen mode code
 * to the storage view model. When it reports a successful change, the adapter's selection is
 * updated and the view model is told the change was handled.
 */
package com.cyrezo.tuya.presentation.player.setting.storage.sdcard.mode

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
import com.cyrezo.tuya.databinding.FragmentTuyaRecordingModeBinding
import com.cyrezo.tuya.presentation.player.setting.TuyaCameraSettingViewModel
import com.cyrezo.tuya.presentation.player.setting.storage.TuyaStorageViewModel
import com.cyrezo.tuya.utils.Constants
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaRecordingModeFragment : Fragment() {

    /**
     * Set in onCreateView; any access before that throws.
     */
    private lateinit var binding: FragmentTuyaRecordingModeBinding

    /**
     * Both view models are shared, so state set here is seen by other fragments in the same
     * activity.
     */
    internal val viewModel by sharedViewModel<TuyaStorageViewModel>()
    internal val settingViewModel by sharedViewModel<TuyaCameraSettingViewModel>()
    /**
     * Built on first access; each row tap passes that row's mode code to setRecordingMode.
     */
    internal val recordingModeAdapter by lazy {
        RecordingModeAdapter {
            viewModel.setRecordingMode(it.getModeCode())
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTuyaRecordingModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the shared screen title, not a title owned by this fragment.
        settingViewModel.setTitle(getString(R.string.tuya_recording_mode_title))

        setupLiveDataObservation()

        with(binding.rvRecordingMode) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recordingModeAdapter
        }
    }

    private fun setupLiveDataObservation() {
        viewModel.isLoading.observe(viewLifecycleOwner) {
            // GONE rather than INVISIBLE, so the bar takes no space while idle.
            binding.progressbar.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Each device emission rebuilds the whole mode list and replaces the adapter's data.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    settingViewModel.deviceBean.collect {
                        it?.run {
                            // A null device is skipped, so the adapter keeps its previous list.
                            val modes = arrayListOf<RecordingModeData>()
                            // Modes are only offered when the device reports data point 151
                            if (dps.containsKey(Constants.DPID_SD_RECORD_MODE)) {
                                // Each entry is a "label@code" string; the selection flag comes
                                // from comparing the current recording mode with the part before
                                // "@".
                                modes.addAll(
                                    listOf("Ketika Terdeteksi Gerakan@1", "Non-Stop@2").map { item ->
                                        RecordingModeData(
                                            item,
                                            viewModel.recordingMode.value == item.split(
                                                "@"
                                            )[0]
                                        )
                                    }
                                )
                            }

                            recordingModeAdapter.mode = modes
                        }
                    }
                }
            }
        }

        viewModel.onChangeSuccess.observe(viewLifecycleOwner) {
            // Null or empty results are ignored; onChangeSuccessed is called only after a change
            // has been applied to the adapter.
            if (it.isNullOrEmpty().not()) {
                recordingModeAdapter.changeSelectedMode(it)
                viewModel.onChangeSuccessed()
            }
        }
    }

}
