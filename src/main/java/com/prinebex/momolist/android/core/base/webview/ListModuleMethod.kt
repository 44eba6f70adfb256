/*
 * Maps a JSON list of method names and a version string through Gson.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.annotations.SerializedName

data class ListModuleMethod(
    @SerializedName("methods") val methods: List<String>,
    @SerializedName("version") val version: String,
)
