/*
 * Gson request body that sends identity and oauthId under the JSON keys identity and oauth_id.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class ThirdPartyVerifyBody(
    @SerializedName("identity")
    val identity: String,

    @SerializedName("oauth_id")
    val oauthId: String
)
