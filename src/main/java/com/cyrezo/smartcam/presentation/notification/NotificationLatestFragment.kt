/*
 * Shows the newest notifications in a list and opens a detail screen for the one tapped.
 * onViewCreated wires the "more" link to the shared main view model, builds the adapter, requests
 * the first load and registers a receiver for the app's own refresh and read broadcasts.
 * onDestroyView unregisters that receiver. Load results come back through the collector in
 * initObserver. That collector toggles the progress bar, list and empty views, and after each
 * success or error broadcasts a stop-refresh action.
 */
package com.cyrezo.smartcam.presentation.notification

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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.NotificationData
import com.cyrezo.smartcam.common.utils.Constants
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.smartcam.databinding.FragmentNotificationLatestBinding
import com.cyrezo.smartcam.presentation.main.MainFragmentViewModel
import com.cyrezo.smartcam.presentation.notification.detail.DetailNotificationActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class NotificationLatestFragment : Fragment() {

    lateinit var binding: FragmentNotificationLatestBinding
    lateinit var latestNotificationAdapter: LatestNotificationAdapter

    private val viewModel: NotificationViewModel by viewModel()
    private val mainFragmentViewModel: MainFragmentViewModel by sharedViewModel()

    /**
     * Handles the read and refresh actions. A read broadcast is also sent by this fragment's own
     * click handler, so a tap reaches the adapter through here.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.cyrezo.smartcam.ACTION_READ_NOTIFICATION" -> {
                    val position = intent?.getIntExtra(Constants.EXTRA_POSITION, -1) ?: -1
                    // Only the first three rows can be marked read. A missing extra gives -1, and
                    // a value such as 5 is also ignored.
                    if (position in 0..2)
                        latestNotificationAdapter.readNotification(position)
                }
                "com.cyrezo.smartcam.ACTION_REFRESH_HOME" -> {
                    // The reload's result is delivered to the collector started in initObserver,
                    // not returned here.
                    viewModel.getLatestNotification()
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Assigned here and read by the click listener, receiver paths and collector, which all
        // run after this point.
        binding = FragmentNotificationLatestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvMore.setOnClickListener {
            mainFragmentViewModel.onClickMenuNotification()
        }

        // A tap first broadcasts the read event, then chooses the screen. isEzviz opens
        // DetailNotificationActivity by class. isTuyaIpc and every other case open activities
        // looked up by class-name string in this package, so renaming those classes breaks only at
        // runtime.
        latestNotificationAdapter = LatestNotificationAdapter { notification, position ->
            onNotificationRead(position)
            if (notification.isEzviz()) {
                startActivity(
                    Intent(
                        requireContext(),
                        DetailNotificationActivity::class.java
                    ).putExtra(Constants.EXTRA_ALARM_INFO, notification)
                )
            }
            else if (notification.isTuyaIpc()){
                startActivity(
                    Intent().setClassName(
                        requireContext().packageName,
                        "com.cyrezo.tuya.presentation.notification.TuyaNotificationIpcActivity"
                    ).putExtra(Constants.EXTRA_ALARM_INFO, notification))
            }
            else {
                startActivity(
                    Intent().setClassName(
                        requireContext().packageName,
                        "com.cyrezo.tuya.presentation.notification.TuyaNotificationActivity"
                    ).putExtra(Constants.EXTRA_ALARM_INFO, notification))
            }
        }

        binding.rvNotification.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = latestNotificationAdapter
        }

        initObserver()
        viewModel.getLatestNotification()
        val filter = IntentFilter()
        filter.addAction("com.cyrezo.smartcam.ACTION_REFRESH_HOME")
        filter.addAction("com.cyrezo.smartcam.ACTION_READ_NOTIFICATION")
        // With RECEIVER_NOT_EXPORTED, only broadcasts from inside this app are delivered.
        context?.let {
            ContextCompat.registerReceiver(it, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated, so the receiver lives only as long as the
        // view.
        context?.unregisterReceiver(receiver)
        super.onDestroyView()
    }

    private fun initObserver() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed and binding
        // is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.notifications.collect { resource ->
                when(resource) {
                    is Resource.Loading -> {
                        binding.progressBar.visible()
                        binding.rvNotification.gone()
                    }
                    is Resource.Success -> {
                        binding.progressBar.gone()
                        binding.rvNotification.visible()
                        // A null list is treated as empty, which shows lvHomeNotif and hides the
                        // "more" link.
                        val data = resource.data?: listOf()
                        if (data.isEmpty()) {
                            binding.tvMore.gone()
                            binding.lvHomeNotif.visible()
                            // Overrides the visible() call just above, so an empty result shows
                            // only the empty-state view.
                            binding.rvNotification.gone()
                        } else {
                            binding.tvMore.visible()
                            binding.lvHomeNotif.gone()
                            binding.rvNotification.visible()
                        }
                        // Set even when the list is empty, so earlier rows are cleared.
                        latestNotificationAdapter.notifications = data
                        context?.let {
                            // setPackage limits delivery to receivers in this app.
                            it.sendBroadcast(Intent("com.cyrezo.smartcam.ACTION_STOP_REFRESH_HOME").setPackage(it.packageName))
                        }
                    }
                    is Resource.Error -> {
                        // The list's visibility is left unchanged here, so after a Loading state
                        // it stays hidden.
                        binding.progressBar.gone()
                        context?.let {
                            it.sendBroadcast(Intent("com.cyrezo.smartcam.ACTION_STOP_REFRESH_HOME").setPackage(it.packageName))
                        }
                        Timber.e("latestNotifError -> ${resource.errorMessage}")
                    }
                }
            }
        }
    }

    /**
     * Sends the tapped position as a package-limited broadcast. The receiver above then applies it
     * only if the position is 0 to 2.
     */
    private fun onNotificationRead(position: Int) {
        val intent = Intent()
        intent.setAction("com.cyrezo.smartcam.ACTION_READ_NOTIFICATION")
        intent.putExtra(Constants.EXTRA_POSITION, position)
        context?.let {
            intent.setPackage(it.packageName)
            it.sendBroadcast(intent)
        }
    }

}
