package com.cyrezo.smartcam.common.data

/**
 * Holds the state of an operation: its data, or an error code and message.
 */
sealed class Resource<out T>(
    val data: T? = null,
    val errorCode: Int? = null,
    val errorMessage: String? = null
) {
    class Success<out T>(data: T) : Resource<T>(data)

    /**
     * Data is optional while loading and defaults to null.
     */
    class Loading<out T>(data: T? = null) : Resource<T>(data)

    /**
     * Only Error sets errorCode and errorMessage, and it never carries data.
     */
    class Error<out T>(errorCode: Int, errorMessage: String) : Resource<T>(null, errorCode, errorMessage)
}
