/*
 * Declares user-account operations: login and loginUserSharing, public IP lookup, saving and
 * deleting the FCM token, account history and device-token lookup. Each is returned as a Flow of
 * Resource-wrapped results rather than as a suspend call.
 */
package com.cyrezo.smartcam.common.domain.repository

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import com.cyrezo.smartcam.common.domain.model.HistoryAccountData
import com.cyrezo.smartcam.common.domain.model.UserData
import com.cyrezo.smartcam.common.domain.model.UserDeviceToken
import kotlinx.coroutines.flow.Flow

interface IUserRepository {
    fun login(
        account: String,
        password: String
    ): Flow<Resource<UserData>>

    fun getPublicIP(): Flow<Resource<String>>

    fun saveFcmToken(token: String): Flow<Resource<CommonResponse>>
    /**
     * historyType defaults to null, so callers may omit it entirely.
     */
    fun getHistoryAccount(historyType: String? = null): Flow<Resource<List<HistoryAccountData>>>
    fun deleteFcmToken(): Flow<Resource<CommonResponse>>
    fun loginUserSharing(
        username: String,
        password: String
    ): Flow<Resource<UserData>>

    fun getUserDeviceToken(userId: String): Flow<Resource<UserDeviceToken>>
}
