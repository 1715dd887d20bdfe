/*
 * Home screen that puts the latest-notifications panel and a camera list into child containers,
 * with the camera list in a bottom sheet that works together with a pull-to-refresh. A pull sends
 * the ACTION_REFRESH_HOME broadcast, and a receiver stops the spinner when
 * ACTION_STOP_REFRESH_HOME comes back. That receiver is registered in onViewCreated and
 * unregistered in onDestroyView, so it only exists while the view does. Expanding the sheet
 * cancels and disables refreshing, and collapsing it enables refreshing again. Observed user data
 * fills the avatar and the greeting.
 */
package com.cyrezo.smartcam.presentation.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.databinding.FragmentHomeBinding
import com.cyrezo.smartcam.presentation.camera_list.CameraListFragment
import com.cyrezo.smartcam.presentation.notification.NotificationLatestFragment
import org.koin.android.ext.android.inject

/**
 * Sent whenever the user pulls to refresh; this fragment never receives it itself.
 */
const val ACTION_REFRESH_HOME = "com.cyrezo.smartcam.ACTION_REFRESH_HOME"
/**
 * The only action the receiver handles, and its only effect is hiding the refresh spinner.
 */
const val ACTION_STOP_REFRESH_HOME = "com.cyrezo.smartcam.ACTION_STOP_REFRESH_HOME"

class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private val userData by inject<UserData>()

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Replacing rather than adding means a recreated view swaps out whatever child fragment
        // sits in each container instead of stacking a second one.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        childFragmentManager
            .beginTransaction()
            .replace(R.id.notification_container, NotificationLatestFragment())
            .commit()
        childFragmentManager
            .beginTransaction()
            .replace(R.id.frame_device, CameraListFragment())
            .commit()
        // from() throws unless frameDevice sits in a CoordinatorLayout and carries a
        // BottomSheetBehavior in the layout.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.frameDevice)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // While expanded, any running spinner is stopped and new pulls are blocked, so
                    // refreshing cannot start under the open sheet.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.swipeRefresh.isRefreshing = false
                        binding.swipeRefresh.isEnabled = false
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding.swipeRefresh.isEnabled = true
                    }

                    else -> {

                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        // Keep the sheet's peek height in sync with the placeholder view's measured height
        binding.viewPeekHeight.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (view.height != (oldBottom - oldTop)) {
                bottomSheetBehavior.peekHeight = view.measuredHeight
            }
        }

        // Does nothing once the fragment is detached; otherwise it starts the named service in
        // this app's package with a boolean logout extra.
        binding.ivAvatar.setOnClickListener {
            context?.let { context ->
                val intent = Intent().apply {
                    setClassName(
                        context.packageName,
                        "com.cyrezo.tuya.TuyaService"
                    )
                    putExtra("logoutTuya", true)
                }
                context.startService(intent)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so updates stop with the view. A null user loads the
        // placeholder avatar, and the greeting falls back from fullName to username.
        userData.liveData.observe(viewLifecycleOwner) {
            Glide.with(binding.ivAvatar.context)
                .load(it?.profilePicture)
                .placeholder(R.drawable.ic_avatar_mysooltan)
                .into(binding.ivAvatar)
            binding.tvGreeting.text = getString(R.string.greeting_name, it?.fullName ?: it?.username)
        }

        binding.swipeRefresh.apply {
            // The offsets are pixels, so the spinner starts and ends 200 px lower than the
            // defaults at any screen density.
            setProgressViewOffset(
                true,
                progressViewStartOffset + 200,
                progressViewEndOffset + 200
            )
            setOnRefreshListener {
                context?.sendBroadcast(
                    Intent(ACTION_REFRESH_HOME)
                )
            }
        }
        val filter = IntentFilter().apply {
            addAction(ACTION_STOP_REFRESH_HOME)
        }
        // NOT_EXPORTED lets only this app's broadcasts reach the receiver; together with the
        // unregister in onDestroyView, this keeps one registration per view.
        context?.let { ContextCompat.registerReceiver(it, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED) }
    }

    /**
     * Reads binding, which is safe only because it is registered solely while the view exists.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                ACTION_STOP_REFRESH_HOME -> {
                    binding.swipeRefresh.isRefreshing = false
                }
            }
        }
    }

    override fun onDestroyView() {
        context?.unregisterReceiver(receiver)
        super.onDestroyView()
    }


}
