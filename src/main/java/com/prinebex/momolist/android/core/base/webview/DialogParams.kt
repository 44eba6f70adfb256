/*
 * Gson model of an alert request, mapped from snake_case JSON keys. Its buttons and
 * button_callback fields match what the alert listeners take.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.annotations.SerializedName

data class DialogParams(
    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("cancelable")
    val cancelable: Boolean?,
    @SerializedName("button_align")
    val buttonAlign: String?,
    @SerializedName("buttons")
    val buttons: List<JsAlertButton>,
    @SerializedName("button_callback")
    val buttonCallback: String?
)
