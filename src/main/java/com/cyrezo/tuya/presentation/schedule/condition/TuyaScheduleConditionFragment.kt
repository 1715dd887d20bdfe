/*
 * Shows the adapter's checkbox list for the condition type passed in the arguments and saves the
 * chosen labels through the activity-scoped TuyaScheduleViewModel. That view model also supplies
 * the draft timer task whose values are preselected. The screen is left either directly on Cancel
 * or when the view model emits NavigateToBack, which the fragment collects only while its view is
 * started.
 */
package com.cyrezo.tuya.presentation.schedule.condition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaScheduleConditionBinding
import com.cyrezo.tuya.domain.model.ScheduleConditionType
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleUIState
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleViewModel

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaScheduleConditionFragment: Fragment() {
    private lateinit var binding: FragmentTuyaScheduleConditionBinding

    private val viewModel: TuyaScheduleViewModel by sharedViewModel()

    private val adapter by lazy {
        // After each tap the adapter reports whether any label is checked, and that result enables
        // or disables OK.
        TuyaScheduleConditionAdapter(::setSaveButtonEnabled)
    }

    private val conditionType by lazy {
        // Without arguments this is null, and initAction then wires only Cancel.
        arguments?.let { it.get("ARGUMENT_CONDITION_TYPE") as ScheduleConditionType }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTuyaScheduleConditionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setTitle(getString(R.string.tuya_schedule_add_title))

        initDataObserver()
        initAction()
    }

    private fun initDataObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts when the view returns to it, so events
            // are handled only while the view is visible. Event types other than NavigateToBack
            // are ignored.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvent.collect {
                    when(it){
                        is TuyaScheduleUIState.NavigateToBack -> {
                            findNavController().popBackStack()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun initAction() {
        conditionType?.let { type->
            adapter.setCondition(type, viewModel.newTimerTask.value)

            binding.rvCondition.apply {
                adapter = this@TuyaScheduleConditionFragment.adapter
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            }

            binding.btnOk.setOnClickListener {
                // Passes the adapter's live list, so the saved labels are whatever is checked at
                // the moment of the tap.
                viewModel.saveNewTimerCondition(type, adapter.checkedItems)
            }
        }

        binding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }

        // Runs after the list and buttons are wired, whether or not a condition type was given.
        viewModel.checkConditionData()
    }

    private fun setSaveButtonEnabled(enable: Boolean) {
        binding.btnOk.isEnabled = enable
    }
}
