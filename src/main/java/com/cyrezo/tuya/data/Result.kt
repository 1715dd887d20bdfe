package com.cyrezo.tuya.data

/**
 * A generic class that holds a value with its loading status.
 * @param <T>
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()
    /**
     * cause is always required; code and errorMessage may be null.
     */
    data class Error( val cause: Throwable, val code: String? = null, val errorMessage : String? = null) :
        Result<Nothing>()

    /**
     * Nothing lets these data-less states stand in for any Result<T>.
     */
    object Loading : Result<Nothing>()

    object None : Result<Nothing>()
}
