/*
 * Replaces the User-Agent of every request with the device's default WebView user-agent string.
 */
package com.cyrezo.smartcam.common.data.source.remote.network

import android.content.Context
import android.webkit.WebSettings
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() overwrites any existing User-Agent value rather than adding a second one.
        val requestWithUserAgent = chain.request().newBuilder()
                .header("User-Agent", WebSettings.getDefaultUserAgent(context))
                .build()

        return chain.proceed(requestWithUserAgent)
    }
}
