/*
 * Maps a user's id, nickname, avatar string and phone number, stored as a Long, through Gson;
 * created_time is typed Any?, so its runtime type follows the JSON value.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("phone") val phone: Long,
    @SerializedName("created_time") val createdTime: Any?
)
