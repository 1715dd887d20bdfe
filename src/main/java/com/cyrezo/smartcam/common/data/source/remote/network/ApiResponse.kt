/*
 * Holds a remote call's outcome: Success carries typed data, while Error carries a code and
 * message and, being ApiResponse<Nothing>, fits any result type.
 */
package com.cyrezo.smartcam.common.data.source.remote.network

sealed class ApiResponse<out R> {

    data class Success<out T>(val data: T) : ApiResponse<T>()

    data class Error(val errorCode: Int, val errorMessage: String) : ApiResponse<Nothing>()

}
