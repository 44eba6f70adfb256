/*
 * Gson wrapper whose "oauth" object deserializes into a WxOauth.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class WxAppId(
    @SerializedName("oauth")
    val wxOauth: WxOauth
)
