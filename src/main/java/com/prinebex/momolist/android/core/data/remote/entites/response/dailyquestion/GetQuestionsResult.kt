/*
 * Gson fills in today's question and the answer record from the response; both are nullable, so
 * callers must check which one is present.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response.dailyquestion

import com.google.gson.annotations.SerializedName

/**
 * 今天的题目；已作答时 question 为 null，record 是作答记录。
 */
data class GetQuestionsResult(
    @SerializedName("question")
    val question: Question?,
    @SerializedName("record")
    val record: Record?
) {
    /**
     * Holds the prompt text and its options, kept in the order the response lists them.
     */
    data class Question(
        @SerializedName("id")
        val id: String,
        @SerializedName("question")
        val question: String,
        @SerializedName("options")
        val options: List<Option>
    )
}
