/*
 * Shows the saved camera positions as a list and lets the user preview, rename, delete and add
 * them through the activity-scoped TuyaPtzViewModel. Each user action calls a view model method,
 * and the outcome comes back through one of four result flows collected in initLiveDataObserver.
 * The add and delete flows drive loading dialogs whose dismissal calls getSite, so the refreshed
 * list arrives through onGetSite and reaches siteAdapter. Rename success calls getSite directly,
 * and the adapter's edit mode follows isOnEditSite on TuyaPlayerViewModel.
 */
package com.cyrezo.tuya.presentation.player.ptz.site

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.smartcam.common.utils.customviews.CustomDialog
import com.cyrezo.tuya.R
import com.cyrezo.tuya.data.Result
import com.cyrezo.tuya.databinding.FragmentTuyaSiteBinding
import com.cyrezo.tuya.presentation.player.TuyaPlayerViewModel
import com.cyrezo.tuya.presentation.player.ptz.TuyaPtzViewModel
import com.tuya.smart.android.camera.sdk.bean.CollectionPointBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaSiteFragment : Fragment() {

    /**
     * Both view models take the activity as owner, so this fragment shares the same instances and
     * flows with other fragments under that activity; requireActivity means they can only be
     * resolved while the fragment is attached.
     */
    private val viewModel: TuyaPtzViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    private val playerViewModel: TuyaPlayerViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })

    private lateinit var binding: FragmentTuyaSiteBinding

    /**
     * Read from the SHOW_SITE_INFO argument in onViewCreated and checked when a successful result
     * holds an empty list, to decide whether to offer saving a first position.
     */
    private var showSiteInfo = false

    /**
     * Lazy, so one adapter lives for the fragment instance, and any collector that emits before
     * the RecyclerView setup still fills the instance that gets attached.
     */
    private val siteAdapter: SiteAdapter by lazy {
        SiteAdapter(
            onSiteClick = ::onSiteClick,
            onEditSiteClick = ::onEditSiteClick,
            onDeleteSiteClick = ::onDeleteSiteClick
        )
    }

    /**
     * Created on first show via requireContext, so only while attached. Its dismiss listener calls
     * getSite on both success and error paths, which is how a newly added site reaches the list.
     */
    private val addSiteloadingDialog: Dialog by lazy {
        Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.tuya_dialog_loading)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val imageView = findViewById<ImageView>(R.id.iv_loading)!!
            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_rotate_loading)

            setOnShowListener { imageView.startAnimation(animation) }
            setOnDismissListener { viewModel.getSite() }

            findViewById<TextView>(R.id.tv_message)!!.text = "Menyimpan Posisi"
        }
    }

    /**
     * Same layout and behaviour as the add dialog, with its own message; its dismissal also
     * reloads the list after a delete succeeds or fails.
     */
    private val deleteSiteloadingDialog: Dialog by lazy {
        Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.tuya_dialog_loading)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val imageView = findViewById<ImageView>(R.id.iv_loading)!!
            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_rotate_loading)

            setOnShowListener { imageView.startAnimation(animation) }
            setOnDismissListener { viewModel.getSite() }

            findViewById<TextView>(R.id.tv_message)!!.text = "Menghapus Posisi"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTuyaSiteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing bundle or missing key both give false, so the empty-list prompt is off by
        // default.
        showSiteInfo = arguments?.getBoolean("SHOW_SITE_INFO") ?: false
        
        initLiveDataObserver()

        binding.rvSite.apply {
            // Tells RecyclerView that content changes don't change its own size, so it can skip
            // relayout of the list view itself.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = siteAdapter
        }
    }

    private fun initLiveDataObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // This runs on the view's lifecycle, not the fragment's. Collection starts once the
            // view is CREATED and is cancelled when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Loading is ignored here, so fetching shows no progress; only add and delete
                    // show a loading dialog.
                    viewModel.onGetSite.collect {
                        when (it) {
                            is Result.Loading -> { }
                            is Result.Success -> {
                                // Offer to save a first position when the list is empty
                                if (it.data?.isEmpty() == true && showSiteInfo) {
                                    // The collector suspends for 200 ms before the prompt opens,
                                    // and the list is submitted only after that, so the empty list
                                    // reaches the adapter slightly later in this case.
                                    delay(200)
                                    showSiteInfo()
                                }
                                siteAdapter.submitList(it.data)
                            }
                            is Result.Error -> {
                                Toast.makeText(requireContext(), it.errorMessage, Toast.LENGTH_LONG).show()
                            }
                            else -> {}
                        }
                    }
                }

                launch {
                    // Success and Error both dismiss the dialog, and the dismiss listener then
                    // calls getSite, so the list is reloaded even when adding failed.
                    viewModel.onAddSite.collect {
                        when (it) {
                            is Result.Loading -> {
                                addSiteloadingDialog.show()
                            }

                            is Result.Success -> {
                                addSiteloadingDialog.dismiss()
                            }

                            is Result.Error -> {
                                addSiteloadingDialog.dismiss()
                                Toast.makeText(requireContext(), it.errorMessage, Toast.LENGTH_LONG).show()
                            }
                            else -> {}
                        }
                    }
                }

                launch {
                    viewModel.onModifySite.collect {
                        when (it) {
                            is Result.Loading -> { }
                            is Result.Success -> { viewModel.getSite() }
                            is Result.Error -> {
                                Toast.makeText(requireContext(), it.errorMessage, Toast.LENGTH_LONG).show()
                            }
                            else -> {}
                        }
                    }
                }

                launch {
                    // Mirrors the add flow: the dialog stays up from Loading until a result, and
                    // its dismissal triggers getSite.
                    viewModel.onDeleteSite.collect {
                        when (it) {
                            is Result.Loading -> {
                                deleteSiteloadingDialog.show()
                            }

                            is Result.Success -> {
                                deleteSiteloadingDialog.dismiss()
                            }

                            is Result.Error -> {
                                deleteSiteloadingDialog.dismiss()
                                Toast.makeText(requireContext(), it.errorMessage, Toast.LENGTH_LONG).show()
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
        // Observed with the view's lifecycle, so updates stop when the view is destroyed; each
        // change switches the adapter between normal and edit mode.
        playerViewModel.isOnEditSite.observe(viewLifecycleOwner) {
            siteAdapter.isOnEdit = it
        }
    }

    private fun onSiteClick(data: CollectionPointBean) {
        // Hands the tapped point to the view model; no result of the preview is observed in this
        // fragment.
        viewModel.previewSite(data)
    }

    private fun onEditSiteClick(data: CollectionPointBean) {
        // The input starts with the current name, and the positive callback's argument is the
        // entered text, passed with the original bean so the view model knows which point to
        // rename.
        CustomDialog.Builder(requireContext())
            .setDialogType(CustomDialog.DialogType.INPUT)
            .setTitle("Nama Site")
            .setInputText(data.name)
            .setErrorMessage("Nama site tidak boleh kosong!")
            .setPositiveButton("Simpan") { viewModel.modifySite(data, it) }
            .setNegativeButton("Batal")
            .build()
            .show()
    }

    private fun onDeleteSiteClick(data: CollectionPointBean) {
        viewModel.deleteSite(data)
        // Cleared so that deleting the last site, which yields an empty list on reload, does not
        // bring up the save-first-position prompt.
        showSiteInfo = false
    }

    private fun showSiteInfo() {
        // Shown only from the onGetSite collector when the list is empty and showSiteInfo is true;
        // confirming chains into the name input dialog.
        CustomDialog.Builder(requireContext())
            .setMessage(getString(R.string.tuya_site_text_site_info))
            .setPositiveButton("Simpan") { showAddSiteDialog() }
            .setNegativeButton("Tidak")
            .build()
            .show()
    }

    private fun showAddSiteDialog() {
        // The entered name goes to addSite; progress and errors then come back through the
        // onAddSite collector and its loading dialog.
        CustomDialog.Builder(requireContext())
            .setDialogType(CustomDialog.DialogType.INPUT)
            .setErrorMessage("Nama Posisi tidak boleh kosong!")
            .setTitle("Nama Posisi")
            .setPositiveButton("Simpan") { viewModel.addSite(it) }
            .setNegativeButton("Batal")
            .build()
            .show()
    }
}
