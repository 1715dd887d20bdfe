/*
 * Declares shared-account management: creating, listing, updating and deleting a single account as
 * Resource-wrapped flows, plus a suspend call that removes all of them without returning a result.
 */
package com.cyrezo.smartcam.common.domain.repository

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import com.cyrezo.smartcam.common.domain.model.SharedAccountData
import kotlinx.coroutines.flow.Flow

interface ISharedAccountRepository {

    fun createSharing(
        username: String,
        password: String,
        cameraShared: String?,
        relationName: String
    ): Flow<Resource<CommonResponse>>

    fun getSharingList(forceFetch: Boolean): Flow<Resource<List<SharedAccountData>>>

    fun deleteSharing(username: String): Flow<Resource<CommonResponse>>

    suspend fun deleteAllSharing()

    /**
     * Unlike createSharing, password is nullable here, so an update can be requested without
     * supplying a password.
     */
    fun updateSharing(
        username: String,
        password: String?,
        cameraShared: String?,
        relationName: String
    ): Flow<Resource<CommonResponse>>

}
