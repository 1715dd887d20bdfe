/*
 * Result of a Dexter permission request: either all were granted, some were denied, or the request
 * failed.
 */
package com.cyrezo.smartcam.common.data

import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse

sealed class PermissionResult {
    object AllPermissionGranted : PermissionResult()

    /**
     * Keeps both lists, so callers can see which permissions passed and which were refused.
     */
    data class AnyPermissionDenied(
        val grantedPermissionResponses: List<PermissionGrantedResponse>,
        val deniedPermissionResponses: List<PermissionDeniedResponse>
    ) : PermissionResult()

    object Error : PermissionResult()
}
