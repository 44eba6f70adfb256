/*
 * Serializes a BaseError to JSON with ok false, message and errorCode.
 */
package com.prinebex.momolist.android.core.base

import com.prinebex.momolist.android.core.utils.toJson

fun BaseError.errorResponse(msg: String = message): String {
    return mapOf("ok" to false, "message" to msg, "errorCode" to errorCode).toJson()
}
