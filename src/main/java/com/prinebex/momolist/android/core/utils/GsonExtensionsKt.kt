/*
 * Serializes any object to a JSON string through the shared Gson instance in GsonUtils.
 */
package com.prinebex.momolist.android.core.utils

fun Any.toJson(): String {
    return GsonUtils.toJson(this)
}
