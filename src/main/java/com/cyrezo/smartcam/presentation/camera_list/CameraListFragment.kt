/*
 * Shows the user's cameras as a list or a two-column grid, and opens a tapped camera along one of
 * two paths chosen by its brand. CameraListViewModel emits camera state as a Flow of Resource
 * values, which drive the shimmer placeholder, the empty message, the camera count and the
 * adapter; the layout flag is a separate Flow. Opening a "tuya" device goes through
 * openDevicePanelState: Loading shows a dialog and starts a service, and then Success or an
 * ACTION_GOT_HOME_BEAN broadcast launches the player activity. A receiver registered in
 * onViewCreated and unregistered in onDestroyView reloads the list and renames devices when app
 * broadcasts arrive.
 */
package com.cyrezo.smartcam.presentation.camera_list

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.cyrezo.smartcam.MainViewModel
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.DeviceData
import com.cyrezo.smartcam.common.utils.Constants
import com.cyrezo.smartcam.databinding.FragmentCameraListBinding
import com.cyrezo.smartcam.utils.ModuleLoader
import com.cyrezo.smartcam.utils.dialog.LoadingDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CameraListFragment : Fragment() {

    /**
     * Set in onCreateView and read through binding, which throws IllegalStateException while this
     * is still null.
     */
    private var _binding: FragmentCameraListBinding? = null
    private val binding get() = checkNotNull(_binding)

    /**
     * Built in onCreateView; switchLayout writes to it, so layout changes can only be applied
     * after the view exists.
     */
    private lateinit var cameraListAdapter: CameraListAdapter
    private val viewModel: CameraListViewModel by viewModel<CameraListViewModel>()
    private val mainActivityViewModel: MainViewModel by sharedViewModel<MainViewModel>()

    /**
     * The brand picks the path: "tuya" goes through the view model's panel state, "ezviz" launches
     * a loaded module with the device as a parcel, and any other brand does nothing.
     */
    private val onItemClick: (DeviceData) -> Unit = { item ->
        if (item.deviceBrand == "tuya") {
            viewModel.openDevicePanel(item)
        } else if (item.deviceBrand == "ezviz") {
            ModuleLoader(requireContext()).loadAndLaunchModule("ezviz", Bundle().apply {
                putParcelable(Constants.EXTRA_DEVICE_INFO, item)
            })
        }
    }

    /**
     * Lazy because requireActivity throws before the fragment is attached; it is first read when a
     * panel opens.
     */
    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireActivity())
    }
    /**
     * Lazy for the same reason: requireContext needs an attached fragment.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCameraListBinding.inflate(
            inflater,
            container,
            false
        )

        // Each row's taps come back to onItemClick in this fragment.
        cameraListAdapter = CameraListAdapter(onItemClick)
        binding.apply {
            listCameras.adapter = cameraListAdapter
        }

        // The tap only toggles the flag in the view model; the icon and layout manager change when
        // isGridLayout emits.
        binding.swLayout.setOnClickListener {
            viewModel.switchLayout()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation; the results arrive later through the cameras Flow collected
        // below.
        viewModel.getCameras()

        // One-time signal: the service is started by class name, then the view model is told it
        // was started.
        viewModel.startTuyaService.observe(viewLifecycleOwner) { shouldStart ->
            if (shouldStart) {
                context?.startService(Intent().setClassName(requireContext().packageName, "com.cyrezo.tuya.TuyaService"))
                viewModel.onTuyaServiceStarted()
            }
        }

        // Handle pending device deeplink
        mainActivityViewModel.pendingOpenDevice.observe(viewLifecycleOwner) { deviceData ->
            if (deviceData != null) {
                // Uses the same panel path as a tap, then reports to the shared model that the
                // deeplink was handled.
                viewModel.openDevicePanel(deviceData)
                mainActivityViewModel.onDeviceDeeplinkOpened()
            }
        }

        // Both Loading and Success carry the device, and Success data is asserted non-null with
        // !!; Error only closes the dialog.
        viewModel.openDevicePanelState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Resource.Loading -> {
                    loadingDialog.show()
                    // Starts the service with loginTuya set to false while the dialog is showing;
                    // the panel may then open from the ACTION_GOT_HOME_BEAN branch of receiver.
                    context?.startService(Intent().setClassName(requireContext().packageName, "com.cyrezo.tuya.TuyaService")
                        .also { it.putExtra("loginTuya", false) })
                }
                is Resource.Success -> {
                    loadingDialog.dismiss()
                    openBizBundlePanel(state.data!!)
                }
                is Resource.Error -> {
                    loadingDialog.dismiss()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view is at least CREATED and restarts each time it comes
            // back to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.cameras.collect { state ->
                    when (state) {
                        is Resource.Loading -> {
                            Timber.d("GETCAMERA - loading -> ${state.data}")
                            showCameras(state.data)
                            // Loading may carry earlier data, and the shimmer shows only when that
                            // data is an empty list. A list of 3 stays on screen with no shimmer.
                            // With null data, showCameras shows the empty message and showLoading
                            // hides it again, so neither the list nor the message is visible.
                            showLoading(state.data?.isEmpty() == true)
                        }

                        is Resource.Success -> {
                            Timber.d("GETCAMERA - success -> ${state.data}")
                            showLoading(false)
                            showCameras(state.data)
                            // Success and Error both send ACTION_STOP_REFRESH_HOME to mark the end
                            // of a load.
                            context?.sendBroadcast(Intent("com.cyrezo.smartcam.ACTION_STOP_REFRESH_HOME"))
                        }

                        is Resource.Error -> {
                            // The previous list stays on screen; only the shimmer is hidden.
                            Toast.makeText(context, "${state.errorMessage}", Toast.LENGTH_LONG)
                                .show()
                            Timber.d("GETCAMERA -> error -> ${state.errorMessage}")
                            showLoading(false)
                            context?.sendBroadcast(Intent("com.cyrezo.smartcam.ACTION_STOP_REFRESH_HOME"))
                        }
                    }
                }
            }
        }

        // Bound to the fragment's lifecycle rather than the view's, and collects only while
        // RESUMED, applying the latest layout flag.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.isGridLayout.collectLatest { isGrid ->
                    switchLayout(isGrid)
                }
            }
        }

        // These three actions are the ones receiver handles; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out.
        val filter = IntentFilter().apply {
            addAction("com.cyrezo.smartcam.ACTION_REFRESH_HOME")
            addAction("com.cyrezo.tuya.ACTION_UPDATE_INFO")
            addAction("com.cyrezo.tuya.ACTION_GOT_HOME_BEAN")
        }
        context?.let {
            ContextCompat.registerReceiver(it, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        // The returned value is ignored; this call only starts Dexter's permission check.
        checkLocation()
    }

    /**
     * true gives a 2-column grid and the ic_grid icon, and false gives a single-column list and
     * ic_lists. The adapter flag is set before the layout manager is swapped.
     */
    private fun switchLayout(is2Columns: Boolean) {
        cameraListAdapter.isGridLayout = is2Columns

        if (is2Columns) {
            binding.listCameras.layoutManager = GridLayoutManager(binding.listCameras.context, 2)
            binding.swLayout.setImageResource(R.drawable.ic_grid)
        } else {
            binding.listCameras.layoutManager = LinearLayoutManager(binding.listCameras.context)
            binding.swLayout.setImageResource(R.drawable.ic_lists)
        }
    }

    /**
     * Chooses the shimmer variant that matches the current layout value and always hides the empty
     * message. The shimmer container is visible only when isLoading is true.
     */
    private fun showLoading(isLoading: Boolean = true) {
        if (viewModel.isGridLayout.value) {
            binding.lytShimmerGrid.visibility = View.VISIBLE
            binding.lytShimmerList.visibility = View.GONE
        } else {
            binding.lytShimmerGrid.visibility = View.GONE
            binding.lytShimmerList.visibility = View.VISIBLE
        }

        binding.noCameras.visibility = View.GONE
        binding.shimmerViewContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun showCameras(cameras: List<DeviceData>?) {
        // Null and empty are handled alike: the count shows 0 and the adapter keeps whatever list
        // it held before.
        if (cameras.isNullOrEmpty()) {
            binding.listCameras.visibility = View.GONE
            binding.noCameras.visibility = View.VISIBLE
            binding.sumCamera.text = context?.getString(R.string.num_camera_installed, 0)

        } else {
            binding.listCameras.visibility = View.VISIBLE
            binding.noCameras.visibility = View.GONE
            binding.sumCamera.text =
                context?.getString(R.string.num_camera_installed, cameras?.size)
            cameraListAdapter.submitList(cameras)
        }
    }

    /**
     * Asks for both location permissions through Dexter; allowed starts as false and is changed
     * only by the listener callbacks.
     */
    private fun checkLocation(): Boolean {
        var allowed = false
        // check self permission
        Dexter.withContext(requireContext())
            .withPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    allowed = true
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?,
                ) {
                    allowed = false
                    // Goes straight on to the system prompt without showing a rationale first.
                    token?.continuePermissionRequest()
                }
            })
            .check()
        return allowed
    }

    private fun openBizBundlePanel(deviceData: DeviceData) {
        // Hands the location client and device name to the view model before leaving for the
        // player.
        viewModel.setFusedLocation(fusedLocationClient, deviceData.deviceName)
        // The player activity is addressed by class name within this app's package, and the device
        // serial is its only extra.
        val intent = Intent().setClassName(
            requireActivity().packageName,
            "com.cyrezo.tuya.presentation.player.TuyaPlayerActivity"
        )
        intent.putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL", deviceData.serialNumber)
        startActivity(intent)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.cyrezo.smartcam.ACTION_REFRESH_HOME" -> {
                    viewModel.getCameras()
                }

                "com.cyrezo.tuya.ACTION_UPDATE_INFO" -> {
                    // Both extras must be present; a broadcast missing either one is ignored.
                    val serial = intent.getStringExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL")
                    val name = intent.getStringExtra("com.cyrezo.smartcam.EXTRA_DEVICE_NAME")

                    if (serial != null && name != null) {
                        viewModel.updateTuyaDeviceName(serial, name)
                    }
                }

                "com.cyrezo.tuya.ACTION_GOT_HOME_BEAN" -> {
                    // Open the device panel that is still pending
                    val state = viewModel.openDevicePanelState.value
                    // Opens the panel only while a request is still Loading, since that state
                    // holds the requested device; any other state leaves the panel closed.
                    if (state is Resource.Loading) {
                        openBizBundlePanel(state.data!!)
                    }
                    // The dialog is closed whether or not a panel was opened.
                    if (loadingDialog.isShowing) {
                        loadingDialog.dismiss()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated, so each view lifetime registers and then
        // unregisters the same receiver object.
        context?.unregisterReceiver(receiver)
        super.onDestroyView()
    }
}
