/*
 * Access-history record. Every field is nullable and defaults to null, so callers fill only what
 * they have; Gson uses the property names as keys.
 */
package com.cyrezo.smartcam.common.data.source.remote.request

data class RequestDeviceAccessHistory(
    val deviceUser: String? = null,
    val device: String? = null,
    val time: String? = null,
    val ipUser: String? = null,
    val username: String? = null,
    val location: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val accuracy: Float? = null,
    val brand: String? = null
)
