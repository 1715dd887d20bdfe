/*
 * Shows a paged list of notifications with multi-select deletion, a date-range filter and a detail
 * screen for each notification type. Paging data comes from NotificationViewModel and is submitted
 * to NotificationAdapter. refreshData re-requests that data with the current startDate and
 * endDate. Selection mode is shared state: it sets a flag on the adapter and flags on the shared
 * MainFragmentViewModel. Read status goes through a broadcast that the fragment sends and also
 * receives: the receiver is registered in onViewCreated and removed in onDestroyView, and it tells
 * the adapter which position was read.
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
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.common.domain.model.NotificationData
import com.cyrezo.smartcam.common.utils.Constants
import com.cyrezo.smartcam.common.utils.DateUtils
import com.cyrezo.smartcam.common.utils.customviews.CustomDialog
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.smartcam.databinding.FragmentNotificationBinding
import com.cyrezo.smartcam.presentation.main.MainFragmentViewModel
import com.cyrezo.smartcam.presentation.notification.detail.DetailNotificationActivity
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationFragment : Fragment() {
	// UI
	lateinit var binding: FragmentNotificationBinding
	internal val viewModel: NotificationViewModel by viewModel()
	private val mainViewModel: MainFragmentViewModel by sharedStateViewModel()
	/**
	 * Lazy, so the adapter is built on first use; a long click enters selection mode and a click
	 * goes to onClick with the item and its position.
	 */
	internal val notificationAdapter: NotificationAdapter by lazy {
		NotificationAdapter(
			{ onLongClick() },
			{ notification, position -> onClick(notification, position) }
		)
	}

	/**
	 * Both dates are "yyyy-MM-dd" strings, or null when no filter is active; refreshData passes
	 * them straight to getNotification.
	 */
	private var startDate: String? = null
	private var endDate: String? = null
	/**
	 * Holds the picker's raw millisecond pair and is reset to (0L, 0L) when the filter is cleared.
	 */
	private var selectionDate = Pair(0L, 0L)

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentNotificationBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Init Observer
		initObserver()
		// Init listener
		binding.btnMenu.setOnClickListener { showPopupMenu(it) }
		binding.btnSelectAll.setOnClickListener { selectAllNotif(true) }
		// Both dates are nulled before refreshData, so the reload asks for the unfiltered list.
		binding.btnCancelFilter.setOnClickListener {
			selectionDate = Pair(0L, 0L)
			startDate = null
			endDate = null
			binding.rlFilter.gone()
			refreshData()
		}
		binding.btnCancel.setOnClickListener { selectAllNotif(false) }
		binding.btnDelete.setOnClickListener {
			// The confirmation dialog receives the alarmId of each selected notification.
			showDeleteDialog(notificationAdapter.getSelectedNotif().map { it.alarmId })
		}
		binding.swRefresh.setOnRefreshListener {
			refreshData()
		}
		// Init List
		binding.rvNotification.run {
			setHasFixedSize(true)
			adapter = notificationAdapter
			addItemDecoration(StickyRecyclerHeadersDecoration(notificationAdapter))
			// Scrolling down (dy > 0) collapses the FAB, and scrolling up or not moving vertically
			// expands it; this is skipped while selecting.
			addOnScrollListener(object: RecyclerView.OnScrollListener(){
				override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
					if (!notificationAdapter.isSelectionMode) {
						mainViewModel.showCollapsedFab.value = dy > 0
					}
					super.onScrolled(recyclerView, dx, dy)
				}
			})
		}
		// The empty view appears only when the refresh has finished, paging has reached its end
		// and the adapter holds no items, for example a date filter that matches nothing.
		notificationAdapter.addLoadStateListener { loadState ->
			if (loadState.source.refresh is LoadState.NotLoading &&
				loadState.append.endOfPaginationReached &&
				notificationAdapter.itemCount < 1) {
				binding.rvNotification.gone()
				binding.rlEmpty.visible()
			} else {
				binding.rvNotification.visible()
				binding.rlEmpty.gone()
			}
		}
		val filter = IntentFilter()
		filter.addAction("com.cyrezo.smartcam.ACTION_READ_NOTIFICATION")
		// RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
		context?.let { ContextCompat.registerReceiver(it, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED) }
	}

	override fun onDestroyView() {
		// This unregistration pairs with the single registration made in onViewCreated, so each
		// created view registers and releases the receiver once.
		context?.unregisterReceiver(receiver)
		super.onDestroyView()
	}

	private fun initObserver() {
		// Two child coroutines run under the view's lifecycle: the first collects the unfiltered
		// paging stream, and the second collects UI state only while the view is STARTED,
		// restarting on each start.
		viewLifecycleOwner.lifecycleScope.launch {
			launch {
				viewModel.getNotification().collectLatest {
					notificationAdapter.submitData(it)
				}
			}
			launch {
				viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
					viewModel.notificationUIState.collectLatest {
						when(it) {
							is NotificationUIState.ShowLoading -> binding.progressBar.visible()
							is NotificationUIState.OnDeleteSuccess -> {
								binding.progressBar.gone()
								selectAllNotif(false)
								refreshData()
							}
							is NotificationUIState.CommonError -> {
								binding.progressBar.gone()
								showSnackBar(it.errorMessage)
							}
						}
					}
				}
			}
		}
	}

	internal fun refreshData() {
		viewLifecycleOwner.lifecycleScope.launch {
			// collectLatest drops an unfinished submitData when a newer page set arrives; each
			// emission also stops the swipe-refresh spinner.
			viewModel.getNotification(startDate, endDate).collectLatest {
				binding.swRefresh.isRefreshing = false
				notificationAdapter.submitData(it)
			}
		}
	}

	internal fun onLongClick() {
		selectionMode(true)
	}

	internal  fun onClick(notification: NotificationData?, position: Int) {
		// Nothing happens for a null item; otherwise it is marked read first, and then one of
		// three screens opens, each receiving the notification as EXTRA_ALARM_INFO.
		notification?.apply {
			onNotificationRead(position)
            when {
                isEzviz() -> startActivity(
                    Intent(requireContext(), DetailNotificationActivity::class.java)
                    .putExtra(Constants.EXTRA_ALARM_INFO, notification))
                // The Tuya screens are opened by class name inside this app's package rather than
                // by class reference.
                isTuyaIpc() -> startActivity(Intent()
                    .setClassName(requireContext().packageName,"com.cyrezo.tuya.presentation.notification.TuyaNotificationIpcActivity")
                    .putExtra(Constants.EXTRA_ALARM_INFO, notification))
                else -> startActivity(Intent()
                    .setClassName(requireContext().packageName,"com.cyrezo.tuya.presentation.notification.TuyaNotificationActivity")
                    .putExtra(Constants.EXTRA_ALARM_INFO, notification))
            }
		}
	}

	private fun showPopupMenu(view: View) {
		PopupMenu(requireContext(), view).apply {
			menuInflater.inflate(R.menu.menu_notification, menu)
			setOnMenuItemClickListener { item ->
				when (item.itemId) {
					R.id.menu_select -> {
						selectionMode(true)
					}
					R.id.menu_select_all -> {
						selectAllNotif(true)
					}
					R.id.menu_filter_by_date -> {
						showDateRangePicker()
					}
				}
				// Returning true marks every menu click as handled, including ids not listed
				// above.
				true
			}
		}.show()
	}

	private fun showDeleteDialog(selectedId: List<String>) {
		CustomDialog.Builder(requireContext())
			.setMessage("Hapus ${selectedId.size} notifikasi terpilih?")
			.setPositiveButton("Batal")
			.setNegativeButton("Hapus") {
				viewModel.deleteNotification(selectedId)
			}.build()
			.show()
	}

	/**
	 * Passing true hides the menu button and shows the action bar and the select-all button;
	 * passing false restores the normal header.
	 */
	private fun selectionMode(showAction: Boolean) {
		notificationAdapter.isSelectionMode = showAction
		mainViewModel.showCollapsedNotif.value = showAction
		if (showAction) {
			binding.btnMenu.gone()
			binding.actionMode.visible()
			binding.btnSelectAll.visible()
		} else {
			binding.btnMenu.visible()
			binding.actionMode.gone()
			binding.btnSelectAll.gone()
		}
	}

    /**
     * Because this also sets selection mode, selectAllNotif(false) both clears every selection and
     * leaves selection mode; the cancel button and a successful delete depend on this.
     */
    internal fun selectAllNotif(select: Boolean) {
        selectionMode(select)
        notificationAdapter.selectAllNotification(select)
    }

	internal fun showSnackBar(message: String) {
		Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).apply {
			view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorError))
			show()
		}
	}

	private fun showDateRangePicker() {
		val builder = MaterialDatePicker.Builder.dateRangePicker()
		builder.setTheme(R.style.MaterialCalendarTheme)
		val datePicker = builder.build().apply {
			addOnPositiveButtonClickListener { pair ->
				binding.rlFilter.visible()
				selectionDate = pair
				// A null half of the pair keeps the previous date value.
				pair.first?.let { startDate = DateUtils.timeInMsToDateFormat(it, "yyyy-MM-dd") }
				pair.second?.let { endDate = DateUtils.timeInMsToDateFormat(it, "yyyy-MM-dd") }
				// The list reloads before the label is built, and the label does not affect the
				// request.
				refreshData()
				// The year is the first "-" segment. In the same year and month, the label reads
				// like "5 - 20 March <year>". In the same year but different months, the start
				// gains its month. Across years, both dates are shown in full.
				val startYear = startDate?.split("-")?.get(0)
				val endYear = endDate?.split("-")?.get(0)
				if (startYear != null && endYear != null) {
					var startText = "-"
					var endText = "-"
					if (startYear == endYear) {
						val startMonth = startDate?.split("-")?.get(1)
						val endMonth = endDate?.split("-")?.get(1)
						if (startMonth != null && endMonth != null) {
							// Within one month only the day of the start date is shown
							val startFormat = if (startMonth == endMonth) "d" else "d MMMM"
							startText = startDate?.let { DateUtils.changeDateFormat(it, "yyyy-MM-dd", startFormat) } ?: "-"
							endText = endDate?.let { DateUtils.changeDateFormat(it, "yyyy-MM-dd", "d MMMM yyyy") } ?: "-"
						}
					} else {
						startText = startDate?.let { DateUtils.changeDateFormat(it, "yyyy-MM-dd", "d MMMM yyyy") } ?: "-"
						endText = endDate?.let { DateUtils.changeDateFormat(it, "yyyy-MM-dd", "d MMMM yyyy") } ?: "-"
					}
					binding.tvFilter.text = "$startText - $endText"
				}
			}
		}

		datePicker.show(childFragmentManager, "RANGE_DATE_PICKER")
	}

	private val receiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			if (intent?.action == "com.cyrezo.smartcam.ACTION_READ_NOTIFICATION") {
				// A value of -1 means the extra was missing, and such broadcasts are ignored.
				intent.getIntExtra(Constants.EXTRA_POSITION, -1).let {
					if (it != -1) {
						notificationAdapter.readNotification(it)
					}
				}
			}
		}
	}

	private fun onNotificationRead(position: Int) {
		// The position is sent as a broadcast so that the registered receiver updates the adapter
		// row.
		Intent().apply {
			action = "com.cyrezo.smartcam.ACTION_READ_NOTIFICATION"
			putExtra(Constants.EXTRA_POSITION, position)
		}.also {
			context?.sendBroadcast(it)
		}
	}
}
