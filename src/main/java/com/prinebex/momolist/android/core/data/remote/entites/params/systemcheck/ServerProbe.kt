package com.prinebex.momolist.android.core.data.remote.entites.params.systemcheck

import com.google.gson.annotations.SerializedName

/**
 * 服务器探针返回值
 */
data class ServerProbe(
    @SerializedName("ggl_enabled")
    val gglEnabled: Boolean,
    @SerializedName("nm_enabled")
    val nmEnabled: Boolean,
    @SerializedName("wx_enabled")
    val wxEnabled: Boolean
)
