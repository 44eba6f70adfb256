/*
 * Gson request body that carries an identity and password pair under keys of the same names.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoginBody(

    @SerializedName("identity")
    val identity: String,

    @SerializedName("password")
    val password: String
)
