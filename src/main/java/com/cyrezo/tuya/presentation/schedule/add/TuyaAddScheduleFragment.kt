/*
 * Builds a timer task from a time picker, a notification switch and two condition cards, then
 * hands it to the view model on save. The view model is shared with the activity, so the status
 * and recurring days picked on the condition screen come back here through newTimerTask. The
 * picked hour and minute are also kept in the view model, which lets onResume put them back after
 * that screen is closed. Leaving by system back or by a NavigateToBack event clears the timer and
 * then pops the back stack.
 */
package com.cyrezo.tuya.presentation.schedule.add

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaAddScheduleBinding
import com.cyrezo.tuya.domain.model.ScheduleConditionType
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleUIState
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import kotlin.LazyThreadSafetyMode

class TuyaAddScheduleFragment : Fragment() {

    private lateinit var binding: FragmentTuyaAddScheduleBinding
    /**
     * Scoped to the activity, so every fragment that uses the same owner sees one instance and its
     * state. The unsynchronized lazy suits access from the main thread.
     */
    private val viewModel: TuyaScheduleViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel(owner = {
            ViewModelOwner.from(requireActivity(), requireActivity())
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTuyaAddScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setTitle(getString(R.string.tuya_setting_title_setting))

        initDataObserver()
        initAction()
    }

    private fun initAction() {
        viewModel.setTitle(getString(R.string.tuya_schedule_button_add))

        binding.timePicker.setIs24HourView(true)
        binding.cardCondition.setOnClickListener {
            findNavController()
                .navigate(
                    R.id.action_tuyaAddScheduleFragment_to_tuyaScheduleConditionFragment,
                    Bundle().apply {
                        // Both cards open the same destination, and the enum stored under this key
                        // says which condition is being edited.
                        this.putSerializable("ARGUMENT_CONDITION_TYPE", ScheduleConditionType.STATUS)
                    })
        }

        binding.cardRecurring.setOnClickListener {
            findNavController()
                .navigate(
                    R.id.action_tuyaAddScheduleFragment_to_tuyaScheduleConditionFragment,
                    Bundle().apply {
                        this.putSerializable(
                            "ARGUMENT_CONDITION_TYPE",
                            ScheduleConditionType.RECURRING
                        )
                    })
        }

        binding.btnSave.setOnClickListener {
            // The picker is in 24-hour mode, so hour 7 and minute 5 become "07:05" and hour 0
            // becomes "00".
            val time = String.format(
                "%02d:%02d",
                binding.timePicker.currentHour,
                binding.timePicker.currentMinute,
            )
            viewModel.addTimerTask(time, binding.switchNotification.isChecked)
        }

        binding.tvConditionLabel.text = viewModel.deviceName
        binding.switchNotification.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.tvNotificationInfo.text = getString(R.string.tuya_schedule_label_on)
            } else {
                binding.tvNotificationInfo.text = getString(R.string.tuya_schedule_label_off)
            }
        }
    }

    private fun initDataObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run while the view is at least CREATED and are cancelled when the
            // view is destroyed, so they never touch a binding that is gone.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Each emission refreshes both card descriptions from the task being built.
                    viewModel.newTimerTask.collect { newTimerTask ->
                        checkRecurring(newTimerTask.days)
                        checkStatus(newTimerTask.isStatusOn)
                    }
                }

                launch {
                    viewModel.uiEvent.collect { event ->
                        when (event) {
                            is TuyaScheduleUIState.NavigateToBack -> onBackPressed()
                            is TuyaScheduleUIState.CommonError -> Toast.makeText(
                                requireContext(),
                                event.errorMessage,
                                Toast.LENGTH_SHORT
                            ).show()
                            else -> {
                                // left blank, no action needed for other UI State.
                            }
                        }
                    }
                }
            }
        }
    }

    private fun checkStatus(statusOn: Boolean?) {
        // Null means no status has been chosen yet and shows the placeholder. True shows the on
        // label and false shows the off label.
        statusOn?.let {
            if (it) {
                binding.tvConditionDesc.text = getString(R.string.tuya_schedule_label_on)
            } else {
                binding.tvConditionDesc.text = getString(R.string.tuya_schedule_label_off)
            }
        } ?: run {
            binding.tvConditionDesc.text = getString(R.string.tuya_schedule_label_condition_desc)
        }
    }

    private fun checkRecurring(days: List<String>) {
        // For example, ["Mon", "Wed"] shows as "Mon, Wed". An empty list shows the default
        // recurring label.
        if (days.isNotEmpty()) {
            binding.tvRecurringDesc.text = days.joinToString(separator = ", ")
        } else {
            binding.tvRecurringDesc.text = getString(R.string.tuya_schedule_label_recurring_day)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this ties the callback to the fragment's lifecycle, so it is removed with the
        // fragment. While the fragment is active, the system back button also goes through
        // clearTimer.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Restoring depends on hour and minutes being set together, as the listener below does. If
        // hour is set but minutes is null, the !! throws.
        viewModel.hour?.let {
            binding.timePicker.hour = it
            binding.timePicker.minute = viewModel.minutes!!
        }
        // Every change the user makes is copied into the view model, so the time survives a trip
        // to the condition screen and back.
        binding.timePicker.setOnTimeChangedListener { _, hourOfDay, minute ->
            viewModel.hour = hourOfDay
            viewModel.minutes = minute
        }
    }

    private fun onBackPressed() {
        // The timer is cleared before the screen is popped, so the next time this screen opens it
        // starts from an empty task.
        viewModel.clearTimer()
        findNavController().popBackStack()
    }

}
