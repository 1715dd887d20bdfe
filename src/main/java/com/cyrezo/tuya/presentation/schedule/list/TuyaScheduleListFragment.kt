/*
 * Runs the schedule list screen on a TuyaScheduleViewModel that Koin shares with the hosting
 * activity's other fragments. onViewCreated sets the title and starts collecting scheduleListData.
 * It then wires the list and add button and asks for the timers with getTimerTask. Each Resource
 * state toggles the progress bar, then either fills the adapter or shows a toast. Switch taps and
 * confirmed long-press deletes go back through updateTimer, tagged "update" or "delete".
 */
package com.cyrezo.tuya.presentation.schedule.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.utils.customviews.CustomDialog
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaScheduleListBinding
import com.cyrezo.tuya.domain.model.TuyaScheduleListItem
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaScheduleListFragment: Fragment(), TuyaScheduleListAdapter.OnClickListener {
    /**
     * Reassigned in every onCreateView; any read before the first onCreateView throws because the
     * property is lateinit.
     */
    lateinit var binding: FragmentTuyaScheduleListBinding
    private val viewModel: TuyaScheduleViewModel by sharedViewModel()
    /**
     * Built once for each fragment instance, so the same adapter and its current list are
     * reattached when the view is recreated.
     */
    private val adapter: TuyaScheduleListAdapter by lazy { TuyaScheduleListAdapter(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTuyaScheduleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setTitle(getString(R.string.tuya_schedule_title))

        // The collector is started before initAction requests the data with getTimerTask.
        initDataObserver()
        initAction()
    }

    private fun initAction() {
        with(binding) {
            rvSchedule.adapter = adapter
            rvSchedule.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

            btnAdd.setOnClickListener {
                // Navigation is attempted only when the controller reports a current destination.
                if (findNavController().currentDestination != null) {
                    findNavController().navigate(R.id.action_tuyaScheduleListFragment_to_tuyaAddScheduleFragment)
                }
            }
        }

        // Runs on every view creation, so returning to this screen reloads the timers.
        viewModel.getTimerTask()
    }

    private fun initDataObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view lifecycle, collection stops when the view drops below STARTED and
            // restarts when it returns. It ends with the view, not the fragment.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.scheduleListData.collect { result ->
                    when (result) {
                        is Resource.Loading -> {
                            binding.progressbar.isVisible = true
                        }
                        is Resource.Success -> {
                            binding.progressbar.isVisible = false
                            // submitList diffs in the background and ignores the same list
                            // instance. notifyDataSetChanged then forces every visible row to
                            // rebind anyway.
                            adapter.submitList(result.data)
                            adapter.notifyDataSetChanged()
                        }
                        is Resource.Error -> {
                            binding.progressbar.isVisible = false
                            // On error the list already shown stays as it is; only the spinner is
                            // hidden.
                            Toast.makeText(requireContext(), result.errorMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    override fun onActivateClick(item: TuyaScheduleListItem) {
        viewModel.updateTimer(item, "update")
    }

    override fun onItemLongClick(item: TuyaScheduleListItem) {
        // The delete request is sent only from the positive button; the negative button is given
        // no action.
        val dialog = CustomDialog.Builder(requireContext())
            .setMessage("Hapus jadwal ini ?")
            .setPositiveButton("YA") {
                viewModel.updateTimer(item, "delete")
            }
            .setNegativeButton("BATAL")
            .build()
        dialog.show()
    }
}
