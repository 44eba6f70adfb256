/*
 * Wraps a payload of any type under the JSON key "data", with "ok" defaulting to true.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.annotations.SerializedName

data class JsSuccessResult <T>(
    @SerializedName("data") val result: T,
    @SerializedName("ok") val ok: Boolean = true,
)
