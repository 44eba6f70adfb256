/*
 * Carries one integer height under the JSON key "height" for Gson.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.annotations.SerializedName

data class StatusBarHeight (
    @SerializedName("height") val height: Int
)
