/*
 * Holds the parcelable options for a PDF export: a date plus seven show or filter switches, all on
 * by default and all mutable. Equality treats two instances as equal when their dates fall on the
 * same calendar day and every switch matches, so the time of day is ignored.
 */
package com.prinebex.momolist.android.feature.activity.pdf.bean

import android.os.Parcelable
import java.util.Calendar
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class PdfProperties(

    var date: Date = Date(),

    /**
     * 显示学习日期
     */
    var isShowStudyDate: Boolean = true,

    /**
     * 显示日期栏内容
     */
    var isShowDateContent: Boolean = true,

    /**
     * 显示序号
     */
    var isShowSerialNum: Boolean = true,

    /**
     * 显示单词栏内容
     */
    var isShowWordContent: Boolean = true,

    /**
     * 显示音标
     */
    var isShowPhonetic: Boolean = true,

    /**
     * 显示自定义内容
     */
    var isShowIptContent: Boolean = true,

    /**
     * 过滤熟识单词
     */
    var isFilterFamiliarWord: Boolean = true

) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // A null other has a null class here, so it returns false.
        if (other?.javaClass != PdfProperties::class.java) {
            return false
        }
        other as PdfProperties
        // Both dates go through Calendar instances in the default time zone, so which day a moment
        // falls on depends on the device's zone.
        val myCalendar = Calendar.getInstance()
        val otherCalendar = Calendar.getInstance()
        myCalendar.time = date
        otherCalendar.time = other.date
        // Day of year and year together pin one calendar day: 10:00 and 23:59 on the same day
        // compare equal, while day 5 of two different years does not.
        if (myCalendar[Calendar.DAY_OF_YEAR] != otherCalendar[Calendar.DAY_OF_YEAR] ||
            myCalendar[Calendar.YEAR] != otherCalendar[Calendar.YEAR]
        ) {
            return false
        }
        if (isShowStudyDate != other.isShowStudyDate) return false
        if (isShowDateContent != other.isShowDateContent) return false
        if (isShowSerialNum != other.isShowSerialNum) return false
        if (isShowWordContent != other.isShowWordContent) return false
        if (isShowPhonetic != other.isShowPhonetic) return false
        if (isShowIptContent != other.isShowIptContent) return false
        if (isFilterFamiliarWord != other.isFilterFamiliarWord) return false
        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + isShowStudyDate.hashCode()
        result = 31 * result + isShowDateContent.hashCode()
        result = 31 * result + isShowSerialNum.hashCode()
        result = 31 * result + isShowWordContent.hashCode()
        result = 31 * result + isShowPhonetic.hashCode()
        result = 31 * result + isShowIptContent.hashCode()
        result = 31 * result + isFilterFamiliarWord.hashCode()
        return result
    }
}
