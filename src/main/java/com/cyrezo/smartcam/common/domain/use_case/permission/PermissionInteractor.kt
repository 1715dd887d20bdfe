/*
 * Requests runtime permissions with Dexter and reports the outcome through LiveData rather than a
 * return value. invoke starts the request. When Dexter finishes checking, the listener posts a
 * PermissionResult into the result field that liveData exposes, so callers must observe liveData
 * to learn the outcome.
 */
package com.cyrezo.smartcam.common.domain.use_case.permission

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.cyrezo.smartcam.common.data.PermissionResult

class PermissionInteractor(
    private val context: Context
) : PermissionUseCase {
    /**
     * postValue hands the value to the main thread; results posted before it runs collapse to the
     * last one.
     */
    private val result = MutableLiveData<PermissionResult>()

    override fun invoke(requestPermission: List<String>) =
        checkPermission(requestPermission)

    override val liveData: LiveData<PermissionResult>
        get() = result

    private fun checkPermission(requestPermission: List<String>) {
        Dexter.withContext(context)
            .withPermissions(requestPermission)
            .withListener(object : MultiplePermissionsListener {
                // Continuing the token lets Dexter go on to the system dialog without a custom
                // rationale step.
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) = token.continuePermissionRequest()

                // AllPermissionGranted is posted only on a full grant. If any permission is
                // permanently denied, AnyPermissionDenied carries both response lists. A denial
                // where none is permanent posts Error.
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        result.postValue(PermissionResult.AllPermissionGranted)
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        result.postValue(
                            PermissionResult.AnyPermissionDenied(
                                report.grantedPermissionResponses,
                                report.deniedPermissionResponses
                            )
                        )
                    } else {
                        result.postValue(PermissionResult.Error)
                    }
                }
            }).check()
    }
}
