package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

/**
 * 验证是否是正确账号 body
 */
data class VerifyIdentityBody(
    @SerializedName("identity")
    val identity: String,

    @SerializedName("password")
    val password: String
)
