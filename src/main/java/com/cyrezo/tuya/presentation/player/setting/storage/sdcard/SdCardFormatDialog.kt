/*
 * Shows the progress of an SD card format in a dialog that cannot be cancelled. While the fragment
 * is started, a receiver takes progress broadcasts and moves the bar and the percentage text. At
 * 100 it swaps to the success view, makes the dialog cancelable and tells the storage ViewModel.
 * That ViewModel is shared with the host activity, so the storage screen sees the success too.
 */
package com.cyrezo.tuya.presentation.player.setting.storage.sdcard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.tuya.databinding.DialogSdCardFormattingBinding
import com.cyrezo.tuya.presentation.player.setting.storage.TuyaStorageViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The sdCardFormatDialog destination: shows the format progress that TuyaService broadcasts from
 * data point 117, and the success view once it reaches 100.
 */
class SdCardFormatDialog : DialogFragment() {

    private lateinit var binding: DialogSdCardFormattingBinding
    private val viewModel: TuyaStorageViewModel by sharedViewModel()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra reads as 0; only a null intent ends the call.
            val progress = intent?.getIntExtra("com.cyrezo.smartcam.EXTRA_SD_CARD_FORMAT_PROGRESS", 0) ?: return
            binding.progressUpdate.progress = progress
            binding.tvProgressPercentage.text = "$progress %"
            // Example: a broadcast of 40 sets the bar and shows "40 %" while the dialog stays up;
            // only exactly 100 switches to the success view.
            if (progress == 100) {
                binding.groupProgress.gone()
                binding.ivSuccessIllustration.visible()
                binding.tvProgressNote.text = "SD Card berhasil diformat."
                isCancelable = true
                viewModel.formatSdCardSuccess()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSdCardFormattingBinding.inflate(inflater, container, false)
        // Stays up until the format is done.
        isCancelable = false
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Not exported, so only broadcasts from within the app reach it. It is registered here and
        // unregistered in onStop, so it listens only while the dialog is started, and broadcasts
        // sent while it is stopped are lost.
        ContextCompat.registerReceiver(
            requireContext(), receiver,
            IntentFilter("com.cyrezo.tuya.ACTION_GOT_FORMAT_SD_CARD_PROGRESS"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStop() {
        requireContext().unregisterReceiver(receiver)
        super.onStop()
    }
}
