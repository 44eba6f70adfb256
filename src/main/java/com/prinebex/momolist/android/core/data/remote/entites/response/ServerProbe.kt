package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

/*
{
  "ggl_enabled": false,
  "wx_enabled": false,
  "nm_enabled": false
}
 */
data class ServerProbe(
    @SerializedName("ggl_enabled")
    val gglEnabled: Boolean,
    @SerializedName("wx_enabled")
    val wxEnabled: Boolean,
    @SerializedName("nm_enabled")
    val nmEnabled: Boolean,
)
