/*
 * Gson maps a token string and a user object of caller-chosen type T.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class LogIn<T>(
    @SerializedName("token") val token: String,
    @SerializedName("user") val user: T
)
