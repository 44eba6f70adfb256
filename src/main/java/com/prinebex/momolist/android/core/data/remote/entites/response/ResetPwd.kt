package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

/*
{
  "token": "<token>"
}
 */
data class ResetPwd(
    @SerializedName("token")
    val token: String

)
