/*
 * Full-width popup of the given height with a close button and four direction buttons. Each
 * direction button calls its start callback when pressed, and calls stopAny plus its own stop
 * callback when released or cancelled, so a held press maps to one start and one stop. All
 * callbacks are nullable properties set by the owner, and unset ones are skipped. close dismisses
 * the window and then calls closePopup.
 */
package com.cyrezo.smartcam.common.ui.popup

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupWindow
import com.cyrezo.smartcam.common.R

/**
 * The final false makes the window non-focusable.
 */
class PopupPtz(activity: Activity, height: Int) : PopupWindow(
    activity.layoutInflater.inflate(R.layout.popup_ptz, null, false), ViewGroup.LayoutParams.MATCH_PARENT, height, false) {

    // Button event callbacks
    var stopAny: (() -> Unit)? = null
    var startTop: (() -> Unit)? = null
    var stopTop: (() -> Unit)? = null
    var startRight: (() -> Unit)? = null
    var stopRight: (() -> Unit)? = null
    var startBottom: (() -> Unit)? = null
    var stopBottom: (() -> Unit)? = null
    var startLeft: (() -> Unit)? = null
    var stopLeft: (() -> Unit)? = null
    /**
     * Only close calls this, so a dismiss made elsewhere does not reach it.
     */
    var closePopup: (() -> Unit)? = null

    init {
        // The !! turns a layout missing this id into a NullPointerException during construction.
        val btnClose = contentView.findViewById<ImageButton>(R.id.btn_close)!!

        btnClose.setOnClickListener {
            close()
        }

        val btnUp = contentView.findViewById<ImageButton>(R.id.bt_ptz_up)!!
        btnUp.setOnTouchListener { view, event ->
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    startTop?.invoke()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // On release, stopAny runs before the direction-specific stop. Only DOWN, UP
                    // and CANCEL are matched, so MOVE calls neither start nor stop.
                    stopAny?.invoke()
                    stopTop?.invoke()
                }
            }
            // Returning true consumes every event, so the button's own touch handling, such as
            // pressed state and click listeners, never runs.
            return@setOnTouchListener true
        }

        val btnRight = contentView.findViewById<ImageButton>(R.id.bt_ptz_right)!!
        btnRight.setOnTouchListener { view, event ->
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    startRight?.invoke()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    stopAny?.invoke()
                    stopRight?.invoke()
                }
            }
            return@setOnTouchListener true
        }

        val btnBottom = contentView.findViewById<ImageButton>(R.id.bt_ptz_bottom)!!
        btnBottom.setOnTouchListener { view, event ->
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    startBottom?.invoke()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    stopAny?.invoke()
                    stopBottom?.invoke()
                }
            }
            return@setOnTouchListener true
        }

        val btnLeft = contentView.findViewById<ImageButton>(R.id.bt_ptz_left)!!
        btnLeft.setOnTouchListener { view, event ->
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    startLeft?.invoke()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    stopAny?.invoke()
                    stopLeft?.invoke()
                }
            }
            return@setOnTouchListener true
        }
        // Touches outside the window do not dismiss it.
        isOutsideTouchable = false
    }

    fun show(parent: View) {
        showAsDropDown(parent)
        // showAsDropDown places the window below the parent's bottom-left corner; update then
        // applies any pending property changes.
        update()
    }

    fun close() {
        // The window is dismissed before closePopup runs, so the callback sees it already closed.
        dismiss()
        closePopup?.invoke()
    }

}
