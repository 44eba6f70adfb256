/*
 * Turns an HttpException's error body into one NetworkError, taking info, message and code from
 * the first entry of its errors array.
 */
package com.prinebex.momolist.android.core.data.remote.entites

import network.result.NetworkError
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Returns null on any failure: no body, no errors array, an empty array, or a missing message or
 * code.
 */
fun HttpException.parseNetworkError(): NetworkError? {
    return try {
        // A null error body makes !! throw, and the catch turns that into null. string() consumes
        // the body, so it cannot be read again afterwards.
        val error = response()?.errorBody()!!.string()
        val errors = JSONObject(error).getJSONArray("errors")
        // Only element 0 is used; any errors after it are dropped.
        val firstError = errors.get(0).toString()
        val jsonObject = JSONObject(firstError).run {
            // A missing info field becomes null without failing the whole parse.
            val info = try { this.getString("info") } catch (e: Throwable) { null }
            val message = this.getString("message")
            val code = this.getString("code")
            NetworkError(
                info = info,
                message = message,
                code = code
            )
        }
        jsonObject
    } catch (e: Exception) {
        null
    }
}
