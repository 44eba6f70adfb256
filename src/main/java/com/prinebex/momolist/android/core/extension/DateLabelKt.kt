/*
 * Labels a Date as the today string, the yesterday string or a yyyy.MM.dd date, compared against
 * the device's current time.
 */
package com.prinebex.momolist.android.core.extension

import android.content.Context
import com.prinebex.momolist.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

fun Date.formatDateLabel(context: Context): String? {
    val today = Calendar.getInstance()
    val yesterday = Calendar.getInstance()
    // Calendar arithmetic rolls the year, so on a year's first day, yesterday is the previous
    // year's last day and still matches.
    yesterday.add(Calendar.DAY_OF_YEAR, -1)
    val date = this
    val thatDay = Calendar.getInstance()
    thatDay.time = date
    var dateLabel: String?
    when {
        today.get(Calendar.YEAR) == thatDay.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == thatDay.get(
            Calendar.DAY_OF_YEAR
        ) -> {
            // 今天
            dateLabel = context.getString(R.string.label_today)
        }
        yesterday.get(Calendar.YEAR) == thatDay.get(Calendar.YEAR) && yesterday.get(Calendar.DAY_OF_YEAR) == thatDay.get(
            Calendar.DAY_OF_YEAR
        ) -> {
            // 昨天
            dateLabel = context.getString(R.string.label_yesterday)
        }
        else -> {
            // Every other date, future ones included, is formatted with the default locale.
            dateLabel = SimpleDateFormat("yyyy.MM.dd").format(date)
        }
    }
    return dateLabel
}
