/*
 * Lets the user pick a device brand and sends them down that brand's add-device flow. QR-only
 * brands go to the serial-scan screen. Tuya brands set configRequested and ask the activity-scoped
 * view model to open the action config. The state observer and the home-bean broadcast receiver
 * then work together to start the Tuya activator only once. When the activator reports new
 * devices, their ids are broadcast inside the app, passed to the view model, and the activity
 * finishes.
 */
package com.cyrezo.smartcam.presentation.add_device.choose_brand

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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.databinding.FragmentChooseBrandBinding
import com.cyrezo.smartcam.presentation.add_device.AddDeviceMethod
import com.cyrezo.smartcam.presentation.add_device.AddDeviceViewModel
import com.cyrezo.smartcam.presentation.add_device.Brand
import com.cyrezo.smartcam.presentation.add_device.BrandAdapter
import com.cyrezo.smartcam.utils.dialog.LoadingDialog
import com.tuya.smart.activator.config.api.ITuyaDeviceActiveListener
import com.tuya.smart.activator.config.api.TuyaDeviceActivatorManager
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChooseBrandFragment : Fragment() {
    private var _binding: FragmentChooseBrandBinding? = null
    /**
     * Non-null accessor that is only usable after onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the hosting activity, so chosenBrand, brandList and currentTuyaHomeId are shared
     * with the other add-device screens.
     */
    private val viewModel: AddDeviceViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )
    /**
     * Created on first access in onViewCreated; row clicks are routed back through onItemClick.
     */
    private val adapter: BrandAdapter by lazy {
        BrandAdapter(
            layoutInflater,
            viewModel.brandList,
            this::onItemClick
        )
    }
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }
    // Set when the user picks a Tuya brand and cleared once that request has been handled
    private var configRequested = false

    // Continues a pending Tuya setup once the home bean has been fetched
    private val receiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action){
                "com.cyrezo.tuya.ACTION_GOT_HOME_BEAN" -> {
                    // Continues only while the view model is still loading. Clearing
                    // configRequested first makes the observer ignore that request's later
                    // Success, so setup is not launched twice.
                    if (viewModel.openActionConfigState.value is Resource.Loading) {
                        configRequested = false
                        startTuyaInstallation()
                    }
                    // The dialog may already be closed by the observer's Success or Error branch,
                    // so it is dismissed only if still showing.
                    if (loadingDialog.isShowing) {
                        loadingDialog.dismiss()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChooseBrandBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.brandList.layoutManager = LinearLayoutManager(context)
        binding.brandList.adapter = adapter

        registerIntentFilter()

        viewModel.openActionConfigState.observe(viewLifecycleOwner) {
            // States that arrive while no user-initiated Tuya request is pending are ignored.
            if (!configRequested) return@observe
            when (it) {
                is Resource.Loading -> {
                    // Loading shows the dialog and starts the app's Tuya service with loginTuya
                    // set to false. Setup then continues either here on Success or in the receiver
                    // when the home-bean broadcast arrives.
                    loadingDialog.show()
                    context?.apply {
                        Intent().setClassName(
                            packageName,
                            "com.cyrezo.tuya.TuyaService"
                        ).also { i ->
                            i.putExtra("loginTuya", false)
                            startService(i)
                        }
                    }
                }
                is Resource.Success -> {
                    // The flag is cleared before setup so that any further emissions do nothing.
                    configRequested = false
                    loadingDialog.dismiss()
                    startTuyaInstallation()
                }
                is Resource.Error -> {
                    // On Error, the request is dropped; only the dialog is closed and nothing is
                    // shown to the user.
                    configRequested = false
                    loadingDialog.dismiss()
                }
            }
        }
    }

    private fun registerIntentFilter() {
        val filter = IntentFilter().also{
            it.addAction("com.cyrezo.tuya.ACTION_GOT_HOME_BEAN")
        }
        context?.let {
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action. Registration is
            // skipped if the fragment has no context.
            ContextCompat.registerReceiver(it, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    internal fun onItemClick(brand: Brand) {
        // Stored before branching so the next screen can read the choice from the shared view
        // model.
        viewModel.chosenBrand = brand
        when (brand.getAddDeviceMethod()) {
            AddDeviceMethod.ScanQROnly -> findNavController().navigate(
                R.id.action_chooseBrandFragment_to_scanSerialFragment
            )
            AddDeviceMethod.Tuya -> {
                configRequested = true
                // Starts the config request whose states the observer in onViewCreated handles.
                viewModel.openActionConfig()
            }
            else -> {}
        }
    }

    private fun startTuyaInstallation() {
        val service = MicroServiceManager.getInstance().findServiceByInterface<AbsBizBundleFamilyService>(
            AbsBizBundleFamilyService::class.java.name
        )
        // The family service's current home id is used to start activation and is also kept in the
        // view model for later steps.
        TuyaDeviceActivatorManager.startDeviceActiveAction(activity, service.currentHomeId)
        viewModel.currentTuyaHomeId = service.currentHomeId
        TuyaDeviceActivatorManager.setListener(object : ITuyaDeviceActiveListener {
            override fun onDevicesAdd(list: MutableList<String>) {
                activity?.apply {
                    // Setting the package limits this broadcast of the new device ids to this app.
                    Intent("com.cyrezo.tuya.ACTION_GOT_NEW_DEVICES").also {
                        it.setPackage(packageName)
                        it.putExtra("ids", list.toTypedArray())
                        sendBroadcast(it)
                    }
                }

                // The activity is finished only after onTuyaDevicesAdded has returned inside the
                // coroutine.
                lifecycleScope.launch {
                    viewModel.onTuyaDevicesAdded(list)
                    activity?.finish()
                }
            }
            override fun onRoomDataUpdate() {
                Toast.makeText(
                    context,
                    "please refresh room data",
                    Toast.LENGTH_SHORT
                ).show()
            }
            override fun onOpenDevicePanel(serialNumber: String) {
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in onViewCreated, so each view gets exactly one registered
        // receiver.
        context?.unregisterReceiver(receiver)
    }
}
