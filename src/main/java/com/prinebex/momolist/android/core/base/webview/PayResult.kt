/*
 * Holds one status string, read from or written as the JSON key "status".
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.annotations.SerializedName

data class PayResult(@SerializedName("status")
val payStatus: String)
