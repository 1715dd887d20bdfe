/*
 * Hosts the pan/tilt direction buttons and the entry points for saving and browsing named
 * positions of the device the player has open. Pressing a direction button starts movement through
 * the activity-scoped player view model, and release or cancel stops it. To save a position, the
 * input dialog passes the name to addSite, and the onAddSite flow drives a loading dialog whose
 * dismissal reloads the sites. The device serial is copied from the player view model before the
 * support checks and site load run.
 */
package com.cyrezo.tuya.presentation.player.ptz

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.cyrezo.smartcam.common.utils.customviews.CustomDialog
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.data.Result
import com.cyrezo.tuya.databinding.FragmentTuyaPtzBinding
import com.cyrezo.tuya.presentation.player.TuyaPlayerViewModel
import com.cyrezo.tuya.utils.Constants
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaPtzFragment : Fragment() {

    private lateinit var binding: FragmentTuyaPtzBinding

    /**
     * Owned by the activity rather than this fragment, so the same instance outlives navigation
     * between screens and is returned to anything else that asks with the activity as owner.
     */
    internal val viewModel by sharedViewModel<TuyaPtzViewModel>(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )

    private val playerViewModel by sharedViewModel<TuyaPlayerViewModel>(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )

    /**
     * Built lazily on the first Loading result and reused afterwards. Its dismiss listener calls
     * getSite, so both the Success and the Error paths below end up reloading the sites.
     */
    internal val loadingDialog: Dialog by lazy {
        Dialog(requireContext()).apply {
            val context = requireContext()
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.tuya_dialog_loading)

            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val image = findViewById<View>(R.id.iv_loading) as ImageView
            val animation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_loading)
            setOnShowListener {
                image.startAnimation(animation)
            }
            setOnDismissListener {
                viewModel.getSite()
            }

            // The non-null assertion throws if the inflated layout has no tv_message view.
            findViewById<TextView>(R.id.tv_message)!!
                .text = "Menyimpan Posisi"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTuyaPtzBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLiveDataObserver()
        // Set before checkSupportSitePatrol and getSite run, so those calls see the serial of the
        // device the player has open.
        viewModel.deviceSerial = playerViewModel.deviceSerial
        viewModel.checkSupportSitePatrol()

        // PTZ direction codes: "0" up, "2" right, "4" down, "6" left
        val listener = View.OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A press on any view other than the four direction buttons starts nothing.
                    when (v.id) {
                        R.id.btn_ptz_right -> playerViewModel.startPtz(Constants.PTZ_RIGHT)
                        R.id.btn_ptz_left -> playerViewModel.startPtz(Constants.PTZ_LEFT)
                        R.id.btn_ptz_up -> playerViewModel.startPtz(Constants.PTZ_UP)
                        R.id.btn_ptz_bottom -> playerViewModel.startPtz(Constants.PTZ_DOWN)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    playerViewModel.stopPtz()
                }
            }
            // Returning false leaves the event unconsumed, so the button still gets its normal
            // touch handling. Lifting from any button, or a cancelled touch, stops movement,
            // whichever direction was started.
            return@OnTouchListener false
        }
        binding.btnPtzLeft.setOnTouchListener(listener)
        binding.btnPtzUp.setOnTouchListener(listener)
        binding.btnPtzRight.setOnTouchListener(listener)
        binding.btnPtzBottom.setOnTouchListener(listener)

        // Only reachable when isSupportSite is true, because the observer hides this button
        // otherwise.
        binding.fabSite.setOnClickListener { showAddSiteDialog() }
        binding.ivSite.setOnClickListener {
            findNavController()
                .navigate(
                    R.id.action_tuyaPtzFragment_to_tuyaSiteFragment,
                    Bundle().apply {
                        // Tells the destination it was opened from this screen with site info to
                        // be shown.
                        putBoolean(
                            "SHOW_SITE_INFO",
                            true
                        )
                    }
                )
        }

        binding.ivPatrol.setOnClickListener {
            findNavController()
                .navigate(R.id.action_tuyaPtzFragment_to_tuyaPatrolFragment)
        }
        // First load of the sites; later reloads come from the loading dialog's dismiss listener.
        viewModel.getSite()
    }

    private fun initLiveDataObserver() {
        // Observed with the view lifecycle, so updates stop once the view is destroyed. The three
        // site controls always share one visibility.
        viewModel.isSupportSite.observe(viewLifecycleOwner) { isSupportSite ->
            if (isSupportSite) {
                binding.ivSite.visible()
                binding.tvSite.visible()
                binding.fabSite.visible()
            } else {
                binding.ivSite.gone()
                binding.tvSite.gone()
                binding.fabSite.gone()
            }
        }

        viewModel.isSupportPatrol.observe(viewLifecycleOwner) { isSupportPatrol ->
            if (isSupportPatrol) {
                binding.ivPatrol.visible()
                binding.tvPatrol.visible()
            } else {
                binding.ivPatrol.gone()
                binding.tvPatrol.gone()
            }
        }

        // The coroutine lives in the fragment's scope, but repeatOnLifecycle is tied to the view
        // lifecycle, so collection ends when the view is destroyed instead of leaking across view
        // recreations.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.onAddSite.collect { result ->
                    when (result) {
                        is Result.Loading -> loadingDialog.show()
                        is Result.Success -> loadingDialog.dismiss()
                        is Result.Error -> {
                            // Dismissing first also triggers getSite through the dismiss listener
                            // before the error message is shown. Result states other than these
                            // three are ignored.
                            loadingDialog.dismiss()
                            Toast.makeText(
                                requireContext(), result.errorMessage, Toast.LENGTH_LONG
                            ).show()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun showAddSiteDialog() {
        val context = requireContext()
        // The builder gets a message for an empty name. Whatever name the positive button returns
        // goes to addSite, and its progress comes back through onAddSite.
        val dialog = CustomDialog.Builder(context)
            .setDialogType(CustomDialog.DialogType.INPUT)
            .setErrorMessage("Nama Posisi tidak boleh kosong!")
            .setTitle("Nama Posisi")
            .setPositiveButton("Simpan") { name ->
                viewModel.addSite(name)
            }
            .setNegativeButton("Batal")
            .build()
        dialog.show()
    }
}
