/*
 * Request data for adding a device; the brand field has a default value.
 */
package com.cyrezo.smartcam.common.domain.model

data class AddEzvizRequest(
    val userId: String,
    val deviceSerial: String,
    val validateCode: String,
    val device_name: String?,
    val brand: String = "ezviz"
)
