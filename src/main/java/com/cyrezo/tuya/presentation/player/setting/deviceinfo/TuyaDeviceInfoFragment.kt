/*
 * Shows a camera's device details and runs its firmware over-the-air upgrade through a settings
 * view model shared with other screens. On view creation it sets the title, wires the upgrade
 * button, starts collectors for device data, upgrade state, progress and the running flag, and
 * observes the list of upgrade info entries. It requests OTA info last. The upgrade button is
 * enabled when an entry reports status 1 and no upgrade is running, or when an upgrade fails. It
 * is disabled whenever an upgrade starts.
 */
package com.cyrezo.tuya.presentation.player.setting.deviceinfo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrezo.smartcam.common.utils.customviews.CustomDialog
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaDeviceInfoBinding
import com.cyrezo.tuya.presentation.player.setting.TuyaCameraSettingViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaDeviceInfoFragment : Fragment() {

    lateinit var binding: FragmentTuyaDeviceInfoBinding
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the title and upgrade state are
     * shared with the other setting screens.
     */
    private val viewModel: TuyaCameraSettingViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTuyaDeviceInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setTitle(getString(R.string.tuya_device_info_title))
        initAction()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors keep running while the view is at least CREATED, including when stopped.
            // They are cancelled when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each collect runs in its own launch so that one suspended collector does not
                // block the ones after it.
                launch {
                    viewModel.deviceBean.collect {
                        it?.run {
                            binding.tvCurrentVersionValue.text = verSw
                            binding.tvDevIdValue.text = devId
                            binding.tvIpValue.text = ip
                            // Only mac has a fallback; a null MAC shows "-".
                            binding.tvMacValue.text = mac ?: "-"
                        }
                    }
                }

                launch {
                    viewModel.upgradeState.collect {
                        // Any other upgrade state leaves the views unchanged.
                        when (it) {
                            is OTAUpgradeState.OnUpgrading -> {
                                binding.groupProgress.visible()
                            }
                            is OTAUpgradeState.OnSuccess -> {
                                binding.groupProgress.gone()
                                showSuccessUpgradeDialog()
                            }
                            is OTAUpgradeState.OnFailure -> {
                                binding.groupProgress.gone()
                                // A failed upgrade can be started again.
                                binding.btnUpgrade.isEnabled = true
                                showFailedUpgradeDialog(it.message)
                            }
                        }

                    }
                }

                launch {
                    viewModel.upgradeProgress.collect { progress ->
                        binding.progressUpdate.progress = progress
                        // A progress of 42 shows as "42 %".
                        binding.tvProgressPercentage.text = "$progress %"
                    }
                }

                launch {
                    viewModel.isUpgrading.collect {
                        // This also toggles the progress group set by upgradeState, so whichever
                        // flow emits last decides its visibility.
                        binding.groupProgress.visibility = if (it) View.VISIBLE else View.GONE
                        // Disabled while an upgrade runs; a finished one leaves nothing to install.
                        if (it) binding.btnUpgrade.isEnabled = false
                    }
                }
            }
        }
        viewModel.upgradeInfoBeans.observe(viewLifecycleOwner) { list ->
            list?.forEach {
                // Each entry overwrites the label, so after the loop it holds the last entry's
                // value. For example, [status 1 with version 2.0, status 0 with currentVersion
                // 1.5] leaves 1.5.
                binding.tvCurrentLatestValue.text =
                    if (it.upgradeStatus == 1) {
                        it.version
                    } else {
                        it.currentVersion
                    }
            }
            // The first entry with status 1 then overrides the label. In the example above, the
            // label ends at 2.0.
            list.firstOrNull {
                it.upgradeStatus == 1
            }?.let {
                // Checking the running flag keeps a list refresh from re-enabling the button
                // mid-upgrade.
                if (!viewModel.isUpgrading.value) binding.btnUpgrade.isEnabled = true
                binding.tvCurrentLatestValue.text = it.version
            }
        }

        binding.tvDevIdValue.setOnClickListener {
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the view model's deviceSerial, not the devId text shown in the label.
            val clip = ClipData.newPlainText("text", viewModel.deviceSerial)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_LONG).show()
        }

        // Called after the observers are attached so the fetched results reach the views.
        viewModel.getDeviceOTA()
    }

    private fun initAction() {
        binding.btnUpgrade.setOnClickListener {
            viewModel.startOTAUpgrade()
        }
    }

    private fun showSuccessUpgradeDialog() {
        CustomDialog.Builder(requireContext())
            .setTitle("Upgrade berhasil")
            .setMessage("Berhasil Memperbarui Device Firmware.")
            .setPositiveButton("Ok")
            .build()
            .show()
    }

    /**
     * The failure message from OnFailure becomes the dialog body.
     */
    private fun showFailedUpgradeDialog(message: String) {
        CustomDialog.Builder(requireContext())
            .setTitle("Failed")
            .setMessage(message)
            .setPositiveButton("Ok")
            .build()
            .show()
    }
}
