/*
 * Pairs a token string with an integer user id, serialized under the keys token and user_id.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.annotations.SerializedName

data class UserAccessToken(
    @SerializedName("token") val token: String,
    @SerializedName("user_id") val userId: Int,
)
