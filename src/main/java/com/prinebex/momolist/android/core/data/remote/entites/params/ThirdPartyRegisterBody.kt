/*
 * Third-party registration body tying an identity to an oauthId; pwd is sent under the key
 * "password" and code is optional.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class ThirdPartyRegisterBody(
    @SerializedName("identity")
    val identity: String,
    @SerializedName("oauth_id")
    val oauthId: String,
    @SerializedName("password")
    val pwd: String,
    @SerializedName("code")
    val code: String? = null
)
