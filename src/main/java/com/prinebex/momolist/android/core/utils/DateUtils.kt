package com.prinebex.momolist.android.core.utils

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import com.google.gson.internal.bind.util.ISO8601Utils

/**
 * 日期工具类
 * 提供日期计算和格式化功能
 */
object DateUtils {

    /**
     * 将日历的时间部分（时、分、秒、毫秒）重置为0
     * @param calendar 要清空时间的日历对象
     */
    private fun clearTimeOfDay(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }


    /**
     * 计算两个时间戳之间的天数差
     * @param firstMills 第一个时间戳（毫秒）
     * @param secondMills 第二个时间戳（毫秒）
     * @return 天数差
     */
    fun daysBetweenMillis(firstMills: Long, secondMills: Long): Long {
        // Both times are cut to local midnight first, so only calendar days count. Example: 23:59
        // one day and 00:01 the next give 1.
        val firstDate = Calendar.getInstance().apply {
            timeInMillis = firstMills
            clearTimeOfDay(this)
        }
        val secondDate = Calendar.getInstance().apply {
            timeInMillis = secondMills
            clearTimeOfDay(this)
        }
        // The result is second minus first, so it is negative when secondMills is earlier.
        return Math.round((secondDate.timeInMillis - firstDate.timeInMillis) / (24.0 * 60 * 60 * 1000))
    }


    /**
     * 计算两个日期之间的天数差（使用日期字符串）
     * @param date1 第一个日期字符串
     * @param date2 第二个日期字符串
     * @return 天数差
     */
    @Suppress("unused")
    fun daysBetweenDates(date1: String, date2: String): Long {
        val mills1 = parseDateToMillis(date1)
        val mills2 = parseDateToMillis(date2)
        return daysBetweenMillis(mills1, mills2)
    }

    /**
     * 计算两个时间之间的天数差（包含起始日期）
     * @param firstMills 第一个时间戳（毫秒）
     * @param secondMills 第二个时间戳（毫秒）
     * @return 天数差（+1，包含起始日期）
     */
    @Suppress("unused")
    fun inclusiveDaysBetween(firstMills: Long, secondMills: Long): Long {
        // Example: two times on the same day give 1, not 0.
        return daysBetweenMillis(firstMills, secondMills) + 1
    }


    /**
     * 比较两个日期是否在同一天
     * @param date1 第一个日期
     * @param date2 第二个日期
     * @return 如果两个日期在同一天返回true，否则返回false
     */
    fun isSameDay(date1: Date, date2: Date): Boolean {
        val calendar1 = Calendar.getInstance().apply {
            time = date1
        }
        val calendar2 = Calendar.getInstance().apply {
            time = date2
        }

        // Compared in the default time zone, so the same pair of instants can fall on different
        // days in another zone.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * 将日期格式化为指定格式的字符串
     * @param date 要格式化的日期
     * @param pattern 日期格式模式，例如："yyyy-MM-dd"
     * @return 格式化后的字符串
     */
    fun formatDate(date: Date, pattern: String): String {
        // A new instance per call, because SimpleDateFormat is not thread-safe. It uses the
        // default locale.
        val dateFormat = SimpleDateFormat(pattern)
        return dateFormat.format(date)
    }

    /**
     * 解析日期字符串
     * @param date 日期字符串
     * @return 解析后的日期对象
     */
    fun parseDate(date: String): Date {
        // Parsing starts at the first character of the string.
        return ISO8601Utils.parse(date, ParsePosition(0))
    }

    /**
     * 解析日期字符串并返回毫秒数
     * @param date 日期字符串
     * @return 解析后的日期毫秒数
     */
    private fun parseDateToMillis(date: String): Long {
        return ISO8601Utils.parse(date, ParsePosition(0)).time
    }

    /**
     * 解析日期字符串并返回指定格式的字符串
     * @param date 日期字符串
     * @param pattern 日期格式模式，例如："yyyy-MM-dd"
     * @return 格式化后的字符串
     */
    @Suppress("unused")
    fun reformatDate(date: String, pattern: String): String {
        val dateObj = ISO8601Utils.parse(date, ParsePosition(0))
        val spf = SimpleDateFormat(pattern)
        return spf.format(dateObj)
    }
}
