/*
 * The outcomes the network chooser reacts to: permission granted, permission denied with the
 * responses to show, an error, or network info saved.
 */
package com.cyrezo.tuya.presentation.adddevice.network

import com.karumi.dexter.listener.PermissionDeniedResponse

sealed class NetworkChooserUIState {
    object PermissionGranted : NetworkChooserUIState()
    class ShowPermissionDeniedDialog(val result: List<PermissionDeniedResponse>) : NetworkChooserUIState()
    object Error : NetworkChooserUIState()
    object SaveNetworkInfo : NetworkChooserUIState()
}
