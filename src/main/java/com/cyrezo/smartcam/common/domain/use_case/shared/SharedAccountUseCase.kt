/*
 * Contract for managing accounts that devices are shared with. It covers listing them, pairing
 * cameras with their shared state, creating, updating and deleting one account, and deleting them
 * all.
 */
package com.cyrezo.smartcam.common.domain.use_case.shared

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import com.cyrezo.smartcam.common.domain.model.SharedAccountData
import com.cyrezo.smartcam.common.domain.model.SharedDeviceModel
import kotlinx.coroutines.flow.Flow

interface SharedAccountUseCase {
    fun getSharingList(forceFetch: Boolean): Flow<Resource<List<SharedAccountData>>>
     fun getDeviceSharing(sharedAccountData: SharedAccountData?): Flow<List<SharedDeviceModel>?>
    fun createSharing(
        username: String,
        password: String,
        cameraShared: String?,
        relationName: String
    ): Flow<Resource<CommonResponse>>
    /**
     * Unlike createSharing, password may be null here.
     */
    fun updateSharing(
        username: String,
        password: String?,
        cameraShared: String?,
        relationName: String
    ): Flow<Resource<CommonResponse>>
    fun deleteSharing(username: String): Flow<Resource<CommonResponse>>
    suspend fun deleteAllSharing()
}
