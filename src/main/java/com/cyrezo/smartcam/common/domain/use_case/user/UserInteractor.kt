/*
 * Wraps the user repository's flows so that successful results are copied into the shared UserData
 * object before they are passed on. login, loginUserSharing, getUserDeviceToken and saveFcmToken
 * collect the repository flow, write fields on Success, call save(), and re-emit every result
 * unchanged. The other methods return repository flows directly or read UserData. isLoggedIn
 * depends on userToken having been set by one of the login flows.
 */
package com.cyrezo.smartcam.common.domain.use_case.user

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.data.UserData
import com.cyrezo.smartcam.common.data.source.remote.response.CommonResponse
import com.cyrezo.smartcam.common.domain.model.HistoryAccountData
import com.cyrezo.smartcam.common.domain.model.UserDeviceToken
import com.cyrezo.smartcam.common.domain.repository.IUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * userData is public, and loadUserData returns this same instance, so writes made here are visible
 * to every holder of it.
 */
class UserInteractor(private val userRepository: IUserRepository, val userData: UserData) :
    UserUseCase {
    override fun login(
        account: String,
        password: String
    ): Flow<Resource<com.cyrezo.smartcam.common.domain.model.UserData>> = flow {
        userRepository.login(account, password).collect {
            // Only Success writes fields, and Loading or Error results are emitted untouched. A
            // Success with null data still overwrites: userId, username and userToken fall back to
            // empty and the rest become null.
            if (it is Resource.Success) {
                userData.userId = it.data?.userId ?: ""
                userData.fullName = it.data?.fullName
                userData.mobileNumber = it.data?.mobileNumber
                userData.email = it.data?.email
                userData.profilePicture = it.data?.profilePicture
                userData.username = it.data?.username ?: ""
                userData.userToken = it.data?.userToken ?: ""
                userData.save()
            }
            // Emitted after save(), so a collector that sees Success can read the updated
            // userData.
            emit(it)
        }
    }

    override fun loginUserSharing(
        username: String,
        password: String
    ): Flow<Resource<com.cyrezo.smartcam.common.domain.model.UserData>> =
        flow {
            userRepository.loginUserSharing(username, password).collect {
                if (it is Resource.Success) {
                    // Only these five fields are set here, so fields left from an earlier login,
                    // such as fullName, keep their values.
                    userData.id = it.data?.id ?: 0
                    userData.userId = it.data?.userId ?: ""
                    userData.username = it.data?.username ?: ""
                    userData.relationName = it.data?.relationName
                    userData.userToken = it.data?.userToken ?: ""
                    userData.save()
                }
                emit(it)
            }
        }

    override fun getHistoryAccount(historyType: String?): Flow<Resource<List<HistoryAccountData>>> =
        userRepository.getHistoryAccount(historyType)

    /**
     * True only while userToken is non-empty, which a login Success carrying a token sets.
     */
    override fun isLoggedIn(): Boolean = userData.userToken.isNotEmpty()

    override fun loadUserData(): UserData = userData

    override fun getUserDeviceToken(): Flow<Resource<UserDeviceToken>> = flow {
        // Reads the userId stored by a login, so this should run after a login succeeds.
        userRepository.getUserDeviceToken(userData.userId).collect {
            if (it is Resource.Success) {
                userData.ezvizToken = it.data?.ezvizToken?.accessToken
                userData.tuyaUserName = it.data?.tuyaToken?.username
                userData.tuyaPassword = it.data?.tuyaToken?.password
                userData.ezvizToken = it.data?.ezvizToken?.accessToken
                userData.save()
            }
            emit(it)
        }
    }

    override fun saveFcmToken(token: String): Flow<Resource<CommonResponse>> = flow {
        userRepository.saveFcmToken(token).collect {
            if (it is Resource.Success) {
                // Stores the token passed in, not anything from the response, and only on Success.
                userData.fcmToken = token
                userData.save()
            }
            emit(it)
        }
    }

    /**
     * Passes through without clearing userData.fcmToken.
     */
    override fun deleteFcmToken(): Flow<Resource<CommonResponse>> =
        userRepository.deleteFcmToken()

    override fun getPublicIP(): Flow<Resource<String>> = userRepository.getPublicIP()
}
