/*
 * Request body for registration, with identity, password and an optional code that defaults to
 * null.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class RegisterBody(
    @SerializedName("identity")
    val identity: String?,
    @SerializedName("password")
    val password: String?,
    @SerializedName("code")
    val code: String? = null
)
