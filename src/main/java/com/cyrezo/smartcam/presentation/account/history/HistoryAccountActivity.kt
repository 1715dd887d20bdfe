/*
 * Shows the account's history list supplied by HistoryAccountViewModel. onCreate sets up a
 * collector on historyUIState, attaches an adapter built with the view model's userData, then asks
 * the view model for the history. The states handle the screen this way: loading shows the
 * progress bar, loaded data fills the adapter and switches between the list and an empty-state
 * text, and an error shows a snackbar coloured with colorError. The collector only runs while the
 * activity is at least STARTED.
 */
package com.cyrezo.smartcam.presentation.account.history

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.databinding.ActivityHistoryAccountBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryAccountActivity : AppCompatActivity() {

    /**
     * This is set in onCreate before any view is touched, so it must not be read earlier.
     */
    lateinit var binding: ActivityHistoryAccountBinding
    private val viewModel: HistoryAccountViewModel by viewModel()

    /**
     * It is built lazily, so the view model is first resolved when onCreate assigns the adapter,
     * and the adapter gets userData to put the user's own full name on login rows.
     */
    private val historyAccountAdapter: HistoryAccountAdapter by lazy {
        HistoryAccountAdapter(viewModel.userData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.history_account_title_riwayat_akun)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        initObserver()

        binding.rvHistoryAccount.apply {
            // This tells RecyclerView that changes to the adapter's contents don't change the
            // list's own size.
            setHasFixedSize(true)
            adapter = historyAccountAdapter
        }

        // This starts the fetch, and its outcome comes back only through historyUIState as the
        // states handled in initObserver.
        viewModel.getHistoryAccount()
    }

    private fun initObserver() {
        lifecycleScope.launch {
            // repeatOnLifecycle suspends until onStart, cancels the collection at onStop and
            // starts it again on each restart, so the launch in onCreate collects nothing until
            // the activity is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.historyUIState.collect {
                    when (it) {
                        is HistoryUIState.ShowLoading -> {
                            showProgressBar(true)
                        }
                        is HistoryUIState.ShowHistoryAccount -> {
                            showProgressBar(false)
                            // The adapter's setter calls notifyDataSetChanged, so this assignment
                            // alone redraws every row.
                            historyAccountAdapter.histories = it.histories
                            // An empty list hides the RecyclerView and shows tvNoHistories, and a
                            // non-empty one does the reverse, so only one of the two is visible.
                            if (it.histories.isEmpty()) {
                                binding.rvHistoryAccount.visibility = View.GONE
                                binding.tvNoHistories.visibility = View.VISIBLE
                            } else {
                                binding.rvHistoryAccount.visibility = View.VISIBLE
                                binding.tvNoHistories.visibility = View.GONE
                            }
                        }
                        is HistoryUIState.CommonError -> {
                            showProgressBar(false)
                            // An error only hides the progress bar, and the list's current
                            // visibility and contents stay as they were.
                            showSnackBar(it.errorMessage)
                        }
                    }
                }
            }
        }
    }

    private fun showProgressBar(status: Boolean) {
        binding.progressBar.visibility =
            if (status) View.VISIBLE else View.GONE
    }

    private fun showSnackBar(message: String) {
        // The snackbar is anchored to android.R.id.content, the activity's content root, and its
        // background is set to colorError before it is shown.
        Snackbar.make(findViewById<View>(android.R.id.content)!!, message, Snackbar.LENGTH_LONG).apply {
            view.setBackgroundColor(ContextCompat.getColor(this@HistoryAccountActivity, R.color.colorError))
            show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
