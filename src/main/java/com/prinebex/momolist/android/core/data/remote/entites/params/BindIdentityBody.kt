/*
 * Gson request body that carries an identity string and a code under the JSON keys identity and
 * code.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class BindIdentityBody(
    @SerializedName("identity")
    val identity: String,
    @SerializedName("code")
    val code: String
)
