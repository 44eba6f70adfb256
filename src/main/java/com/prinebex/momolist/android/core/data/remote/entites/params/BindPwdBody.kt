/*
 * Gson request body that sends password and repeat_password; nothing here checks that the two are
 * equal.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class BindPwdBody(
    @SerializedName("password")
    val password: String,
    @SerializedName("repeat_password")
    val repeatPassword: String
)
