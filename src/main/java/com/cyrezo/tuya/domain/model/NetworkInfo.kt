/*
 * Wi-Fi SSID and password that can be passed as a Parcel; toString shows both values.
 */
package com.cyrezo.tuya.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkInfo (
    val wifiSsid: String,
    val wifiPassword: String
) : Parcelable {
    override fun toString(): String {
        return "wifiSsid = $wifiSsid -> wifiPassword = $wifiPassword"
    }
}
