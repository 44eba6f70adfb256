/*
 * Generic envelope for an API reply, carrying a typed payload under data, an error list and a
 * success flag.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class BaseResponse<out T>(
    @SerializedName("data")
    val data: T,
    @SerializedName("errors")
    val errs: List<Error>,
    @SerializedName("success")
    val success: Boolean,
)
