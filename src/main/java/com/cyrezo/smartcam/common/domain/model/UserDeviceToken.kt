/*
 * Groups two token records: one with an access token, expiry time and account id, the other with a
 * uid, username and password.
 */
package com.cyrezo.smartcam.common.domain.model

data class UserDeviceToken(
    val ezvizToken: EzvizToken,
    val tuyaToken: TuyaToken
) {
    data class EzvizToken(
        val accessToken: String,
        val expireTime: Long,
        val accountId: String
    )

    data class TuyaToken(
        val uid: String,
        val username: String,
        val password: String
    )
}
