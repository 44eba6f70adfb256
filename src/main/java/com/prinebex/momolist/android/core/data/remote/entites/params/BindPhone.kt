/*
 * Gson request body with the same identity and code JSON keys as BindIdentityBody.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class BindPhone(
    @SerializedName("identity")
    val identity: String,
    @SerializedName("code")
    val code: String
)
