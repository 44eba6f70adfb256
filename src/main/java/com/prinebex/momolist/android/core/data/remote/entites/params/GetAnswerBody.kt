/*
 * Request body that sends a question_id string together with an integer option_order.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class GetAnswerBody(
    @SerializedName("question_id")
    val questionId: String,
    @SerializedName("option_order")
    val optionOrder: Int
)
