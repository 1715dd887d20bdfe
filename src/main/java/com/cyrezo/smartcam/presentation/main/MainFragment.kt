/*
 * Hosts the app's main screen: four tab fragments live in one container and are switched by hiding
 * and showing them, driven by the activity-scoped MainFragmentViewModel. The FAB asks
 * MainViewModel for the order status, and each collected status either opens a dialog or starts
 * the add-device activity, using the camera list loaded when the view is created. A broadcast
 * receiver, registered in onViewCreated and unregistered in onDestroyView, starts Tuya device
 * activation when the shared view model reports a pending add request. The back button returns to
 * the home tab before it finishes the activity.
 */
package com.cyrezo.smartcam.presentation.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.cyrezo.smartcam.MainViewModel
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.domain.model.BrandType
import com.cyrezo.smartcam.databinding.FragmentMainBinding
import com.cyrezo.smartcam.presentation.account.AccountFragment
import com.cyrezo.smartcam.presentation.home.HomeFragment
import com.cyrezo.smartcam.presentation.main.MainFragmentTag.ACCOUNT
import com.cyrezo.smartcam.presentation.main.MainFragmentTag.HOME
import com.cyrezo.smartcam.presentation.main.MainFragmentTag.NOTIFICATION
import com.cyrezo.smartcam.presentation.main.MainFragmentTag.SHARED_ACCOUNT
import com.cyrezo.smartcam.presentation.notification.NotificationFragment
import com.cyrezo.smartcam.presentation.shared_account.SharedAccountFragment
import com.tuya.smart.activator.config.api.ITuyaDeviceActiveListener
import com.tuya.smart.activator.config.api.TuyaDeviceActivatorManager
import com.tuya.smart.activator.ui.kit.extension.setTextColorByResource
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MainFragment : Fragment() {

    /**
     * Holds the view binding between onCreateView and onDestroyView; binding throws a
     * NullPointerException if it is read while this is null.
     */
    private var _binding: FragmentMainBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so childInitialized and currentFragmentTag outlive this fragment's
     * view and steer how the tabs are restored.
     */
    private val viewModel: MainFragmentViewModel by sharedViewModel()
    private val userData: UserData by inject()

    internal val mainActivityViewModel: MainViewModel by sharedViewModel()

    /**
     * Each tab fragment is created on first access, which happens in initChildFragments when the
     * fragment is first set up.
     */
    private val homeFragment: HomeFragment by lazy {
        HomeFragment()
    }
    private val notificationFragment: NotificationFragment by lazy {
        NotificationFragment()
    }
    private val sharedAccountFragment: SharedAccountFragment by lazy {
        SharedAccountFragment()
    }
    private val accountFragment: AccountFragment by lazy {
        AccountFragment()
    }

    /**
     * Reacts only to the home-bean action and ignores every other action. It observes
     * pendingAddTuya with the view lifecycle. When the value is true, it starts activation and
     * then reports the deeplink as handled to the shared view model.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.cyrezo.tuya.ACTION_GOT_HOME_BEAN" -> {
                    mainActivityViewModel.pendingAddTuya.observe(viewLifecycleOwner) { shouldAdd ->
                        if (shouldAdd) {
                            startTuyaInstallation()
                            mainActivityViewModel.onAddTuyaDeeplinkOpened()
                        }
                    }
                }
                else -> return
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Tabs are set up before the menu colours and observers that depend on them. The receiver is
     * registered as not exported, so only broadcasts from this app reach it. Cameras are requested
     * last so the order check can compare against their count.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initChildFragments()
        setupMenuOnclick()
        initLiveDataObserver()

        val filter = IntentFilter()
        filter.addAction("com.cyrezo.tuya.ACTION_GOT_HOME_BEAN")
        context?.let {
            ContextCompat.registerReceiver(it, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        mainActivityViewModel.getCameras()
    }

    /**
     * repeatOnLifecycle cancels collection when the view stops and restarts it on start. With
     * limitDevice 3 and 3 cameras, 3 <= 3 shows the order-again dialog. With 2 cameras, the
     * add-device screen opens. An inactive order shows the make-order dialog.
     */
    private fun initLiveDataObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                mainActivityViewModel.orderStatus.collect { orderStatus ->
                    if (orderStatus.orderActive) {
                        val totalDevices = mainActivityViewModel.cameras.value.size
                        val maxAllowed = orderStatus.limitDevice

                        if (maxAllowed <= totalDevices) {
                            showOrderAgainDialog()
                        } else {
                            navigateToAdd()
                        }
                    } else {
                        showOrderDialog()
                    }
                }
            }
        }
    }

    /**
     * Targets the activity by its class name inside this app's package and passes the brand as an
     * enum ordinal. The receiving side must decode that ordinal. The intent is returned after it
     * has been started.
     */
    internal fun navigateToAdd(): Intent {
        val intent = Intent().apply {
            setClassName(requireContext().packageName, "com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceActivity")
            putExtra("param_brand_type", BrandType.BARDI.ordinal)
        }
        startActivity(intent)
        return intent
    }

    internal fun showOrderAgainDialog() {
        OrderDeviceDialog(
            getString(R.string.order_dialog_text_message_more_order),
            requireContext()
        ).show()
    }

    internal fun showOrderDialog() {
        OrderDeviceDialog(
            getString(R.string.order_dialog_text_message_make_order),
            requireContext()
        ).show()
    }

    /**
     * The guard stops the four tabs from being added again when the view is recreated; the child
     * manager keeps the existing ones, so tag lookups still find them. All four tabs start hidden,
     * and a second transaction shows only the current one.
     */
    private fun initChildFragments() {
        if (!viewModel.childInitialized) {
            childFragmentManager.beginTransaction()
                .add(R.id.container_fragment, homeFragment, HOME.name)
                .add(R.id.container_fragment, notificationFragment, NOTIFICATION.name)
                .add(R.id.container_fragment, sharedAccountFragment, SHARED_ACCOUNT.name)
                .add(R.id.container_fragment, accountFragment, ACCOUNT.name)
                .hide(homeFragment)
                .hide(notificationFragment)
                .hide(sharedAccountFragment)
                .hide(accountFragment)
                .commit()
        }

        viewModel.childInitialized = true
        // If no fragment matches the stored tag, the home fragment is shown instead.
        val selectedFragment =
            childFragmentManager.findFragmentByTag(viewModel.currentFragmentTag.name)
                ?: homeFragment
        childFragmentManager.beginTransaction()
            .show(selectedFragment)
            .commit()
        setSelectedMenu()

        viewModel.selectedMenu.observe(viewLifecycleOwner) { tag ->
            if (viewModel.currentFragmentTag != tag) {
                // Tags are compared by their declared order: moving to a later tab slides in from
                // the right, and moving to an earlier one slides in from the left.
                val anim = if (viewModel.currentFragmentTag < tag) R.anim.slide_in_right
                else R.anim.slide_in_left

                val fragmentManager = childFragmentManager
                val fragmentToHide =
                    fragmentManager.findFragmentByTag(viewModel.currentFragmentTag.name)
                val fragmentToShow = fragmentManager.findFragmentByTag(tag.name)

                // If either lookup fails, no transaction runs, but the current tag and menu
                // colours still move to the new tab.
                if (fragmentToShow != null && fragmentToHide != null) {
                    fragmentManager
                        .beginTransaction()
                        .setCustomAnimations(anim, R.anim.fragment_fade_exit)
                        .hide(fragmentToHide)
                        .show(fragmentToShow)
                        .commit()
                }

                viewModel.currentFragmentTag = tag
                setSelectedMenu()
            }
        }

        // A true value slides the bottom bar and FAB out of view; false brings them back.
        viewModel.showCollapsedNotif.observe(viewLifecycleOwner) {
            if (it) {
                hideBottomNavigationView()
            } else {
                showBottomNavigationView()
            }
        }

        viewModel.showCollapsedFab.observe(viewLifecycleOwner) {
            if (it) {
                binding.fab.hide()
            } else {
                binding.fab.show()
            }
        }
    }

    private fun setupMenuOnclick() {
        binding.menuHome.setOnClickListener {
            viewModel.onClickMenuHome()
        }
        binding.menuNotification.setOnClickListener {
            viewModel.onClickMenuNotification()
        }
        binding.menuShared.setOnClickListener {
            // A null id counts as 0. A positive id blocks the shared-account tab with an alert.
            // The same rule disables the FAB below: an id of 0 or null leaves it enabled, and an
            // id of 5 disables it.
            val userId = userData.id ?: 0
            if (userId > 0) {
                AlertDialog.Builder(requireContext())
                    .setTitle("Akses akun Berbagi")
                    .setMessage("Anda masuk dengan akun Berbagi, tidak dapat mengakses menu ini.")
                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                    .show()
            } else {
                viewModel.onClickMenuSharedAccount()
            }
        }
        binding.menuAccount.setOnClickListener {
            viewModel.onClickMenuAccount()
        }
        binding.fab.setOnClickListener {
            // Only starts the request; the resulting status is handled by the collector in
            // initLiveDataObserver.
            mainActivityViewModel.getOrderStatus()
        }

        binding.fab.isEnabled = (userData.id ?: 0) < 1
    }

    /**
     * Recolours all four labels and icons on each call, so exactly the current tab shows the
     * active colour.
     */
    private fun setSelectedMenu() {
        binding.tvMenuHome.setTextColorByResource(getColorMenuByTag(HOME))
        binding.tvMenuNotification.setTextColorByResource(getColorMenuByTag(NOTIFICATION))
        binding.tvMenuShared.setTextColorByResource(getColorMenuByTag(SHARED_ACCOUNT))
        binding.tvMenuAccount.setTextColorByResource(getColorMenuByTag(ACCOUNT))

        binding.ivMenuHome.setColorFilter(
            ContextCompat.getColor(requireContext(), getColorMenuByTag(HOME)),
            PorterDuff.Mode.SRC_IN
        )
        binding.ivMenuNotification.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                getColorMenuByTag(NOTIFICATION)
            ), PorterDuff.Mode.SRC_IN
        )
        binding.ivMenuShared.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                getColorMenuByTag(SHARED_ACCOUNT)
            ), PorterDuff.Mode.SRC_IN
        )
        binding.ivMenuAccount.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                getColorMenuByTag(ACCOUNT)
            ), PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Returns a colour resource id, not a colour value. That is why the icon filters resolve it
     * through ContextCompat.getColor.
     */
    private fun getColorMenuByTag(tag: MainFragmentTag): Int {
        return if (viewModel.currentFragmentTag == tag) R.color.primary_red
        else R.color.menu_inactive
    }

    /**
     * Moves the bar down by its own height so it sits off-screen. Hide-on-scroll is turned off so
     * scrolling cannot bring it back while it is collapsed.
     */
    private fun hideBottomNavigationView() {
        binding.fab.hide()
        binding.bottomAppBar.setHideOnScroll(false)
        binding.bottomAppBar.animate()
            .translationY(binding.bottomAppBar.height.toFloat())
            .setDuration(100)
    }

    /**
     * Resets the bar to its resting position and turns hide-on-scroll back on.
     */
    private fun showBottomNavigationView() {
        binding.fab.show()
        binding.bottomAppBar.setHideOnScroll(true)
        binding.bottomAppBar.animate()
            .translationY(0f)
            .setDuration(100)
    }

    /**
     * The callback is tied to this fragment's lifecycle, so it only handles back presses while the
     * fragment is active. On the home tab, back finishes the activity. On any other tab, it
     * restores the bar and switches to home.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel.currentFragmentTag == HOME) {
                        requireActivity().finish()
                    } else {
                        showBottomNavigationView()
                        viewModel.onClickMenuHome()
                    }
                }
            })
    }

    override fun onDestroyView() {
        // Matches the registration in onViewCreated. The call is skipped when the fragment has no
        // context.
        context?.unregisterReceiver(receiver)
        super.onDestroyView()
    }

    /**
     * Reads the current home id from the Tuya family service and starts the activator with it. The
     * listener is then attached for the activation.
     */
    private fun startTuyaInstallation() {
        val homeService =
            MicroServiceManager.getInstance()
                .findServiceByInterface<AbsBizBundleFamilyService>(
                    AbsBizBundleFamilyService::class.java.name,
                )
        TuyaDeviceActivatorManager.startDeviceActiveAction(
            activity,
            homeService.currentHomeId
        )
        TuyaDeviceActivatorManager.setListener(
            object : ITuyaDeviceActiveListener {
                override fun onOpenDevicePanel(serialNumber: String) {
                }

                override fun onRoomDataUpdate() {
                    Toast.makeText(
                        context,
                        "please refresh room data",
                        Toast.LENGTH_SHORT,
                    ).show()
                }

                // Broadcasts the new device ids only to this app's package as a string array under
                // "ids". It then passes the same list to the view model.
                override fun onDevicesAdd(deviceList: List<String>) {
                    activity?.let {
                        val intent = Intent("com.cyrezo.tuya.ACTION_GOT_NEW_DEVICES")
                        intent.setPackage(it.packageName)
                        intent.putExtra("ids", deviceList.toTypedArray())
                        it.sendBroadcast(intent)
                    }
                    viewModel.onTuyaDevicesAdded(deviceList)
                }
            },
        )
    }
}
