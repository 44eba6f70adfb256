/*
 * Describes one backup record from a response: creator, device, size, storage path, day, type,
 * optional book and three time values kept as raw strings.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

/**
 * Only bookId is nullable among the parsed fields; bookName has no annotation and is a var
 * defaulting to null, so it can be filled in after parsing.
 */
data class Backup(
    @SerializedName("creator")
    val creator: String,
    @SerializedName("size")
    val size: Int,
    @SerializedName("path")
    val path: String,
    @SerializedName("day")
    val day: Int,
    @SerializedName("device")
    val device: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("book_id")
    val bookId: String?,
    @SerializedName("check_in_time")
    val checkInTime: String,
    @SerializedName("expire_time")
    val expireTime: String,
    @SerializedName("created_time")
    val createdTime: String,
    var bookName: String? = null
) {
    enum class Type {
        CHECK_IN,
        UPLOAD
    }
}
