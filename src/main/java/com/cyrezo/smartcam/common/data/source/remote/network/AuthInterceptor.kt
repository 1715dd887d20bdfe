/*
 * Adds a JSON content type, an app-version header and, when missing, an Authorization header to
 * every request, then forwards it; on a 401 reply it broadcasts a SESSION_EXPIRED intent but still
 * returns that reply to the caller.
 */
package com.cyrezo.smartcam.common.data.source.remote.network

import android.content.Context
import android.content.Intent
import com.cyrezo.smartcam.common.Environment
import com.cyrezo.smartcam.common.data.UserData
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class AuthInterceptor(private val user: UserData, private val ctx: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val versionName = ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
        val builder = request.newBuilder()
        builder.addHeader("Content-Type", "application/json")
        builder.addHeader("X-App-Version", "android-v$versionName")

        val authKey = "Authorization"
        // A header set by the call itself wins, and an empty value counts as missing; an empty
        // userToken falls back to Environment.authCredential instead of a Bearer token.
        if (request.headers[authKey].isNullOrEmpty())
            builder.addHeader(
                authKey,
                if (user.userToken.isEmpty()) Environment.authCredential else "Bearer ${user.userToken}"
            )

        val response = chain.proceed(builder.build())

        if (response.code == 401) {
            Timber.d("SESSION_EXPIRED: ${request.url}")
            ctx.sendBroadcast(Intent("SESSION_EXPIRED"))
        }

        return response
    }
}
