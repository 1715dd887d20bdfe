/*
 * Shows the result of a cloud activation in a bottom sheet. An empty failedMessage selects the
 * success illustration and text; any other value selects the failure variant and adds the message
 * in brackets. The caller sets failedMessage before showing the sheet. onSaveInstanceState and
 * onCreate carry it across recreation, and onViewCreated reads it once onCreateView has inflated
 * the binding. The OK button only dismisses the sheet.
 */
package com.cyrezo.tuya.presentation.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.DialogCloudActivationBinding

class CloudActivationDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogCloudActivationBinding
    /**
     * Set this before the dialog is shown. It is shown in onViewCreated and kept in the saved
     * state when the dialog is recreated. Empty means success; any text means failure and is
     * shown in brackets.
     */
    var failedMessage = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        // onCreate runs before onViewCreated, so a restored message decides the variant. When the
        // key is absent, the current value stays.
        savedInstanceState?.getString("failedMessage")?.let { failedMessage = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("failedMessage", failedMessage)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCloudActivationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A message made only of spaces still counts as a failure, because isNotEmpty checks
        // length alone.
        val isFailed = failedMessage.isNotEmpty()
        if (isFailed) {
            binding.ivIllustration.setImageResource(R.drawable.img_cloud_failed)
            binding.tvTitle.text = "Aktivasi Cloud\nBelum Berhasil!"
            binding.tvMessage.text =
                "Aktivasi Cloud Anda belum berhasil.\nSilakan coba kembali beberapa saat lagi.\n[$failedMessage]"
        } else {
            binding.ivIllustration.setImageResource(R.drawable.img_cloud_success)
            binding.tvTitle.text = "Selamat Aktivasi\nCloud Berhasil!"
            binding.tvMessage.text = "Layanan Cloud Anda telah aktif.\nNikmati kemudahan dan kenyamanannya"
        }
        binding.btnOk.setOnClickListener {
            dismiss()
        }
    }
}
