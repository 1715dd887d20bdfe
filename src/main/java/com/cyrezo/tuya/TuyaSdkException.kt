package com.cyrezo.tuya

/**
 * A Tuya SDK callback's error code and message, thrown where a callback is turned into a suspend
 * call.
 */
class TuyaSdkException(val errorCode: String?, val errorMessage: String?) : Exception("$errorCode: $errorMessage")
