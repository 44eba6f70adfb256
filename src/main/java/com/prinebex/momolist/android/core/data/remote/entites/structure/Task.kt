/*
 * Gson maps a JSON task record onto Task; status and outputType stay plain strings, and all three
 * timestamps are kept as unparsed text.
 */
package com.prinebex.momolist.android.core.data.remote.entites.structure

import com.google.gson.annotations.SerializedName

data class Task(
    @SerializedName("status")
    val status: String,
    @SerializedName("output")
    val output: String,
    @SerializedName("output_type")
    val outputType: String,
    @SerializedName("progress")
    val progress: Int,
    @SerializedName("created_time")
    val createdTime: String,
    @SerializedName("updated_time")
    val updatedTime: String,
    @SerializedName("expire_time")
    val expireTime: String? = null
) {
    /**
     * Expected values for status; because status is a plain String, parsing also accepts values
     * not listed here.
     */
    companion object {
        const val STATUS_PENDING = "PENDING"
        const val STATUS_SUCCEEDED = "SUCCEEDED"
        const val STATUS_FAILED = "FAILED"
    }
}
