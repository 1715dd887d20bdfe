/*
 * Lets the user choose between two patrol schedule modes, "0" for all day and "1" for a time
 * window, and save the choice through the shared PTZ view model. When the view is created, the
 * fragment fills the list, attaches observers and asks the view model for the stored mode and
 * times, which then arrive to select a row and set the two time pickers. Save sends only
 * currentMode. A successful mode "1" save then sends the picker times as a second call. The
 * loading dialog stays open across both calls and closes on the final result.
 */
package com.cyrezo.tuya.presentation.player.ptz.patrol.schedule

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.data.Result
import com.cyrezo.tuya.databinding.FragmentTuyaPatrolScheduleModeBinding
import com.cyrezo.tuya.presentation.player.ptz.TuyaPtzViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaPatrolScheduleModeFragment : Fragment() {

    private lateinit var binding: FragmentTuyaPatrolScheduleModeBinding
    /**
     * The Koin sharedViewModel delegate scopes the view model to the host activity, so other PTZ
     * screens in that activity see the same instance and its state.
     */
    private val viewModel: TuyaPtzViewModel by sharedViewModel()
    private val patrolScheduleAdapter: PatrolScheduleModeAdapter by lazy {
        // The adapter reports a tapped row's mode id here. That id updates currentMode and the
        // picker visibility exactly as a value loaded from the view model does.
        PatrolScheduleModeAdapter(::onModeChange)
    }

    /**
     * Built on first use, which is the first Loading result, and reused for every later save.
     */
    private val loadingDialog by lazy {
        Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.tuya_dialog_loading)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val loadingIcon: ImageView = findViewById(R.id.iv_loading)!!
            val loadingAnimation: Animation =
                AnimationUtils.loadAnimation(requireContext(), R.anim.anim_rotate_loading)
            loadingIcon.run {
                // An ImageView has no setOnShowListener, so this call resolves to the enclosing
                // Dialog. The rotation therefore restarts each time the dialog is shown, not only
                // once.
                setOnShowListener { startAnimation(loadingAnimation) }
            }
            val loadingMessage: TextView = findViewById(R.id.tv_message)!!
            val message = "Menyimpan"
            loadingMessage.text = message
        }
    }

    /**
     * The mode id sent on Save. It stays empty until cruiseTimeMode emits or the user taps a row.
     */
    private var currentMode: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentTuyaPatrolScheduleModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached before getCruiseTime runs at the end of this method, so the
        // loaded values land in the list and pickers.
        initLiveDataObserver()

        binding.rvPatrolScheduleMode.run {
            setHasFixedSize(true)
            LinearLayoutManager(requireContext()).run {
                layoutManager = this
            }
            adapter = patrolScheduleAdapter
        }

        // These ids are the values compared against "1" in onModeChange and in the save result
        // handler. Only "1" shows the time pickers and triggers the second save call.
        val listPatrolModeData = listOf(
            PatrolScheduleModeData(
                "0",
                "Patroli Setiap Hari",
                "Patroli aktif selama 24x7",
            ),
            PatrolScheduleModeData(
                "1",
                "Patroli Berdasarkan Waktu",
                "Patroli aktif sesuai jadwal waktu yang telah ditentukan",
            )
        )
        patrolScheduleAdapter.patrolScheduleMode = listPatrolModeData
        binding.btnCancel.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.btnSave.setOnClickListener {
            // Only the mode goes out here. For mode "1" the times are read from the pickers later,
            // once the mode call succeeds.
            viewModel.setCruiseTimeMode(currentMode)
        }

        // Loads the stored mode and times. The results come back through the cruiseTimeMode,
        // cruiseStartTime and cruiseEndTime observers.
        viewModel.getCruiseTime()
    }

    private fun initLiveDataObserver() {
        viewModel.run {
            cruiseTimeMode.observe(viewLifecycleOwner) {
                // Selects the matching row. Setting currentMode as well means pressing Save
                // without touching the list resends the loaded mode.
                patrolScheduleAdapter.changeMode(it)
                onModeChange(it)
            }
            cruiseStartTime.observe(viewLifecycleOwner) {
                // Expects "hour:minute" text, e.g. "08:30" gives hour 8 and minute 30. Text
                // without a colon throws IndexOutOfBoundsException, and a non-numeric part throws
                // NumberFormatException.
                val startParts = it.split(":")
                val startHour = startParts[0].toInt()
                val startMinute = startParts[1].toInt()
                // TimePicker gained hour and minute in API 23. Older devices use the deprecated
                // currentHour and currentMinute setters.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.timePickerStart.hour = startHour
                    binding.timePickerStart.minute = startMinute
                } else {
                    @Suppress("DEPRECATION")
                    binding.timePickerStart.currentHour = startHour
                    @Suppress("DEPRECATION")
                    binding.timePickerStart.currentMinute = startMinute
                }
            }
            cruiseEndTime.observe(viewLifecycleOwner) {
                // Parsed the same way as the start time, e.g. "17:45" gives hour 17 and minute 45.
                val endParts = it.split(":")
                val endHour = endParts[0].toInt()
                val endMinute = endParts[1].toInt()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.timePickerEnd.hour = endHour
                    binding.timePickerEnd.minute = endMinute
                } else {
                    @Suppress("DEPRECATION")
                    binding.timePickerEnd.currentHour = endHour
                    @Suppress("DEPRECATION")
                    binding.timePickerEnd.currentMinute = endMinute
                }
            }

            lifecycleScope.launch {
                // Both child collectors run side by side while the view lifecycle is at least
                // CREATED. They are cancelled when the view is destroyed, so binding access stays
                // tied to a live view.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        onSetCruiseTimeMode.collect {
                            when (it) {
                                is Result.Loading -> {
                                    loadingDialog.show()
                                }
                                is Result.Success -> {
                                    // The success data is the saved mode. For "1" the dialog is
                                    // left open because the onSetCruiseTime collector below
                                    // dismisses it after the time call.
                                    if (it.data == "1") {
                                        val startHour: Int
                                        val startMinute: Int
                                        val endHour: Int
                                        val endMinute: Int
                                        // Reads the pickers with the same API 23 split used when
                                        // setting them.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            startHour = binding.timePickerStart.hour
                                            startMinute = binding.timePickerStart.minute

                                            endHour = binding.timePickerEnd.hour
                                            endMinute = binding.timePickerEnd.minute
                                        } else {
                                            @Suppress("DEPRECATION")
                                            startHour = binding.timePickerStart.currentHour
                                            @Suppress("DEPRECATION")
                                            startMinute = binding.timePickerStart.currentMinute

                                            @Suppress("DEPRECATION")
                                            endHour = binding.timePickerEnd.currentHour
                                            @Suppress("DEPRECATION")
                                            endMinute = binding.timePickerEnd.currentMinute
                                        }
                                        // No zero padding is added, so 8:05 becomes "8:5" and
                                        // 17:30 becomes "17:30".
                                        val startTime = "$startHour:$startMinute"
                                        val endTime = "$endHour:$endMinute"
                                        setCruiseTiming(startTime, endTime)
                                    } else {
                                        // Mode "0" needs no time call, so the flow ends after one
                                        // request.
                                        loadingDialog.dismiss()
                                        Toast.makeText(
                                            requireContext(),
                                            "Operation success",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                                is Result.Error -> {
                                    // A failed mode save ends the flow, and no time call is made.
                                    loadingDialog.dismiss()
                                    Toast.makeText(
                                        requireContext(),
                                        it.errorMessage,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                else -> {}
                            }
                        }
                    }
                    launch {
                        // Result of the second call, made only after a successful mode "1" save.
                        // Its success data is the message shown in the toast.
                        onSetCruiseTime.collect {
                            when (it) {
                                is Result.Success -> {
                                    loadingDialog.dismiss()
                                    Toast.makeText(
                                        requireContext(),
                                        it.data,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                is Result.Error -> {
                                    // A failed time save still closes the dialog that was opened
                                    // by the mode save.
                                    loadingDialog.dismiss()
                                    Toast.makeText(
                                        requireContext(),
                                        it.errorMessage,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by both the adapter and the mode observer. "1" shows the time picker group, and any
     * other value, including the empty initial mode, hides it.
     */
    private fun onModeChange(mode: String) {
        currentMode = mode
        if (mode == "1") {
            binding.groupTimePicker.visible()
        } else {
            binding.groupTimePicker.gone()
        }
    }
}
