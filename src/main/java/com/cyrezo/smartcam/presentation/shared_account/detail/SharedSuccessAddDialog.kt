package com.cyrezo.smartcam.presentation.shared_account.detail

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Tells that the sharing account was created; OK hands on to onOk. The system recreates it
 * without onOk (after a rotation, say); OK then closes the screen beneath, as onOk does.
 */
class SharedSuccessAddDialog(private val onOk: (() -> Unit)? = null) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage("Akun berbagi telah berhasil\ndibuat.")
            .setPositiveButton("OK") { _, _ -> onOk?.invoke() ?: requireActivity().finish() }
            .create()
}
