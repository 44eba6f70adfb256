/*
 * Turns timestamps into display text. formatDate labels an epoch-millisecond value through
 * formatDateLabel. formatRelativeTime parses an ISO 8601 string, subtracts it from the current
 * clock and maps the gap through toTimeAgo to a localized minutes, hours or days string. TimeAgo
 * carries the chosen unit and count between those two steps.
 */
package com.prinebex.momolist.android.core.utils

import com.blankj.utilcode.util.StringUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.extension.formatDateLabel
import com.google.gson.internal.bind.util.ISO8601Utils as IsoDateParser
import java.text.ParsePosition
import java.util.Date
import java.util.concurrent.TimeUnit

object DateFormatter {

    sealed class TimeAgo {
        data class Minute(val value: Long) : TimeAgo()
        data class Hour(val value: Long) : TimeAgo()
        data class Day(val value: Long) : TimeAgo()
    }


    fun formatDate(unix: Long): String {
        val date = Date(unix)

        // A null label becomes an empty string, so callers never receive null.
        return date.formatDateLabel(BaseApplication.application) ?: ""
    }

    fun formatRelativeTime(isoDate: String): String {
        val date = parseIsoToDate(isoDate)
        val timeAgo = toTimeAgo(System.currentTimeMillis() - date.time)
        val text = when (timeAgo) {
            is TimeAgo.Minute -> StringUtils.getString(R.string.format_minutes_ago, timeAgo.value)
            is TimeAgo.Hour -> StringUtils.getString(R.string.format_hours_ago, timeAgo.value)
            is TimeAgo.Day -> StringUtils.getString(R.string.format_days_ago, timeAgo.value)
        }

        return text
    }

    fun parseIsoToMillis(isoDate: String): Long {
        val date = parseIsoToDate(isoDate)

        return date.time
    }

    /**
     * 获得自然时间差
     */
    fun toTimeAgo(mills: Long): TimeAgo {
        // Ranges are half-open and checked in order, and counts are floored. Anything under one
        // minute, including a negative gap from a future date, reports Minute(1). For example,
        // 90,000 ms gives Minute(1), 7,200,000 ms gives Hour(2) and 259,200,000 ms gives Day(3).
        return when {
            mills < TimeUnit.MINUTES.toMillis(1) -> TimeAgo.Minute(1)

            mills in TimeUnit.MINUTES.toMillis(1)..<TimeUnit.HOURS.toMillis(1) ->
                TimeAgo.Minute(mills / 1000 / 60)

            mills in TimeUnit.HOURS.toMillis(1)..<TimeUnit.DAYS.toMillis(1) ->
                TimeAgo.Hour(mills / 1000 / 60 / 60)

            else -> {
                TimeAgo.Day(mills / 1000 / 60 / 60 / 24)
            }
        }
    }

    private fun parseIsoToDate(isoDate: String) =
        IsoDateParser.parse(
            isoDate,
            ParsePosition(0)
        )
}
