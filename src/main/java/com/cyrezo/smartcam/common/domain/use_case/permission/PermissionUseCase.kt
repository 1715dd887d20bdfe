/*
 * invoke starts a permission request; liveData later carries its result.
 */
package com.cyrezo.smartcam.common.domain.use_case.permission

import androidx.lifecycle.LiveData
import com.cyrezo.smartcam.common.data.PermissionResult

interface PermissionUseCase {
    operator fun invoke(requestPermission: List<String>)
    val liveData: LiveData<PermissionResult>
}
