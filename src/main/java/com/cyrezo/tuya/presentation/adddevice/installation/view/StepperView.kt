/*
 * A step indicator that inflates view_stepper into itself, holding an icon, a title and a progress
 * bar on each side. Callers or XML attributes set the icon and text, choose which bars show and
 * decide whether each bar is filled. setEnable controls the icon's enabled state and the right bar
 * together, while the left bar is set on its own.
 */
package com.cyrezo.tuya.presentation.adddevice.installation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes

import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.tuya.R

class StepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val ivIcon: ImageView
    private val tvTitle: TextView
    private val rightProgress: ProgressBar
    private val leftProgress: ProgressBar

    init {
        // The views are looked up straight after inflation, and the !! fails at once if the layout
        // lacks any of these ids.
        inflate(context, R.layout.view_stepper, this)

        ivIcon = findViewById(R.id.iv_icon)!!
        tvTitle = findViewById(R.id.tv_title)!!
        rightProgress = findViewById(R.id.rightProgress)!!
        leftProgress = findViewById(R.id.leftProgress)!!

        // Attributes are applied only after all four views are bound, because getAttribute writes
        // to them.
        getAttribute(attrs)
    }

    fun setIcon(@DrawableRes drawable: Int) {
        ivIcon.setImageResource(drawable)
    }

    fun setText(text: String) {
        tvTitle.text = text
    }

    fun setEnable(enable: Boolean) {
        ivIcon.isEnabled = enable
        // With the bar's default max of 100, enabling fills it completely and disabling empties
        // it.
        if (enable) {
            rightProgress.progress = 100
        } else {
            rightProgress.progress = 0
        }
    }

    fun setEnableLeftProgress(enable: Boolean) {
        if (enable) {
            leftProgress.progress = 100
        } else {
            leftProgress.progress = 0
        }
    }

    private fun getAttribute(attrs: AttributeSet?) {
        // Without XML attributes nothing is set here, so the views keep what the layout gives
        // them.
        attrs?.let {
            // Load the attributes using the typed array
            val typedArray = context.obtainStyledAttributes(it, R.styleable.StepperView, 0, 0)

            // From here, set value
            ivIcon.setImageDrawable(typedArray.getDrawable(R.styleable.StepperView_sv_icon))
            tvTitle.text = typedArray.getString(R.styleable.StepperView_sv_text)

            // Missing booleans default to false, so a stepper declared without them is disabled
            // and shows neither bar.
            setEnable(typedArray.getBoolean(R.styleable.StepperView_sv_enable, false))
            if (typedArray.getBoolean(R.styleable.StepperView_sv_show_left_progress, false)) {
                leftProgress.visible()
            } else {
                leftProgress.gone()
            }

            if (typedArray.getBoolean(R.styleable.StepperView_sv_show_right_progress, false)) {
                rightProgress.visible()
            } else {
                rightProgress.gone()
            }

            // Make sure to recycle
            typedArray.recycle()
        }
    }
}
