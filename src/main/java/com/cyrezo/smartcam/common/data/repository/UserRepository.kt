/*
 * Wraps requests to the user remote source for login, login history, device and FCM tokens, and
 * the public address. Each method builds an anonymous DirectCall whose createCall issues one
 * remote request and whose callResult turns the response into the value the caller receives. It
 * then returns that call's asFlow stream, and no local storage is involved. Calls tied to the
 * signed-in user read userData.userId or userData.fcmToken inside createCall, while login,
 * loginUserSharing and getUserDeviceToken take their keys from the arguments.
 */
package com.cyrezo.smartcam.common.data.repository

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.source.remote.network.ApiResponse
import com.cyrezo.smartcam.common.data.network.DirectCall
import com.cyrezo.smartcam.common.data.source.remote.UserRemoteDataSource
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import com.cyrezo.smartcam.common.data.source.remote.response.DeviceTokenResponse
import com.cyrezo.smartcam.common.data.source.remote.response.HistoryAccountDataResponse
import com.cyrezo.smartcam.common.data.source.remote.response.LoginDataResponse
import com.cyrezo.smartcam.common.data.source.remote.response.PublicIPResponse
import com.cyrezo.smartcam.common.domain.model.HistoryAccountData
import com.cyrezo.smartcam.common.domain.model.UserDeviceToken
import com.cyrezo.smartcam.common.domain.repository.IUserRepository
import com.cyrezo.smartcam.common.utils.data_mapper.UserDataMapper
import kotlinx.coroutines.flow.Flow
import com.cyrezo.smartcam.common.domain.model.UserData as DomainUserData

class UserRepository(
    private val userData: UserData,
    private val userRemoteDataSource: UserRemoteDataSource
) : IUserRepository {

    /**
     * Credentials go straight to the remote login, and UserDataMapper turns the response into the
     * domain UserData. That type is imported under the alias DomainUserData, which keeps it apart
     * from the data-layer UserData held by this class.
     */
    override fun login(account: String, password: String):
            Flow<Resource<DomainUserData>> {
        return object : DirectCall<LoginDataResponse, DomainUserData>() {
            override suspend fun createCall(): ApiResponse<LoginDataResponse> =
                userRemoteDataSource.login(account, password)

            override suspend fun callResult(response: LoginDataResponse): DomainUserData {
                return UserDataMapper.mapLoginDataResponseToDomain(response)
            }
        }.asFlow()
    }

    /**
     * Uses the same mapping as login but goes through the separate loginUserSharing endpoint, so
     * both login paths yield the same domain type.
     */
    override fun loginUserSharing(
        username: String,
        password: String
    ): Flow<Resource<DomainUserData>> {
        return object : DirectCall<LoginDataResponse, DomainUserData>() {
            override suspend fun createCall(): ApiResponse<LoginDataResponse> =
                userRemoteDataSource.loginUserSharing(username, password)

            override suspend fun callResult(response: LoginDataResponse): DomainUserData {
                return UserDataMapper.mapLoginDataResponseToDomain(response)
            }
        }.asFlow()
    }

    /**
     * historyType may be null and is forwarded as is, together with the current userId; the mapper
     * turns the response list into HistoryAccountData items.
     */
    override fun getHistoryAccount(historyType: String?): Flow<Resource<List<HistoryAccountData>>> {
        return object : DirectCall<List<HistoryAccountDataResponse>, List<HistoryAccountData>>() {
            override suspend fun createCall(): ApiResponse<List<HistoryAccountDataResponse>?> =
                userRemoteDataSource.getHistoryAccount(userData.userId, historyType)

            override suspend fun callResult(response: List<HistoryAccountDataResponse>): List<HistoryAccountData> {
                return UserDataMapper.mapHistoryAccountDataResponseToDomain(response)
            }
        }.asFlow()
    }

    /**
     * Unlike the other user-scoped calls, the user id comes from the argument rather than from
     * userData, so the caller chooses whose token is requested.
     */
    override fun getUserDeviceToken(userId: String): Flow<Resource<UserDeviceToken>> {
        return object : DirectCall<DeviceTokenResponse.DeviceTokenDataResponse, UserDeviceToken>() {
            override suspend fun createCall(): ApiResponse<DeviceTokenResponse.DeviceTokenDataResponse> {
                return userRemoteDataSource.getDeviceToken(userId)
            }

            override suspend fun callResult(response: DeviceTokenResponse.DeviceTokenDataResponse): UserDeviceToken {
                return UserDataMapper.mapDeviceTokenDataResponseToDomain(response)
            }
        }.asFlow()
    }

    /**
     * Registers the given token under the current userId; the response fields are copied into a
     * fresh CommonResponse.
     */
    override fun saveFcmToken(
        token: String
    ): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>() {
            override suspend fun createCall(): ApiResponse<CommonResponse> =
                userRemoteDataSource.saveFcmToken(userData.userId, token)

            override suspend fun callResult(response: CommonResponse): CommonResponse {
                return CommonResponse(response.code, response.message, response.success)
            }
        }.asFlow()
    }

    /**
     * The token to delete is read from userData.fcmToken rather than passed in, so this removes
     * whatever token userData holds when createCall runs. The response is handed back as is.
     */
    override fun deleteFcmToken(): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse?, CommonResponse>() {
            override suspend fun createCall(): ApiResponse<CommonResponse?> =
                userRemoteDataSource.deleteFcmToken(userData.fcmToken)
            override suspend fun callResult(response: CommonResponse?): CommonResponse {
                return response!!
            }
        }.asFlow()
    }

    /**
     * Only the ip field of the response reaches the caller, as a plain String.
     */
    override fun getPublicIP(): Flow<Resource<String>> {
        return object : DirectCall<PublicIPResponse?, String>() {
            override suspend fun createCall(): ApiResponse<PublicIPResponse?> =
                userRemoteDataSource.getPublicIP()
            override suspend fun callResult(response: PublicIPResponse?): String {
                return response!!.ip
            }
        }.asFlow()
    }
}
