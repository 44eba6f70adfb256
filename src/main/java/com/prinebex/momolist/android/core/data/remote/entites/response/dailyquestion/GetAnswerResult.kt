package com.prinebex.momolist.android.core.data.remote.entites.response.dailyquestion

import com.google.gson.annotations.SerializedName

/**
 * 作答奖励的炭币；10 个及以上表示答对。
 */
data class GetAnswerResult(
    @SerializedName("coins")
    val coins: Int
)
