/*
 * Runs a device installation and shows its progress. It starts a rotating animation and a
 * two-minute countdown, then collects the view model's installDevice flow and fills the stepper
 * views as states arrive. An Error state leads to the failed page with the same arguments. Step3
 * broadcasts the new device id and saves the device to the server, and a Completed result from
 * that save leads to the success page with the device's details. viewModel.finish runs both on
 * cancel and in onDestroyView.
 */
package com.cyrezo.tuya.presentation.adddevice.installation

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaInstallationBinding
import com.cyrezo.tuya.domain.model.NetworkInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.cyrezo.tuya.presentation.adddevice.installation.view.StepperView
import com.tuya.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class TuyaInstallationFragment: Fragment() {

    private val viewBinding by lazy {
        FragmentTuyaInstallationBinding.inflate(layoutInflater)
    }

    private val viewModel: TuyaInstallationViewModel by viewModel()

    /**
     * This is kept so the cancel button can stop the countdown. It stays null until startTimer
     * runs.
     */
    private var timer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAnimation()
        startTimer()

        viewBinding.btnCancel.setOnClickListener {
            findNavController().apply {
                // Popping the back stack destroys this view, so onDestroyView calls finish as well
                // as the line below.
                popBackStack()
                timer?.cancel()
                viewModel.finish()
            }
        }

        // With no arguments, no installation flow is collected, and only the animation and the
        // countdown run.
        arguments?.run {
            viewLifecycleOwner.lifecycleScope.launch {
                // The block is re-run each time the view reaches STARTED, so installDevice is
                // called again and a fresh flow is collected after the app returns from the
                // background.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // If the key is missing, getParcelable yields null, and the camera flag
                    // defaults to false.
                    viewModel.installDevice(
                        getParcelable<NetworkInfo>("KEY_NETWORK_INFO"),
                        getBoolean("KEY_IS_CAMERA", false)
                    ).collect { state ->
                        when (state) {
                            is TuyaInstallationState.Step1, is TuyaInstallationState.OnQRCompleted -> mark(
                                viewBinding.step1, viewBinding.step2
                            )
                            is TuyaInstallationState.Step2 -> mark(
                                viewBinding.step2, viewBinding.step3
                            )
                            is TuyaInstallationState.Error -> {
                                Toast.makeText(
                                    requireContext(),
                                    state.errorMessage,
                                    Toast.LENGTH_SHORT
                                ).show()
                                // The same arguments are handed on so that Retry on the failed
                                // page can restart with them.
                                findNavController().navigate(R.id.action_to_installation_failed, arguments)
                            }
                            is TuyaInstallationState.Step3 -> { //on success
                                mark(viewBinding.step3)

                                // saveDevice suspends, so the install flow's collection waits
                                // until the server-save flow finishes.
                                saveDevice(state.deviceBean)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        viewModel.finish()
        super.onDestroyView()
    }

    private suspend fun saveDevice(device: DeviceBean) {
        // The broadcast is sent before the server save, whatever that save's result turns out to
        // be.
        activity?.sendBroadcast(Intent("com.cyrezo.tuya.ACTION_GOT_NEW_DEVICES").apply {
            putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL", device.devId)
        })

        viewModel.saveDeviceToServer(device).collect { state ->
            when (state) {
                is TuyaInstallationState.Error -> {
                    Toast.makeText(
                        requireContext(),
                        "Save data to server failed!!!",
                        Toast.LENGTH_SHORT
                    ).show()
                    findNavController().navigate(R.id.action_to_installation_failed, arguments)
                }
                is TuyaInstallationState.Completed -> {
                    findNavController().navigate(
                        R.id.action_to_installation_success, bundleOf(
                            "INSTALLED_DEVICE_ID" to device.devId,
                            "INSTALLED_DEVICE_NAME" to device.name,
                            "INSTALLED_DEVICE_IMAGE" to device.iconUrl,
                            "INSTALLED_DEVICE_TIMEZONE" to device.timezoneId
                        )
                    )
                }
                else -> {}
            }
        }
    }

    private fun initAnimation() {
        viewBinding.ivAnimation.startAnimation(
            AnimationUtils.loadAnimation(requireContext(), R.anim.anim_rotate_loading)
        )
    }

    /**
     * This fills a step and starts only the left progress of the next one. Step3 passes no next
     * step, so nothing beyond it changes.
     */
    fun mark(step: StepperView, nextStep: StepperView? = null) {
        step.setEnable(true)
        nextStep?.setEnableLeftProgress(true)
    }

    private fun startTimer() {
        // The countdown lasts 120000 ms in total and ticks every 1000 ms.
        timer = object: CountDownTimer(120000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                Timber.d("COUNTDOWN => ${millisUntilFinished/1000}")
                val sec = millisUntilFinished/1000
                // For example, 119500 ms gives sec 119, which is shown as 01:59.
                viewBinding.tvTimer.text = String.format("%02d:%02d", (sec % 3600) / 60, sec % 60)

                // The cancel button is enabled on the tick where 90 seconds remain, about 30
                // seconds after the start.
                if(sec == 90L) viewBinding.btnCancel.isEnabled = true
            }

            // Nothing happens when the countdown reaches zero.
            override fun onFinish() {
            }
        }

        timer?.start()
    }

}
