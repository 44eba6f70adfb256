/*
 * Maps a loading flag and optional content text from the keys is_loading and content.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.annotations.SerializedName

data class LoadingParams(
    @SerializedName("is_loading") val isLoading: Boolean,
    @SerializedName("content") val content: String?
)
