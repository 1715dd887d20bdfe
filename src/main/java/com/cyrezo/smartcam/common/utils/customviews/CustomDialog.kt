/*
 * Shows a dialog that either displays a message or asks for one line of text, with an optional
 * title and up to two buttons. Callers chain setters on Builder and call build(), which passes the
 * Builder's values into the private constructor. The values are applied only in onCreate, which
 * hides each part that was not set. The positive button hands the typed text to its callback, and
 * in input mode it will not close the dialog while the field is empty.
 */
package com.cyrezo.smartcam.common.utils.customviews

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.cyrezo.smartcam.common.databinding.DialogAlertBinding
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible

/**
 * A null button title hides that button, and a null action makes its button only close the dialog.
 */
class CustomDialog (
    context: Context,
    private val dialogType: DialogType = DialogType.MESSAGE,
    private val title: String?,
    private val message: String,
    private val inputText: String,
    private val errMsg: String,
    private val positifButtonTitle: String?,
    private val positifButtonAction: ((String) -> Unit)?,
    private val negatifButtonTitle: String?,
    private val negatifButtonAction: (() -> Unit)?
    ): Dialog(context) {

    private constructor(context: Context, builder: Builder): this(
        context,
        builder.dialogType,
        builder.title,
        builder.message,
        builder.inputText,
        builder.errMsg ,
        builder.positifButtonTitle,
        builder.positifButtonAction,
        builder.negatifButtonTitle,
        builder.negatifButtonAction
    )

    /**
     * Assigned in onCreate, so the views can be reached only after onCreate has run.
     */
    private lateinit var binding: DialogAlertBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Replaces the window's default background, so only the inflated layout's own background
        // is drawn.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if (dialogType == DialogType.MESSAGE) {
            binding.tvMessage.visible()
            binding.etInput.gone()
        } else {
            binding.tvMessage.gone()
            binding.etInput.visible()
            // An empty inputText leaves the field as it was inflated instead of writing blank text
            // over it.
            if (inputText.isNotEmpty()) binding.etInput.setText(inputText)
        }

        // Only a null title hides the header; setTitle takes a non-null String, so an empty title
        // still shows an empty header.
        if (title == null) {
            binding.tvTitle.gone()
        } else {
            binding.tvTitle.visible()
            binding.tvTitle.setText(title)
        }

        if (positifButtonTitle == null) {
            binding.btnPositif.gone()
        } else {
            binding.btnPositif.visible()
        }

        if (negatifButtonTitle == null) {
            binding.btnNegatif.gone()
        } else {
            binding.btnNegatif.visible()
        }

        binding.tvMessage.setText(message)
        binding.btnPositif.setText(positifButtonTitle)
        binding.btnPositif.setOnClickListener {
            // Message dialogs pass an empty string to the positive action.
            val input = if (dialogType == DialogType.INPUT) binding.etInput.text.toString() else ""

            // In input mode an empty field shows errMsg on the field and returns without
            // dismissing, so the user can try again.
            if (dialogType == DialogType.INPUT && input.isEmpty()) {
                binding.etInput.error = errMsg
                return@setOnClickListener
            }

            // The dialog is dismissed before the callback runs; with no action set, the button
            // just closes it.
            this@CustomDialog.dismiss()
            positifButtonAction?.invoke(input)
        }
        binding.btnNegatif.setText(negatifButtonTitle)
        binding.btnNegatif.setOnClickListener {
            this@CustomDialog.dismiss()
            negatifButtonAction?.invoke()
        }
    }

    /**
     * The setters are private, so values change only through the chained functions, each of which
     * returns this Builder. Unset values fall back to MESSAGE, no title, empty strings and no
     * buttons.
     */
    class Builder(private val context: Context) {
        var dialogType: DialogType = DialogType.MESSAGE
            private set
        var title: String? = null
            private set
        var message: String = ""
            private set
        var inputText = ""
            private set
        var errMsg: String = ""
            private set


        var positifButtonTitle: String? = null
            private set
        var positifButtonAction: ((String) -> Unit)? = null
            private set

        var negatifButtonTitle: String? = null
            private set
        var negatifButtonAction: (() -> Unit)? = null
            private set

        fun setDialogType(type: DialogType) = apply { dialogType = type }

        fun setTitle(title: String) = apply { this.title = title }
        fun setMessage(message: String) = apply { this.message = message }

        fun setInputText(inputText: String) = apply { this.inputText = inputText }
        fun setErrorMessage(errMsg: String) = apply { this.errMsg = errMsg }

        fun setPositiveButton(buttonText: String, action: ((String) -> Unit)? = null) = apply {
            positifButtonTitle = buttonText
            positifButtonAction = action
        }

        fun setNegativeButton(buttonText: String, action: (() -> Unit)? = null) = apply {
            negatifButtonTitle = buttonText
            negatifButtonAction = action
        }

        fun build() = CustomDialog(
            context,
            this
        )
    }

    enum class DialogType {
        MESSAGE,
        INPUT
    }

}
