/*
 * Lists the camera's night vision modes and lets the user pick one, which is sent through this
 * fragment's own view model. The mode entries are rebuilt each time the shared settings view model
 * emits a device bean, with the current mode marked as selected. Clicking an entry calls
 * setNightvisionMode with the device serial, the color support flag and that entry's code. A
 * loading flag shows or hides the progress bar, and a success event moves the selection in the
 * adapter.
 */
package com.cyrezo.tuya.presentation.player.setting.nightvision

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.tuya.databinding.FragmentTuyaNightvisionModeBinding
import com.cyrezo.tuya.presentation.player.setting.TuyaCameraSettingViewModel
import com.cyrezo.tuya.utils.Constants
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TuyaNightvisionModeFragment : Fragment() {

    private lateinit var binding: FragmentTuyaNightvisionModeBinding

    private val viewModel: TuyaNightvisionModeViewModel by viewModel()
    private val settingViewModel: TuyaCameraSettingViewModel by sharedViewModel()

    /**
     * The flag is read when an item is clicked, not when the adapter is built. So each click uses
     * the value set by the latest device bean.
     */
    private val nightvisionModeAdapter: NightvisionModeAdapter by lazy {
        NightvisionModeAdapter {
            viewModel.setNightvisionMode(settingViewModel.deviceSerial, supportColorMode, it.modeCode)
        }
    }

    /**
     * Stays false until a non-null device bean has been collected.
     */
    private var supportColorMode = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = FragmentTuyaNightvisionModeBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLiveDataObservation()
        binding.rvMotionMode.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = nightvisionModeAdapter
        }
    }

    private fun setupLiveDataObservation() {
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progressbar.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Collection is tied to the view lifecycle, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    settingViewModel.deviceBean.collect {
                        val list = mutableListOf<NightvisionModeData>()
                        // A null bean leaves the adapter's current list untouched.
                        it?.let { bean ->
                            // DP "124" marks color night vision support; DP "108" devices use numeric mode codes
                            supportColorMode = bean.dps.containsKey(Constants.DPID_NIGHTVISION_MODE)
                            // Each entry is written as label@code, and the device's DPs decide
                            // which set of three is used.
                            if (bean.dps.containsKey(Constants.DPID_BASIC_IR_NIGHTVISION)) {
                                listOf(
                                    "Auto@0",
                                    "OFF@1",
                                    "ON@2"
                                )
                            } else {
                                listOf(
                                    "Auto@auto",
                                    "IR Mode@ir_mode",
                                    "Color Mode@color_mode"
                                )
                            }.forEach { item ->
                                list.add(
                                    NightvisionModeData(
                                        item,
                                        settingViewModel.nightvisionMode.value == item.split("@")[0]
                                    )
                                )
                            }
                            // The whole list is replaced on every emission.
                            nightvisionModeAdapter.mode = list
                        }
                    }
                }
            }
        }

        viewModel.onChangeSuccess.observe(viewLifecycleOwner) {
            // Null or empty values are ignored, so onChangeSuccessed runs only after a selection
            // change has been applied.
            if (!it.isNullOrEmpty()) {
                nightvisionModeAdapter.changeSelectedMode(it)
                viewModel.onChangeSuccessed()
            }
        }
    }
}
