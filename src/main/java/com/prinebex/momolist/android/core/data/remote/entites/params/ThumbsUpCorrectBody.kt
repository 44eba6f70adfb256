package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

/**
 * 点赞发音
 */
data class ThumbsUpCorrectBody(
    @SerializedName("key")
    val vocId: String,

    @SerializedName("value")
    val recordId: String,

    @SerializedName("type")
    val type: String = "CORRECT_SOUND_RECORD_THUMBS_UP"
)
