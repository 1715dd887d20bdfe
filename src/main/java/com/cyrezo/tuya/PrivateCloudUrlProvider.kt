/*
 * Supplies the SDK's API address. Until a user is logged in, both lookups return baseUrl with
 * "/api.json" appended; once logged in, they defer to the parent provider.
 */
package com.cyrezo.tuya

import android.content.Context
import com.tuya.smart.android.base.provider.ApiUrlProvider
import com.tuya.smart.home.sdk.TuyaHomeSdk

class PrivateCloudUrlProvider(context: Context, private val baseUrl: String) :
    ApiUrlProvider(context) {

    override fun getApiUrl(): String {
        return if (!isUserLogin()) {
            // Example: "base" becomes "base/api.json". A value that already ends in "/api.json",
            // or an empty one, is returned unchanged.
            if (baseUrl.isNotEmpty() && !baseUrl.endsWith("/api.json")) baseUrl + "/api.json" else baseUrl
        } else {
            super.getApiUrl()
        }
    }

    override fun getApiUrlByCountryCode(countryCode: String?): String {
        return if (!isUserLogin()) {
            if (baseUrl.isNotEmpty() && !baseUrl.endsWith("/api.json")) baseUrl + "/api.json" else baseUrl
        } else {
            super.getApiUrlByCountryCode(countryCode)
        }
    }

    private fun isUserLogin(): Boolean {
        // A null user instance counts as logged out.
        return TuyaHomeSdk.getUserInstance()?.isLogin ?: false
    }

}
