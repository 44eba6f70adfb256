/*
 * Password reset body; unlike RegisterBody, identity, password and code are all required and
 * non-null.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class ResetPwdBody(
    @SerializedName("identity")
    val identity: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("code")
    val code: String
)
