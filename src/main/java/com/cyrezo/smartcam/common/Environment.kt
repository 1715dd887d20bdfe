/*
 * Supplies configuration strings, such as server URLs and the Tuya and Ezviz keys, that native
 * functions in the "common" library return, each read once when the object is first used.
 */
package com.cyrezo.smartcam.common

object Environment {

    private external fun getBaseUrl(isDebug: Boolean): String

    private external fun getMinioUrl(isDebug: Boolean): String

    private external fun getAuthCredential(isDebug: Boolean): String

    private external fun getTuyaAppKey(isDebug: Boolean): String

    private external fun getTuyaAppSecret(isDebug: Boolean): String

    private external fun getEzvizKey(isDebug: Boolean): String

    private external fun getEzvizBaseUrl(): String

    init {
        // This block comes before the properties, so the library is loaded before any external
        // function below is called.
        System.loadLibrary("common")
    }

    /**
     * Every getter receives false, so only the non-debug values are used.
     */
    val baseUrl = getBaseUrl(false)
    val minioUrl = getMinioUrl(false)
    val authCredential = getAuthCredential(false)
    val tuyaAppKey = getTuyaAppKey(false)
    val tuyaAppSecret = getTuyaAppSecret(false)
    val ezvizKey = getEzvizKey(false)
    val baseEzvizUrl = getEzvizBaseUrl()
}
