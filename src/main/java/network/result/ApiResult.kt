package network.result

import java.io.IOException

/**
 * ConnectError carries I/O failures; UnknownError may hold a null cause.
 */
sealed class ApiResult {

    data class ApiError(val body: NetworkError, val code: Int) : ApiResult() {
        companion object
    }
    data class ConnectError(val error: IOException) : ApiResult()
    data class UnknownError(val error: Throwable?) : ApiResult()
}
