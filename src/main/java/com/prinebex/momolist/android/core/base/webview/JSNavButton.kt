/*
 * Gson model of a navigation bar button: its id, label, colour string and whether it is folded.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.annotations.SerializedName

data class JSNavButton(
    @SerializedName("id")
    val id: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("text_color")
    val textColor: String,
    @SerializedName("folded")
    val folded: Boolean,
)
