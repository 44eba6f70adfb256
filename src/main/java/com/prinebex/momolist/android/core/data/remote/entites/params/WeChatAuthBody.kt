package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

/**
 * 微信登录 body
 */
data class WeChatAuthBody(
    @SerializedName("type")
    val type: String = "WECHAT",

    @SerializedName("appid")
    val appId: String,

    @SerializedName("code")
    val code: String
)
