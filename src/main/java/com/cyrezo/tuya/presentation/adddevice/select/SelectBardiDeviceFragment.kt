/*
 * Shows a three-column grid of devices for the brand picked earlier in the add-device flow.
 * Tapping a device stores it in the shared view model and moves to the next screen. onCreateView
 * builds the adapter, grid and spacing. onViewCreated copies the shared brand into this screen's
 * view model, which reloads its list, then collects that list while the view is started. Only
 * successful results reach the adapter.
 */
package com.cyrezo.tuya.presentation.adddevice.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.cyrezo.smartcam.common.utils.GridItemSpace
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentSelectBardiDeviceBinding
import com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceViewModel
import com.cyrezo.smartcam.common.data.Resource
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectBardiDeviceFragment : Fragment() {

    private lateinit var binding: FragmentSelectBardiDeviceBinding
    internal lateinit var adapter: SelectBardiDeviceAdapter
    /**
     * Scoped to this fragment, while sharedViewModel is shared with the activity so later steps of
     * the flow see the same selection.
     */
    internal val viewModel: SelectBardiDeviceViewModel by viewModel()
    private val sharedViewModel: AddTuyaDeviceViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectBardiDeviceBinding.inflate(inflater, container, false)
        adapter = SelectBardiDeviceAdapter {
            // Set before navigating so the next destination can read the tapped device from the
            // shared view model.
            sharedViewModel.selectedDevice = it
            findNavController().navigate(R.id.action_select_device)
        }
        // The 3 here must match the grid's span count below, or the spacing will not line up with
        // the columns.
        val dividerItemDecoration = GridItemSpace(
            resources.getDimensionPixelSize(R.dimen.space_16),
            3
        )
        binding.rvDevices.layoutManager =
            GridLayoutManager(requireContext(), 3)
        binding.rvDevices.adapter = adapter
        binding.rvDevices.addItemDecoration(dividerItemDecoration)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // A null brand is skipped, so the view model keeps its current brand and list.
            sharedViewModel.brandType.observe(viewLifecycleOwner) { brandType ->
                brandType?.let {
                    viewModel.brandType = it
                }
            }
            // Suspends until the view is destroyed; collection stops when the view drops below
            // STARTED and restarts when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.devices.collect {
                    // Loading and error results are ignored, so the adapter only changes when a
                    // list arrives.
                    if (it is Resource.Success) {
                        it.data?.let { devices ->
                            adapter.setItems(devices)
                        }
                    }
                }
            }
        }

    }
}
