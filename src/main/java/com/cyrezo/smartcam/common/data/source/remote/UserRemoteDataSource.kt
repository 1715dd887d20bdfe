/*
 * Wraps user-related calls on ApiServices so each suspend method returns an ApiResponse instead of
 * throwing. Every method makes one ApiServices call inside try. On success it returns Success with
 * either the response's data field or the whole response, and on any Throwable it returns an Error
 * built from getRetrofitErrorResponse. Most methods first log and record the failure to Firebase
 * Crashlytics; getHistoryAccount and getPublicIP do not. The injected ApiServices is the only
 * state, so the methods need no call order.
 */
package com.cyrezo.smartcam.common.data.source.remote

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.cyrezo.smartcam.common.Environment
import com.cyrezo.smartcam.common.data.source.remote.network.ApiResponse
import com.cyrezo.smartcam.common.data.source.remote.network.ApiResponse.Error
import com.cyrezo.smartcam.common.data.source.remote.network.ApiResponse.Success
import com.cyrezo.smartcam.common.data.source.remote.network.ApiServices
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import com.cyrezo.smartcam.common.data.source.remote.response.DeviceTokenResponse
import com.cyrezo.smartcam.common.data.source.remote.response.HistoryAccountDataResponse
import com.cyrezo.smartcam.common.data.source.remote.response.LoginDataResponse
import com.cyrezo.smartcam.common.data.source.remote.response.PublicIPResponse
import com.cyrezo.smartcam.common.utils.getRetrofitErrorResponse

class UserRemoteDataSource(
    private val apiServices: ApiServices
) {

    suspend fun login(account: String, password: String): ApiResponse<LoginDataResponse> {
        // The Crashlytics user id is set before the request, so an exception recorded in the catch
        // below is tagged with this account.
        Firebase.crashlytics.setUserId(account)
        return try {
            val response = apiServices.login(account, password)
            // Only the data field is handed on; the rest of the response envelope is dropped.
            Success(response.data)
        } catch (e: Throwable) {
            Firebase.crashlytics.log("UserRemoteDataSource.login: $account")
            Firebase.crashlytics.recordException(e)
            // Any failure from the request becomes an Error built from the pair
            // getRetrofitErrorResponse returns, so the caller gets a value instead of an exception.
            getRetrofitErrorResponse(e).let { pair -> Error(pair.first, pair.second) }
        }
    }

    suspend fun loginUserSharing(username: String, password: String): ApiResponse<LoginDataResponse> {
        // Same pattern as login, but the Crashlytics user id is the shared-user username and the
        // request goes to loginUserSharing.
        Firebase.crashlytics.setUserId(username)
        return try {
            val response = apiServices.loginUserSharing(username, password)
            Success(response.data)
        } catch (e: Throwable) {
            Firebase.crashlytics.log("UserRemoteDataSource.loginUserSharing: $username")
            Firebase.crashlytics.recordException(e)
            getRetrofitErrorResponse(e).let { pair -> Error(pair.first, pair.second) }
        }
    }

    /**
     * historyType defaults to null and is passed through unchanged, and the result type allows
     * Success to carry a null list.
     */
    suspend fun getHistoryAccount(userId: String, historyType: String? = null): ApiResponse<List<HistoryAccountDataResponse>?> {
        return try {
            val response = apiServices.getUserHistory(userId, historyType)
            Success(response.data)
        } catch (e: Throwable) {
            // Failures here skip Crashlytics and are only turned into an Error.
            getRetrofitErrorResponse(e).let { pair -> Error(pair.first, pair.second) }
        }
    }

    suspend fun getDeviceToken(userId: String): ApiResponse<DeviceTokenResponse.DeviceTokenDataResponse> {
        return try {
            val response = apiServices.getDeviceToken(userId)
            Success(response.data)
        } catch (e: Throwable) {
            Firebase.crashlytics.log("UserRemoteDataSource.getDeviceToken: $userId")
            Firebase.crashlytics.recordException(e)
            getRetrofitErrorResponse(e).let { pair -> Error(pair.first, pair.second) }
        }
    }

    suspend fun saveFcmToken(userId: String, token: String): ApiResponse<CommonResponse> {
        return try {
            val response = apiServices.saveFcmToken(userId, token)
            // The whole CommonResponse is wrapped rather than a data field, so the caller receives
            // the full envelope; deleteFcmToken and getPublicIP do the same.
            Success(response)
        } catch (e: Throwable) {
            Firebase.crashlytics.log("UserRemoteDataSource.saveFcmToken: $userId")
            Firebase.crashlytics.recordException(e)
            getRetrofitErrorResponse(e).let { pair -> Error(pair.first, pair.second) }
        }
    }

    suspend fun deleteFcmToken(token: String): ApiResponse<CommonResponse> {
        return try {
            // Only this call passes Environment.authCredential as an explicit authHeader argument.
            val response = apiServices.deleteFcmToken(authHeader = Environment.authCredential, token = token)
            Success(response)
        } catch (e: Throwable) {
            Firebase.crashlytics.log("UserRemoteDataSource.deleteFcmToken: $token")
            Firebase.crashlytics.recordException(e)
            getRetrofitErrorResponse(e).let { pair -> Error(pair.first, pair.second) }
        }
    }

    suspend fun getPublicIP(): ApiResponse<PublicIPResponse> {
        return try {
            // Takes no user input and does no Crashlytics reporting, so a failure is only visible
            // through the returned Error.
            val response = apiServices.getPublicIP()
            Success(response)
        } catch (e: Throwable) {
            getRetrofitErrorResponse(e).let { pair -> Error(pair.first, pair.second) }
        }
    }
}
