/*
 * Covers three call outcomes: a success value, a server error with an optional code and message,
 * or a network failure.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

// =====================
// Generic wrapper for network responses
// =====================

sealed class ResultWrapper<out T> {

    data class Success<out T>(val value: T) : ResultWrapper<T>()
    /**
     * Nothing plus out-variance lets an error fit any ResultWrapper<T>.
     */
    data class GenericError(
        val code: Int? = null,
        val errorMessage: String? = null
    ) : ResultWrapper<Nothing>()

    data object NetworkError : ResultWrapper<Nothing>()
}
