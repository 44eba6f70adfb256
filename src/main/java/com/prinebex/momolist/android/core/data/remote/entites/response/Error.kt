/*
 * Holds an error reply decoded from JSON: a required message and code, plus optional info text.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("info") val info: String?,
    @SerializedName("message") val message: String,
    @SerializedName("code") val code: String
)
