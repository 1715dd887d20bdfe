/*
 * Shows the shared-account list held by SharedAccountViewModel, which Koin scopes to the host
 * activity so other fragments there share the same instance. The list is fetched on each resume
 * and on swipe-to-refresh. Each Resource the view model emits drives the refresh spinner, progress
 * bar, empty message and adapter. Tapping a row opens SharedDetailActivity in edit mode with that
 * item, while the create button opens it with no item.
 */
package com.cyrezo.smartcam.presentation.shared_account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.SharedAccountData
import com.cyrezo.smartcam.databinding.FragmentSharedAccountBinding
import com.cyrezo.smartcam.presentation.shared_account.detail.SharedDetailActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class SharedAccountFragment : Fragment() {

    private var _binding: FragmentSharedAccountBinding? = null
    /**
     * Valid only after onCreateView sets _binding; reading it before then throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel: SharedAccountViewModel by sharedViewModel()
    private lateinit var sharedAdapter: SharedAccountAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSharedAccountBinding.inflate(inflater, container, false)

        // Row clicks pass the tapped item, so the detail screen opens in edit mode with its data.
        sharedAdapter = SharedAccountAdapter { navigateToDetail(true, it) }
        binding.rvSharing.apply {
            adapter = sharedAdapter
            layoutManager = LinearLayoutManager(this@SharedAccountFragment.context)
        }

        binding.clCreate.setOnClickListener {
            // Create mode sends isEdit false and no item.
            navigateToDetail(false, null)
        }

        return binding.root
    }

    private fun navigateToDetail(
        isEdit: Boolean,
        sharedAccountData: SharedAccountData?,
    ) {
        val intent = Intent(requireActivity(), SharedDetailActivity::class.java).also {
            // The detail screen receives both values under these exact extra keys.
            it.putExtra("isEdit", isEdit)
            it.putExtra("sharingData", sharedAccountData)
        }
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        binding.swiperefresh.setOnRefreshListener {
            // Swipe refresh requests a new fetch; the spinner is cleared when a Success or Error
            // arrives.
            viewModel.getSharingList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from SharedDetailActivity, so the list is
        // reloaded then.
        viewModel.getSharingList()
    }

    private fun initObserver() = lifecycleScope.launchWhenCreated {
        // Collection runs only while the fragment is at least STARTED and restarts on each start;
        // because sharingList keeps no replay, results emitted while stopped are never shown.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                viewModel.sharingList.collect { resource ->
                    when (resource) {
                        is Resource.Loading -> {
                            binding.swiperefresh.isRefreshing = true
                            binding.progressBar.visibility = View.VISIBLE
                            Timber.d(" onloading ${resource.data}")
                            // Loading may already carry data, so the list shows it during the
                            // fetch; null data clears the list.
                            sharedAdapter.submitList(resource.data ?: emptyList())
                        }
                        is Resource.Success -> {
                            binding.swiperefresh.isRefreshing = false
                            binding.progressBar.visibility = View.GONE
                            Timber.d(" onsuccess ${resource.data}")
                            // An empty or null list swaps the RecyclerView for the empty message.
                            showEmptyList(resource.data)
                            sharedAdapter.submitList(resource.data ?: emptyList())
                        }
                        is Resource.Error -> {
                            // Error only stops the indicators and leaves the last submitted list
                            // in place.
                            binding.progressBar.visibility = View.GONE
                            binding.swiperefresh.isRefreshing = false
                        }
                    }
                }
            }
        }
    }

    private fun showEmptyList(data: List<SharedAccountData>?) {
        if (data.isNullOrEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.rvSharing.visibility = View.GONE
        } else {
            binding.tvEmpty.visibility = View.GONE
            binding.rvSharing.visibility = View.VISIBLE
        }
    }
}
