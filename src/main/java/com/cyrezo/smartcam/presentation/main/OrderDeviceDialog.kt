/*
 * Shows a title-less dialog whose message is an HTML string with tappable links and a single
 * button that closes it. The caller passes the message text and a context, and all view setup
 * happens in onCreate once the dialog is shown.
 */
package com.cyrezo.smartcam.presentation.main

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Window
import com.cyrezo.smartcam.databinding.DialogOrderDeviceBinding

class OrderDeviceDialog (
    private val message: String,
    context: Context
): Dialog(context) {

    private lateinit var binding: DialogOrderDeviceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, or the window feature request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DialogOrderDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A colour of 0 is fully transparent, so only the inflated layout's own background is
        // drawn.
        window!!.setBackgroundDrawable(ColorDrawable(0))

        initView()
    }

    private fun initView() {
        // The flags overload of fromHtml exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.tvMessage.text = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
        } else {
            binding.tvMessage.text = Html.fromHtml(message);
        }

        // Without this movement method, links in the parsed HTML render but do not respond to
        // taps.
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.btnOk.setOnClickListener {
            dismiss()
        }
    }
}
