/*
 * Supplies a new CloudActivationDialog instance each time it is invoked.
 */
package com.cyrezo.tuya.presentation.player

internal object CloudActivationDialogFactory : () -> CloudActivationDialog {
    override fun invoke(): CloudActivationDialog = CloudActivationDialog()
}
