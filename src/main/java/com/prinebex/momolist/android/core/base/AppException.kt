/*
 * Wraps a BaseError so it can be thrown, and reuses its message as the exception message.
 */
package com.prinebex.momolist.android.core.base

class AppException(
    val error: BaseError
) : Exception(error.message)
