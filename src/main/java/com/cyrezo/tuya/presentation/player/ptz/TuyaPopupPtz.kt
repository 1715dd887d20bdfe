/*
 * Shows a full-width popup of the given height that hosts a navigation graph of PTZ, site and
 * patrol screens, dropped below an anchor view. A destination listener changes the header title
 * and the back, close and edit buttons to match the current screen, and records in isRoot whether
 * that screen is the PTZ root. close() pops one level when not at the root, then dismisses and
 * calls closePopup. The owner hooks in through the three callbacks. It must call destroy() when
 * finished so the listener is removed from the NavController.
 */
package com.cyrezo.tuya.presentation.player.ptz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.tuya.R

class TuyaPopupPtz(inflater: LayoutInflater, parent: ViewGroup,  height: Int) : PopupWindow(
    inflater.inflate(R.layout.tuya_popup_ptz, parent, false),
    WindowManager.LayoutParams.MATCH_PARENT,
    height,
) {

    var closePopup: (() -> Unit)? = null
    var onBackClick: (() -> Unit)? = null
    var onEditClick: (() -> Unit)? = null

    /**
     * Using !! makes construction fail at once if the layout lacks any of these views.
     */
    private val btnBack = contentView.findViewById<ImageButton>(R.id.btn_back)!!
    private val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)!!
    private val btnClose = contentView.findViewById<ImageButton>(R.id.btn_close)!!
    private val btnEdit = contentView.findViewById<ImageButton>(R.id.btn_edit)!!
    private val container = contentView.findViewById<FragmentContainerView>(R.id.nav_host)!!

    /**
     * True only while the PTZ destination is shown; close() reads it.
     */
    var isRoot = true
    /**
     * The three patrol destinations do not touch btnEdit, so it stays as the previous destination
     * left it.
     */
    private val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
        when (destination.id) {
            R.id.tuyaPtzFragment -> {
                tvTitle.text = contentView.context.getString(R.string.popup_ptz_title_ptz)
                btnBack.gone()
                btnClose.visible()
                btnEdit.gone()
                isRoot = true
            }
            R.id.tuyaSiteFragment -> {
                tvTitle.text = contentView.context.getString(R.string.popup_ptz_title_site)
                btnBack.visible()
                btnClose.gone()
                btnEdit.visible()
                isRoot = false
            }
            R.id.tuyaPatrolFragment -> {
                tvTitle.text = contentView.context.getString(R.string.popup_ptz_title_patrol)
                btnBack.visible()
                btnClose.visible()
                isRoot = false
            }
            R.id.tuyaPatrolModeFragment -> {
                tvTitle.text = contentView.context.getString(R.string.popup_ptz_title_patrol_mode)
                btnBack.visible()
                btnClose.visible()
                isRoot = false
            }
            R.id.tuyaPatrolScheduleModeFragment -> {
                tvTitle.text = contentView.context.getString(R.string.popup_ptz_title_patrol_schedule)
                btnBack.visible()
                btnClose.visible()
                isRoot = false
            }
        }
    }

    /**
     * The cast throws unless the nav_host container already holds a NavHostFragment when the popup
     * is built.
     */
    private var navController: NavController =
        (container.getFragment() as NavHostFragment).navController

    init {
        // Button back click
        btnBack.setOnClickListener {
            // Popping first lets the listener update the header before the owner's callback runs.
            navController.popBackStack()
            onBackClick?.invoke()
        }

        // Button close click
        btnClose.setOnClickListener {
            close()
        }

        // Button edit click
        btnEdit.setOnClickListener {
            // After an edit click, close shows and edit hides until the next destination change
            // resets them.
            onEditClick?.invoke()
            btnClose.visible()
            btnEdit.gone()
        }

        navController.addOnDestinationChangedListener(listener)
        // Touches outside the popup do not dismiss it.
        isOutsideTouchable = false
    }

    fun show(view: View) {
        showAsDropDown(view)
        // Applies the current window attributes to the popup now that it is showing.
        update()
    }

    fun close() {
        // Pops only one destination, so from a screen two levels deep the graph is left one level
        // above the root.
        if (!isRoot) navController.popBackStack()
        dismiss()
        closePopup?.invoke()
    }

    fun destroy() {
        // Undoes the registration made in init. Without it, the NavController keeps a reference to
        // this popup's views.
        navController.removeOnDestinationChangedListener(listener)
    }

}
