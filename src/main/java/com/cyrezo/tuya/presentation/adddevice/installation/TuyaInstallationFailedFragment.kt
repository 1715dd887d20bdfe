/*
 * Shows the screen for a failed device installation, with a retry button that navigates back to
 * the installation page. Its view binding is inflated once, on first use, and onCreateView returns
 * that binding's root.
 */
package com.cyrezo.tuya.presentation.adddevice.installation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaInstallationFailedBinding

internal class TuyaInstallationFailedFragment : Fragment() {

    /**
     * The lazy binding is inflated with the fragment's own layoutInflater, not the inflater passed
     * to onCreateView.
     */
    private val viewBinding by lazy {
        FragmentTuyaInstallationFailedBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    /**
     * Retry goes back to the installation page with the network arguments that page handed on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.btnRetry.setOnClickListener {
            // The fragment's arguments are passed on unchanged, so the network info and camera
            // flag reach the installation page again.
            findNavController().navigate(R.id.action_to_installation_page, arguments)
        }
    }

}
