package com.prinebex.momolist.android.core.data.remote.entites.params.systemcheck

import com.google.gson.annotations.SerializedName

/**
 * 更新用户标识符请求体
 */
data class UpdateIdentityBody(
    /** 老标识符 */
    @SerializedName("old_identity")
    val oldIdentity: String,
    /** 新标识符 */
    @SerializedName("new_identity")
    val newIdentity: String,
    /** 验证码 */
    @SerializedName("code")
    val verifyCode: String
)
