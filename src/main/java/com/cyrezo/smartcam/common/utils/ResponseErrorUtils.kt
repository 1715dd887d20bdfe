/*
 * Turns a network Throwable into a code and message pair. HTTP errors keep their status code,
 * UnknownHostException maps to code 0, and other errors keep 500 with their own message.
 */
package com.cyrezo.smartcam.common.utils

import com.google.gson.JsonParser

import java.net.UnknownHostException

import kotlin.Pair

import retrofit2.HttpException

fun getRetrofitErrorResponse(error: Throwable): Pair<Int, String> {
    var errorCode = 500
    var errorMessage = "Server mengalami gangguan"
    if (error is HttpException) {
        errorCode = error.code()
        try {
            val responseBody = error.response()?.errorBody()
            val errorJsonString = responseBody?.string()
            // A failure to read or parse the body, such as a body that is not JSON or has no
            // message field, is swallowed, and the default message is kept.
            errorMessage = JsonParser().parse(errorJsonString).asJsonObject["message"].asString
        } catch (e: Exception) {}

    } else {
        if (error is UnknownHostException) {
            errorCode = 0
            errorMessage = "Tidak ada koneksi internet"
        } else {
            errorMessage = error.message ?: errorMessage
        }
    }
    return Pair(errorCode, errorMessage)
}
