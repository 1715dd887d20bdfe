/*
 * Reads the serial and verify code from two text fields and, when both are non-blank, passes them
 * to the view model it shares with its host activity; otherwise it only shows the error text. The
 * click handler is set in onViewCreated, after onCreateView has filled the binding.
 */
package com.cyrezo.smartcam.presentation.add_device.scan_serial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.smartcam.databinding.FragmentInputSerialBinding
import com.cyrezo.smartcam.presentation.add_device.AddDeviceViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The Ezviz step: the serial and verify code typed in, handed to the activity's view model, which
 * opens the Ezviz pairing screen.
 */
class ScanSerialFragment : Fragment() {
    private var _binding: FragmentInputSerialBinding? = null
    /**
     * Throws if read while _binding is null, so use it only from onCreateView onward.
     */
    private val binding get() = _binding!!
    /**
     * The store owner and the saved-state owner are both the activity, so this fragment gets the
     * same AddDeviceViewModel instance as the activity and its other fragments.
     */
    private val viewModel: AddDeviceViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInputSerialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnOkInputsn.setOnClickListener {
            val serial = binding.etSerial.text.toString().trim()
            val verify = binding.etVerifyCode.text.toString().trim()
            // Both values are trimmed first, so a field holding only spaces counts as empty: "  "
            // becomes "" and shows the error.
            if (serial.isEmpty() || verify.isEmpty()) {
                binding.tvError.visible()
            } else {
                binding.tvError.gone()
                viewModel.navigateToAddEzviz(serial, verify)
            }
        }
    }
}
