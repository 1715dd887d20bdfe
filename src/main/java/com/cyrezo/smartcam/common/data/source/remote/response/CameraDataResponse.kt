/*
 * Camera entry whose snake_case property names are its JSON keys; cloud status and the Tuya and
 * Ezviz details may each be null.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

data class CameraDataResponse(
    val camera_brand: String,
    val camera_name: String,
    val camera_serial: String,
    val createdAt: String,
    val cloud_status: CameraCloudStatusResponse?,
    val detailTuya: DetailTuyaResponse?,
    val detailEzviz: DetailEzvizResponse?
)
