/*
 * Groups a Product, a PayMethod and a callback string into one Gson-mapped payment object.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.annotations.SerializedName

data class PaymentDetail(
    @SerializedName("product") val product: Product,
    @SerializedName("method") val method: PayMethod,
    @SerializedName("callback") val callback: String,
)
