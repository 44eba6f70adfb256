/*
 * Gson fills orderInfo from the JSON key "url", not "orderInfo".
 */
package com.prinebex.momolist.android.core.data.remote.entites.response.pay

import com.google.gson.annotations.SerializedName

data class AlipayOrderInfo(
    @SerializedName("url") val orderInfo: String
)
