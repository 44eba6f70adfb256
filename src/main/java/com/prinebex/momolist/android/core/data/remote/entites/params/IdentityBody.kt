/*
 * Request body of three required strings, identity, key and value, which Gson writes under JSON
 * keys of the same names.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class IdentityBody(
    @SerializedName("identity")
    val identity: String,
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
)
