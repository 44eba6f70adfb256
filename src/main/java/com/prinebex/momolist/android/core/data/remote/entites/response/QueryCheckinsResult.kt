/*
 * Gson fills checkIns from the "check_ins" JSON array, and isClockedInToday counts the entries
 * whose parsed checkInTime falls on the same day as the time of the call.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.core.utils.DateUtils
import java.util.Date

data class QueryCheckinsResult(
    @SerializedName("check_ins")
    val checkIns: List<CheckIn>
) {
    /**
     * For example, targetCount 2 with one entry from today gives false, while a targetCount of 0
     * or below gives true even for an empty list.
     */
    fun isClockedInToday(targetCount: Int): Boolean {
        // Taken once, so every entry is compared against the same instant.
        val now = Date()
        val n = this.checkIns.count {
            DateUtils.isSameDay(DateUtils.parseDate(it.checkInTime), now)
        }
        return n >= targetCount
    }

    data class CheckIn(
        @SerializedName("book_id")
        val bookId: String,
        @SerializedName("check_in_time")
        val checkInTime: String,
        @SerializedName("created_time")
        val createdTime: String,
        @SerializedName("day")
        val day: Int,
        @SerializedName("device")
        val device: String,
        @SerializedName("device_id")
        val deviceId: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("user_id")
        val userId: Int
    )
}
