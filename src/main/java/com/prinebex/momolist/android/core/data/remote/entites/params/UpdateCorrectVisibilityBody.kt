package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

/**
 * 更新可见性状态 body
 */
data class UpdateCorrectVisibilityBody(
    @SerializedName("is_private")
    val isPrivate: Boolean
)
