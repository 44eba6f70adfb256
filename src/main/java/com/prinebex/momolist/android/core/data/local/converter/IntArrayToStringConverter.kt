/*
 * Room type converter that stores an Int list in one text column, joined with a full-width comma,
 * and parses that text back into a list.
 */
package com.prinebex.momolist.android.core.data.local.converter

import androidx.room.TypeConverter

class IntArrayToStringConverter {
    @TypeConverter
    fun fromArrayList(list: ArrayList<Int>?): String? {
        return list?.joinToString(separator = "，")
    }

    @TypeConverter
    fun fromString(value: String?): ArrayList<Int>? {
        return value?.let {
            // Blank pieces are dropped, so an empty string becomes an empty list, while a
            // non-numeric piece makes toInt throw NumberFormatException.
            ArrayList(value.split("，").filter { it.isNotBlank() }.map { it.toInt() })
        }
    }
}
