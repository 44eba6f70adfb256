package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

/**
 * 微信支付调起参数（PayReq）
 */
data class WxOrder(
    @SerializedName("appid")
    val appid: String,
    @SerializedName("partnerid")
    val partnerid: String,
    @SerializedName("prepayid")
    val prepayid: String,
    @SerializedName("noncestr")
    val noncestr: String,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("package")
    val packageValue: String,
    @SerializedName("sign")
    val sign: String
)
