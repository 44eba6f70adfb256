/*
 * Holds a server task report decoded by Gson: status, output, output type, progress, and creation,
 * update and expiry times kept as raw strings.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

class Data(
    val task: Task
) {
    /**
     * Only expireTime is optional, and it defaults to null when built from Kotlin code.
     */
    data class Task(
        @SerializedName("status") val status: String,
        @SerializedName("output") val output: String,
        @SerializedName("output_type") val outputType: String,
        @SerializedName("progress") val progress: Int,
        @SerializedName("created_time") val createdTime: String,
        @SerializedName("updated_time") val updatedTime: String,
        @SerializedName("expire_time") val expireTime: String? = null
    ) {
        /**
         * These are the known status values, compared as plain strings.
         */
        companion object{
            const val STATUS_PENDING = "PENDING"
            const val STATUS_FAILED = "FAILED"
            const val STATUS_SUCCEEDED = "SUCCEEDED"
        }
    }
}
