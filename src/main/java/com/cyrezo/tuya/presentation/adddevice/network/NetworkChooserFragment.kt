/*
 * Collects a Wi-Fi SSID and password for device setup and passes them on to the next navigation
 * step. While no receiver is registered, onResume asks the view model for permissions. Once its
 * state reports PermissionGranted, a broadcast receiver for connectivity and location-provider
 * changes is registered, and each qualifying connected-network broadcast fills the SSID field and
 * the view model. Password edits and the visibility toggle go through LiveData in
 * NetworkChooserViewModel, whose buttonNextEnable drives the Next button. The Next click chooses
 * the QR-code or installation destination from the device type held in the shared view model.
 */
package com.cyrezo.tuya.presentation.adddevice.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentNetworkChooserBinding
import com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceViewModel
import com.cyrezo.smartcam.common.domain.model.DeviceType
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NetworkChooserFragment : Fragment() {

    /**
     * Assigned in onCreateView; every later access depends on that having run first.
     */
    private lateinit var binding: FragmentNetworkChooserBinding

    /**
     * Mirrors whether receiver is currently registered, so onPause unregisters only after a
     * registration and only once.
     */
    private var isReceiverRegistered = false
    private lateinit var wifiInfo: WifiInfo
    /**
     * Holds the latest CONNECTIVITY_ACTION intent; a providers-changed broadcast re-checks using
     * this stored intent, since its own intent carries no network extras.
     */
    private lateinit var networkIntent: Intent

    private val viewModel: NetworkChooserViewModel by viewModel()
    /**
     * Scoped beyond this fragment through Koin's sharedViewModel, so it carries the device chosen
     * on an earlier screen.
     */
    private val sharedViewModel: AddTuyaDeviceViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and no parent; the passed inflater and
        // container are not used.
        binding = FragmentNetworkChooserBinding.inflate(layoutInflater)
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit posts the whole current text; because postValue delivers later on the main
            // thread, rapid edits may reach observers as only the last value.
            override fun afterTextChanged(s: Editable?) {
                viewModel.wifiPass.postValue(s.toString())
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Permission results are handed straight back to permissionRequested; the state observer
        // below reacts to what follows.
        viewModel.permissionResult.observe(viewLifecycleOwner, { result ->
            viewModel.permissionRequested(result)
        })

        viewModel.state.observe(viewLifecycleOwner, { state ->
            when (state) {
                NetworkChooserUIState.PermissionGranted -> {
                    // The receiver is registered only after the grant, and the flag is set so
                    // onPause will undo it.
                    registerReceiver()
                    isReceiverRegistered = true
                }
                is NetworkChooserUIState.ShowPermissionDeniedDialog -> showPermissionDeniedDialog(state.result)
                // Error and SaveNetworkInfo leave the screen unchanged.
                NetworkChooserUIState.Error -> {
                }
                is NetworkChooserUIState.SaveNetworkInfo -> {
                }
            }
        })

        // Text changes feed checkButtonNextEnable, whose outcome arrives through buttonNextEnable
        // below.
        viewModel.inputTextChanged.observe(viewLifecycleOwner, { inputText ->
            viewModel.checkButtonNextEnable(inputText)
        })

        // A null value leaves the button's enabled state as it was.
        viewModel.buttonNextEnable.observe(viewLifecycleOwner, { enable ->
            enable?.let { binding.btNext.isEnabled = enable }
        })

        viewModel.passwordShown.observe(viewLifecycleOwner, { passwordShown ->
            when (passwordShown) {
                // True shows the password as plain text; false masks it again, and the icon
                // follows either way.
                true -> {
                    binding.etPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    binding.ivPasswordToggle.setImageResource(R.drawable.ic_show_password)
                }
                false -> {
                    binding.etPassword.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    binding.ivPasswordToggle.setImageResource(R.drawable.ic_hide_password)
                }
                null -> {
                    // do nothing
                }
            }
        })

        binding.ivPasswordToggle.setOnClickListener {
            viewModel.onTapPasswordToggle()
        }

        // The fields are read directly here rather than from the view model, and both must be
        // non-empty, otherwise a toast is shown.
        binding.btNext.setOnClickListener {
            val ssid = binding.etSsid.text.toString()
            val pass = binding.etPassword.text.toString()

            if (ssid.isNotEmpty() && pass.isNotEmpty()) {
                toNextPage(ssid, pass)
            } else {
                Toast.makeText(requireContext(), "Wifi & password tidak boleh kosong!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The permission request runs only while no receiver is registered. onPause clears the
        // flag, but requestPermission() reaches the use case only on its first call for this view
        // model, so a later resume neither asks again nor registers the receiver anew.
        if (!isReceiverRegistered)
            viewModel.requestPermission()
    }

    override fun onPause() {
        super.onPause()
        if (isReceiverRegistered){
            requireContext().unregisterReceiver(receiver)
            isReceiverRegistered = false
        }

    }

    private fun showPermissionDeniedDialog(deniedPermissions: List<PermissionDeniedResponse>) {
        // The title joins the denied permission names with ", ", so two denials show both names in
        // a single line.
        AlertDialog.Builder(requireContext())
            .setTitle(deniedPermissions.joinToString { it.permissionName })
            .setMessage(getString(R.string.required_permission_denied))
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * Returns whatever Context.registerReceiver returns, or null when the fragment has no context.
     */
    private fun registerReceiver(): Intent? {
        context?.let {
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            return it.registerReceiver(receiver, filter)
        }
        return null
    }

    /**
     * A single instance is used for both registering and unregistering, which unregisterReceiver
     * requires.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onNetworkChanged(context, intent)
        }
    }

    private fun onNetworkChanged(context: Context, intent: Intent) {
        when (intent.action) {
            ConnectivityManager.CONNECTIVITY_ACTION -> {
                networkIntent = intent
                checkWifiConnection(context)
            }
            LocationManager.PROVIDERS_CHANGED_ACTION -> {
                checkWifiConnection(context)
            }
        }
    }

    private fun checkWifiConnection(context: Context) {
        // A connection counts only when the broadcast does not flag no connectivity, the network
        // type is TYPE_WIFI or TYPE_MOBILE_HIPRI, and it is connected.
        val noConnectivity = networkIntent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
        val netInfo = networkIntent.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)!!

        if ( !noConnectivity &&
            (netInfo.type == ConnectivityManager.TYPE_WIFI || netInfo.type == ConnectivityManager.TYPE_MOBILE_HIPRI) &&
            netInfo.isConnected) {

            // The SSID comes from WifiManager, not from the broadcast's NetworkInfo.
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiInfo = wifiManager.connectionInfo
            // removeSurrounding strips one pair of double quotes, so a reported value of "Home"
            // wrapped in quotes becomes Home; an unquoted value is left unchanged.
            viewModel.wifiSsid.postValue(wifiInfo.ssid.removeSurrounding("\""))
            binding.etSsid.setText(wifiInfo.ssid.removeSurrounding("\""))
        }
    }

    private fun toNextPage(wifiSsid: String, wifiPassword: String) {
        // A null selection or any type other than CAMERA goes to the installation page; both
        // routes pass the credentials under KEY_NETWORK_INFO.
        val selected: DeviceType? = sharedViewModel.selectedDevice?.deviceType
        if (selected == DeviceType.CAMERA) {
            findNavController().navigate(
            R.id.action_to_qrcode_page,
            bundleOf("KEY_NETWORK_INFO" to com.cyrezo.tuya.domain.model.NetworkInfo(wifiSsid, wifiPassword)))
        } else {
            findNavController().navigate(
                R.id.action_to_installation_page,
                bundleOf("KEY_NETWORK_INFO" to com.cyrezo.tuya.domain.model.NetworkInfo(wifiSsid, wifiPassword)))
        }
    }
}
