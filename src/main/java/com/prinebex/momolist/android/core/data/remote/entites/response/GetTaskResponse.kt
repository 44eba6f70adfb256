/*
 * Gson maps a JSON body whose "tasks" array holds objects with task, comment and coins fields onto
 * these classes.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class GetTaskResponse(
    @SerializedName("tasks")
    val tasks: List<Task>
) {
    data class Task (
        @SerializedName("task")
        val task: String,
        @SerializedName("comment")
        val comment: String,
        @SerializedName("coins")
        val coins: Int
    )
}
