/*
 * Shows a QR code that the view model builds from the network info in the fragment arguments, and
 * forwards that same network info to the installation page when the user confirms. The view
 * model's state is collected only while the view is at least started. A completed state is drawn
 * as a black-on-transparent bitmap by createQRCode, and an error state becomes a toast. The use
 * case is told to finish when the fragment itself is destroyed, not just its view.
 */
package com.cyrezo.tuya.presentation.adddevice.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentQrCodeBinding
import com.cyrezo.tuya.domain.model.TuyaInstallationState

import java.util.Hashtable

import org.koin.androidx.viewmodel.ext.android.viewModel

import kotlinx.coroutines.launch

import timber.log.Timber

class QRCodeFragment : Fragment() {
    lateinit var binding: FragmentQrCodeBinding
    private val viewModel: QRCodeViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQrCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btHeardPrompt.setOnClickListener{
            // Without arguments the button does nothing; otherwise the network parcelable is
            // copied unchanged under the same key and the camera flag is set.
            arguments?.let {

                findNavController().navigate(R.id.action_to_installation_page, Bundle().apply {
                    putParcelable("KEY_NETWORK_INFO", it.getParcelable("KEY_NETWORK_INFO"))
                    putBoolean("KEY_IS_CAMERA", true)
                })
            }
        }

        arguments?.let {
            lifecycleScope.launch {
                // Collection stops when the view drops below STARTED, and this block reruns on
                // return, calling generateQRCode again and so getting a fresh state flow.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Here it is the arguments bundle from the outer let.
                    viewModel.generateQRCode(it.getParcelable("KEY_NETWORK_INFO")).collect { state ->
                        when (state) {
                            is TuyaInstallationState.OnQRCompleted -> {
                                val bitmap = createQRCode(state.qrUrlCode)
                                bitmap?.let {
                                    binding.ivQrcode.setImageBitmap(bitmap)
                                }
                            }
                            is TuyaInstallationState.Error -> {
                                Toast.makeText(requireContext(), state.errorMessage, Toast.LENGTH_SHORT).show()
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        viewModel.finish()
        Timber.d("IPC Flow onDestroy")
        super.onDestroy()
    }

    /**
     * The 250 by 250 size is only a request; width and height are read back from the matrix so the
     * pixel array matches whatever size the encoder produced.
     */
    fun createQRCode(url: String?): Bitmap {
        Timber.d("TUYA => url code ${url ?: "empty"}")
        val width = 250
        val height = 250
        val hints = Hashtable<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        hints[EncodeHintType.MARGIN] = 0
        val writer = MultiFormatWriter()
        val result: BitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hints)
        val w = result.width
        val h = result.height
        val pixels = IntArray(w * h)
        // Only dark modules are set; the rest stay transparent
        for (y in 0 until h) {
            // Pixels are row-major with stride w, so module (3, 2) in a 250-wide matrix lands at
            // index 2 * 250 + 3 = 503.
            val offset = y * w
            for (x in 0 until w) {
                if (result.get(x, y)) pixels[offset + x] = Color.BLACK
            }
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }
}
