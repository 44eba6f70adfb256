/*
 * Gson model of one OAuth account record. Its two flags are getters, so they are worked out from
 * the fields on every read rather than stored.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class WxOauth(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("appid")
    val appId: String,
    @SerializedName("oauthid")
    val oauthid: String,
    @SerializedName("oauthid2")
    val oauthid2: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("created_time")
    val createdTime: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("public_account_open_id")
    val publicAccountOpenId: String?
) {

    /**
     * True whenever public_account_open_id was read as non-null, whatever its content.
     */
    val isBoundWechatOpenAccount
        get() = publicAccountOpenId != null

    /**
     * Exact, case-sensitive match against WECHAT, so a type of "wechat" gives false.
     */
    val isWechat
        get() = type == WECHAT

    companion object {
        const val WECHAT = "WECHAT"
    }
}
