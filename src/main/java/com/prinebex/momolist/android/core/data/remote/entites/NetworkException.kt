/*
 * Sorts network failures into three kinds that callers can match exhaustively with when; only
 * ApiError carries a parsed server error, together with an Int code.
 */
package com.prinebex.momolist.android.core.data.remote.entites

import java.io.IOException
import network.result.NetworkError

/**
 * ConnectError carries I/O failures; UnknownError may hold a null cause.
 */
sealed class NetworkException {

    data class ApiError(val body: NetworkError, val code: Int) : NetworkException() {
        companion object
    }
    data class ConnectError(val error: IOException) : NetworkException()
    data class UnknownError(val error: Throwable?) : NetworkException()
}
