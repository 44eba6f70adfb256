/*
 * Gson model with one string field serialized under the JSON key "task".
 */
package com.prinebex.momolist.android.model

import com.google.gson.annotations.SerializedName

data class NoviceTaskBody(
    //任务名称
    @SerializedName("task")
    val task: String
)
