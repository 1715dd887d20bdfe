/*
 * Runs the patrol screen for a pan-tilt camera: a switch turns cruising on or off, and two rows
 * open the patrol mode and patrol schedule screens. A TuyaPtzViewModel holds the state, and its
 * LiveData values drive which rows show and what their labels say. Observers are attached first,
 * then the switch status is fetched; cruise mode and time mode are fetched only once that status
 * arrives as on.
 */
package com.cyrezo.tuya.presentation.player.ptz.patrol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaPatrolBinding
import com.cyrezo.tuya.presentation.player.ptz.TuyaPtzViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaPatrolFragment : Fragment() {
    private lateinit var binding: FragmentTuyaPatrolBinding

    /**
     * Obtained through Koin from the hosting activity, so the instance outlives this fragment and
     * is shared with other fragments that request it the same way.
     */
    private val viewModel: TuyaPtzViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTuyaPatrolBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the status fetch, so its result updates the switch and
        // rows.
        initLiveDataObserver()
        viewModel.getCruiseSwitchStatus()
        binding.switchPatrol.setOnCheckedChangeListener { _, checked ->
            viewModel.setCruiseSwitchStatus(checked)
        }
        binding.vPatrolMode.setOnClickListener {
            findNavController().navigate(R.id.action_tuyaPatrolFragment_to_tuyaPatrolModeFragment)
        }
        binding.vSchedulePatrol.setOnClickListener {
            findNavController().navigate(R.id.action_tuyaPatrolFragment_to_tuyaPatrolScheduleModeFragment)
        }
    }

    private fun initLiveDataObserver() {
        viewModel.cruiseSwitchStatus.observe(viewLifecycleOwner) {
            if (it) {
                binding.groupPatrolMode.visible()
                binding.groupSchedulePatrol.visible()
                // Mode values are requested only while cruising is on; when it is off the rows are
                // hidden and their labels keep their last text.
                viewModel.getCruiseMode()
                viewModel.getCruiseTimeMode()
            } else {
                binding.groupPatrolMode.gone()
                binding.groupSchedulePatrol.gone()
            }
            binding.switchPatrol.isChecked = it
        }
        viewModel.cruiseMode.observe(viewLifecycleOwner) {
            // Only "0" picks the panoramic label; any other value, such as "1", shows the position
            // label.
            if (it == "0") binding.tvPatrolModeStatus.text = "Panoramic Patroli"
            else binding.tvPatrolModeStatus.text = "Posisi Patroli"
        }
        viewModel.cruiseTimeMode.observe(viewLifecycleOwner) {
            // Same rule: "0" shows the any-time label, and every other value shows the time-based
            // label.
            if (it == "0") binding.tvSchedulePatrolStatus.text = "Setiap Saat"
            else binding.tvSchedulePatrolStatus.text = "Patroli Berdasarkan Waktu"
        }
    }
}
