/*
 * Holds an alert button's id, label text and optional text color, mapped by Gson to snake_case
 * keys.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.annotations.SerializedName

data class JsAlertButton(
    @SerializedName("id") val id: String,
    @SerializedName("text") val text: String,
    @SerializedName("text_color") val textColor: String?,
)
