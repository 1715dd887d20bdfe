package com.cyrezo.smartcam.common.utils.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button that, while loading, is disabled and shows "Memuat..." in place of its text.
 */
class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {
    private var label: CharSequence? = null

    fun showLoading() {
        if (label == null) label = text
        text = "Memuat..."
        isEnabled = false
    }

    fun hideLoading() {
        label?.let { text = it }
        label = null
        isEnabled = true
    }
}
