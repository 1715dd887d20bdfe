/*
 * Declares the user operations. Most results arrive as Flows of Resource, which the shown
 * implementation starts only when they are collected.
 */
package com.cyrezo.smartcam.common.domain.use_case.user

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import com.cyrezo.smartcam.common.domain.model.HistoryAccountData
import com.cyrezo.smartcam.common.domain.model.UserDeviceToken
import kotlinx.coroutines.flow.Flow

interface UserUseCase {
    /**
     * Returns the domain-model UserData, which is a different type from the data-layer UserData
     * that loadUserData returns.
     */
    fun login(account: String, password: String): Flow<Resource<com.cyrezo.smartcam.common.domain.model.UserData>>
    fun loginUserSharing(username: String, password: String): Flow<Resource<com.cyrezo.smartcam.common.domain.model.UserData>>
    /**
     * historyType defaults to null, and the implementation forwards it unchanged to the
     * repository.
     */
    fun getHistoryAccount(historyType: String? = null): Flow<Resource<List<HistoryAccountData>>>
    fun isLoggedIn(): Boolean
    fun loadUserData(): UserData
    fun getUserDeviceToken(): Flow<Resource<UserDeviceToken>>
    fun saveFcmToken(token: String): Flow<Resource<CommonResponse>>
    fun deleteFcmToken(): Flow<Resource<CommonResponse>>
    fun getPublicIP(): Flow<Resource<String>>
}
