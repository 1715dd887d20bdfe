/*
 * Full-width popup with a hold-to-talk button and a close button. Pressing the talk button swaps
 * its image, starts a frame animation, shows the speaking text and calls onTalk(true). Releasing
 * or cancelling restores the idle image and text and calls onTalk(false). close dismisses the
 * window and then calls closePopup.
 */
package com.cyrezo.smartcam.common.ui.popup

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.cyrezo.smartcam.common.R

class PopupTalk(activity: Activity, height: Int) : PopupWindow(
    activity.layoutInflater.inflate(
        R.layout.popup_talk,
        null,
        false
    ), ViewGroup.LayoutParams.MATCH_PARENT, height, false
) {

    // Button event callbacks
    var onTalk: ((Boolean) -> Unit)? = null
    var closePopup: (() -> Unit)? = null

    init {

        val talkback = contentView.findViewById<ImageView>(R.id.talkback_animation)!!
        val tvTalkback = contentView.findViewById<TextView>(R.id.tv_talkback)!!

        val btnClose = contentView.findViewById<ImageButton>(R.id.btn_close)!!
        btnClose.setOnClickListener {
            close()
        }

        val btnTalk = contentView.findViewById<ImageButton>(R.id.btn_talk)!!
        btnTalk.setOnTouchListener { view, event ->
            val button = view as ImageButton
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    button.setBackgroundResource(R.drawable.ic_speak_active)
                    talkback.setBackgroundResource(R.drawable.anim_speak)
                    // The cast throws ClassCastException unless anim_speak inflates to an
                    // AnimationDrawable.
                    val frameAnimation = talkback.background as AnimationDrawable
                    frameAnimation.start()

                    tvTalkback.text = activity.getString(R.string.popup_talk_text_speak)
                    // onTalk(true) fires on press and onTalk(false) on release or cancel.
                    onTalk?.invoke(true)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    button.setBackgroundResource(R.drawable.ic_speak_big)
                    // Relies on a preceding DOWN having set the animation background; the
                    // animation is stopped before the background is replaced by the idle image.
                    val frameAnimation = talkback.background as AnimationDrawable
                    frameAnimation.stop()
                    talkback.setBackgroundResource(R.drawable.ic_speak_ready)

                    tvTalkback.text = activity.getString(R.string.popup_talk_text_hold_to_speak)
                    onTalk?.invoke(false)
                }
            }
            // Consuming every event keeps the button's own click handling from running.
            return@setOnTouchListener true
        }
        // Touches outside do not dismiss the window.
        isOutsideTouchable = false
    }

    fun show(parent: View) {
        showAsDropDown(parent)
        update()
    }

    fun close() {
        dismiss()
        closePopup?.invoke()
    }

}
