/*
 * Lets the user choose a PTZ camera patrol mode and save it through a view model shared with the
 * host activity. The chosen mode id lives in currentMode, which the adapter's row callback, the
 * cruiseMode observer and the error branch all overwrite. Save sends that id to setCruiseMode. The
 * outcome comes back on onSetCruiseMode, which shows or dismisses a loading dialog, then shows a
 * toast, or on error resets the selection to "0".
 */
package com.cyrezo.tuya.presentation.player.ptz.patrol.mode

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.smartcam.common.utils.customviews.CustomDialog
import com.cyrezo.tuya.R
import com.cyrezo.tuya.data.Result
import com.cyrezo.tuya.databinding.FragmentTuyaPatrolModeBinding
import com.cyrezo.tuya.presentation.player.ptz.TuyaPtzViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaPatrolModeFragment : Fragment() {

    private lateinit var binding: FragmentTuyaPatrolModeBinding

    /**
     * Scoped to the activity, so this fragment reads and writes the same cruise state as the other
     * PTZ screens.
     */
    private val viewModel by sharedViewModel<TuyaPtzViewModel>(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )

    private val patrolModeAdapter: PatrolModeAdapter by lazy {
        // A tapped row only updates currentMode locally; nothing reaches the view model until Save
        // is pressed.
        PatrolModeAdapter { mode ->
            currentMode = mode
        }
    }

    /**
     * Built lazily on the first Loading result and reused for later saves, so it needs the
     * fragment to be attached at that moment.
     */
    private val loadingDialog: Dialog by lazy {
        Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.tuya_dialog_loading)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val loadingIcon = findViewById<ImageView>(R.id.iv_loading)!!
            val rotateAnimate = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_rotate_loading)
            // Starts the rotation on every show, so the icon spins again on each save.
            setOnShowListener {
                loadingIcon.startAnimation(rotateAnimate)
            }

            val loadingMessage = findViewById<TextView>(R.id.tv_message)!!
            loadingMessage.text = "Menyimpan"
        }
    }

    /**
     * Holds the mode id that Save will send; whichever writer ran last wins.
     */
    private var currentMode : String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTuyaPatrolModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLiveDataObserver()

        binding.rvPatrolMode.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = patrolModeAdapter
        }
        
        // The ids "0" and "1" are the values passed to changeMode and setCruiseMode.
        patrolModeAdapter.patrolMode = (listOf(
            PatrolModeData("0", "Panoramic Patroli", "Kamera berpatroli ke semua sudut"),
            PatrolModeData("1", "Posisi Patroli", "Kamera berpatroli ke setiap posisi dan berhenti di masing-masing posisi selama 10 detik")
        ))

        binding.btnCancel.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.btnSave.setOnClickListener {
            viewModel.setCruiseMode(currentMode)
        }
    }

    private fun initLiveDataObserver() {
        // Each emission overrides the user's pick, for example a tapped "1" followed by an emitted
        // "0" leaves "0" selected.
        viewModel.cruiseMode.observe(viewLifecycleOwner) { mode ->
            patrolModeAdapter.changeMode(mode)
            currentMode = mode
        }

        lifecycleScope.launch {
            // Collection runs only while the view exists and restarts with a new view, so results
            // are not handled against a destroyed binding.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.onSetCruiseMode.collect { result ->
                    when (result) {
                        is Result.Loading -> {
                            loadingDialog.show()
                        }
                        is Result.Success -> {
                            loadingDialog.dismiss()
                            Toast.makeText(requireContext(), result.data, Toast.LENGTH_LONG).show()
                        }
                        is Result.Error -> {
                            loadingDialog.dismiss()
                            // Every error, whatever its code, moves both the stored id and the
                            // adapter back to "0".
                            currentMode = "0"
                            patrolModeAdapter.changeMode(currentMode)

                            // Error code "-2002" gets a dialog with a fixed resource message; any
                            // other code shows the error's own message in a toast.
                            if(result.code == "-2002") {
                                CustomDialog.Builder(requireContext())
                                    .setMessage(getString(R.string.tuya_patrol_text_failed_set_patrol_mode_site))
                                    .setPositiveButton("OKE")
                                    .build().apply {
                                        show()
                                    }
                            } else {
                                Toast.makeText(requireContext(), result.errorMessage, Toast.LENGTH_LONG).show()
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
