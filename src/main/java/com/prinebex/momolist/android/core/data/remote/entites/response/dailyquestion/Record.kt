/*
 * Holds one daily-question record parsed by Gson from a JSON response. Each property is bound to
 * its snake_case JSON key through @SerializedName, so the Kotlin names can differ from the names
 * on the wire.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response.dailyquestion

import com.google.gson.annotations.SerializedName

/**
 * Gson creates and fills this class by reflection rather than through its constructor, so a JSON
 * key that is missing leaves its non-null property null instead of failing during parsing.
 */
data class Record(
    @SerializedName("id")
    val id: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("question_id")
    val questionId: String,
    @SerializedName("question_order")
    val questionOrder: Int,
    @SerializedName("question_type")
    val questionType: String,
    @SerializedName("question")
    val question: String,
    @SerializedName("coin_order_id")
    val coinOrderId: String,
    @SerializedName("coins")
    val coins: Int,
    @SerializedName("options")
    val options: List<Option>,
    @SerializedName("option_order")
    val optionOrder: Int,
    @SerializedName("created_time")
    val createdTime: String
)
