package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

/**
 * 微信支付下单结果
 */
data class WxPayOrderInfo(
    @SerializedName("order")
    val wxOrder: WxOrder
)
