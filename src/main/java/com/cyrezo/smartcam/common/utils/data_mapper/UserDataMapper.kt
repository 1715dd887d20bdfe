/*
 * Converts user-related server responses into domain models. A login response becomes UserData, a
 * list of account-history entries becomes HistoryAccountData items in the same order, and a
 * device-token payload becomes UserDeviceToken. Every mapper copies fields directly, with no
 * parsing, renaming or fallback values.
 */
package com.cyrezo.smartcam.common.utils.data_mapper

import com.cyrezo.smartcam.common.data.source.remote.response.DeviceTokenResponse
import com.cyrezo.smartcam.common.data.source.remote.response.HistoryAccountDataResponse
import com.cyrezo.smartcam.common.data.source.remote.response.LoginDataResponse
import com.cyrezo.smartcam.common.domain.model.HistoryAccountData
import com.cyrezo.smartcam.common.domain.model.UserData
import com.cyrezo.smartcam.common.domain.model.UserDeviceToken

object UserDataMapper {
    fun mapLoginDataResponseToDomain(input: LoginDataResponse): UserData =
        UserData(
            id = input.id,
            userId = input.userId,
            fullName = input.fullName,
            mobileNumber = input.mobileNumber,
            email = input.email,
            profilePicture = input.profilePicture,
            username = input.username,
            relationName = input.relationName,
            userToken = input.userToken
        )

    fun mapHistoryAccountDataResponseToDomain(input: List<HistoryAccountDataResponse>): List<HistoryAccountData> =
        input.map {
            HistoryAccountData(
                id = it.id,
                userId = it.userId,
                message = it.message,
                historyType = it.historyType,
                createdAt = it.createdAt
            )
        }

    /**
     * The nested Ezviz and Tuya token objects are rebuilt as UserDeviceToken's own nested types.
     * Access token, expiry and account ID are copied for Ezviz, and uid, username and password for
     * Tuya. Both nested inputs are read directly, with no fallback.
     */
    fun mapDeviceTokenDataResponseToDomain(input: DeviceTokenResponse.DeviceTokenDataResponse): UserDeviceToken =
        UserDeviceToken(
            ezvizToken = UserDeviceToken.EzvizToken(
                accessToken = input.ezvizToken.accessToken,
                expireTime = input.ezvizToken.expireTime,
                accountId = input.ezvizToken.accountId
            ),
            tuyaToken = UserDeviceToken.TuyaToken(
                uid = input.tuyaToken.uid,
                username = input.tuyaToken.username,
                password = input.tuyaToken.password
            )
        )
}
