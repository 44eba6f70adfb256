/*
 * Gson request body that wraps a single code string under "code".
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OauthBody(
    @SerializedName("code")
    val code: String
)
