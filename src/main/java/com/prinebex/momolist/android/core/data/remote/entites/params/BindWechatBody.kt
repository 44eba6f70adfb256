/*
 * Gson request body that holds a single value, serialized under the JSON key code.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class BindWechatBody(
    @SerializedName("code")
    val code: String
)
