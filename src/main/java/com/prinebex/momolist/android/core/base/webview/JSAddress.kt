/*
 * Gson model naming a target module and method, plus an optional JSON object of params.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.annotations.SerializedName

data class JSAddress(@SerializedName("module") val module: String, @SerializedName("method") val method: String, @SerializedName("params") val params: com.google.gson.JsonObject?)
