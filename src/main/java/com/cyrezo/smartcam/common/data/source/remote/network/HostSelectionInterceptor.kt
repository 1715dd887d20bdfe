/*
 * Redirects each request's scheme, host and port to a host chosen at runtime, keeping path and
 * query; with no host set, requests pass through unchanged.
 */
package com.cyrezo.smartcam.common.data.source.remote.network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class HostSelectionInterceptor : Interceptor {
    @Volatile private var host: HttpUrl? = null

    fun setHost(host: String) {
        // An unparseable string yields null, which turns off rewriting just as clear does.
        this.host = host.toHttpUrlOrNull()
    }

    fun clear(){
        host = null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Read once into a local so the null check and the rewrite see the same value even if
        // another thread changes the volatile field.
        val host = this.host

        val newRequest = if (host != null) {
            val newUrl = request.url.newBuilder()
                .scheme(host.scheme)
                .host(host.toUrl()
                        .toURI().host)
                .port(host.port)
                .build()
            request.newBuilder().url(newUrl).build()
        } else {
            request
        }

        return chain.proceed(newRequest)
    }
}
