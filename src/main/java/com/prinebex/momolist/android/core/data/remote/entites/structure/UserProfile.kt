package com.prinebex.momolist.android.core.data.remote.entites.structure

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.core.data.remote.entites.response.WxOauth

/**
 * 绑定微信后返回的用户，只读取其中的第三方账号
 */
data class UserProfile(
    @SerializedName("oauths")
    val oauths: List<WxOauth>?
)
