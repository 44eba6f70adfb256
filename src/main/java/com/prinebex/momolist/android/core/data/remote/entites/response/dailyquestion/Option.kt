package com.prinebex.momolist.android.core.data.remote.entites.response.dailyquestion

import com.google.gson.annotations.SerializedName

/**
 * 每日一题的选项；order 从 1 开始。isSelect 为 null 表示还没作答。
 */
data class Option(
    @SerializedName("order")
    val order: Int,
    @SerializedName("content")
    val content: String,
    @SerializedName("coins")
    val coins: Int,
    @SerializedName("analysis")
    val optionAnalysis: String?,
    var isSelect: Boolean? = null
)
