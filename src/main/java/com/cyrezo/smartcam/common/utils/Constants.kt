/*
 * Holds shared string constants in one singleton: keys namespaced under the app package, one
 * action name, and device image URLs built from Environment.minioUrl.
 */
package com.cyrezo.smartcam.common.utils

import com.cyrezo.smartcam.common.Environment

object Constants {
    /**
     * Entries without const are not compile-time constants and are read through a getter at run
     * time, while the const val entries are inlined at each use site.
     */
    val EXTRA_DEVICE_INFO = "com.cyrezo.smartcam.EXTRA_DEVICE_INFO"

    val EXTRA_WEB_URL = "com.cyrezo.smartcam.EXTRA_WEB_URL"
    val EXTRA_WEB_TITLE = "com.cyrezo.smartcam.EXTRA_WEB_TITLE"
    const val EXTRA_DEVICE_NAME = "com.cyrezo.smartcam.EXTRA_DEVICE_NAME"
    const val EXTRA_DEVICE_SERIAL = "com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL"
    const val EXTRA_ALARM_TIME = "com.cyrezo.smartcam.EXTRA_ALARM_TIME"
    val EXTRA_ALARM_INFO = "com.cyrezo.smartcam.EXTRA_ALARM_INFO"

    val EXTRA_POSITION = "com.cyrezo.smartcam.EXTRA_POSITION"

    const val EXTRA_SD_CARD_FORMAT_PROGRESS = "com.cyrezo.smartcam.EXTRA_SD_CARD_FORMAT_PROGRESS"

    const val EXTRA_BRAND_TYPE = "param_brand_type"

    const val ACTION_READ_NOTIFICATION = "com.cyrezo.smartcam.ACTION_READ_NOTIFICATION"

    @JvmField
    val EZVIZ_HUSKY = "${Environment.minioUrl}ezviz/husky.png"
    @JvmField
    val EZVIZ_MINI_O = "${Environment.minioUrl}ezviz/minio.png"
    @JvmField
    val EZVIZ_C6N = "${Environment.minioUrl}ezviz/c6n.png"
    @JvmField
    val EZVIZ_C6C = "${Environment.minioUrl}ezviz/c6c.png"
    @JvmField
    val EZVIZ_C3N = "${Environment.minioUrl}ezviz/c3n.png"
    @JvmField
    val EZVIZ_C3WN = "${Environment.minioUrl}ezviz/c3wn.png"
    @JvmField
    val IRUMA_360_CAMERA = "${Environment.minioUrl}iruma/360_camera.png"
}
