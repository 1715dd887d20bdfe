/*
 * Bundles Wi-Fi credentials, the activation mode and a token that starts empty.
 */
package com.cyrezo.tuya.domain.model

import com.tuya.smart.sdk.enums.ActivatorModelEnum

data class DeviceInstallationInfo (
    val network: NetworkInfo,
    var activatorToken: String = "",
    val installMode : ActivatorModelEnum,
)
