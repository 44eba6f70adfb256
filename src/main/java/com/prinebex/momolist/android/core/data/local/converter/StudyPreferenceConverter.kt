/*
 * Room type converter that stores a StudyPreference as Gson JSON and, when the column is null,
 * rebuilds a StudyPreference holding an empty list.
 */
package com.prinebex.momolist.android.core.data.local.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.prinebex.momolist.android.core.data.local.entities.structure.StudyPreference

class StudyPreferenceConverter {

    private var gson = Gson()

    @TypeConverter
    fun oauthListToString(studyPreference: StudyPreference?): String {
        return gson.toJson(studyPreference)
    }

    @TypeConverter
    fun stringToStudyPreference(data: String?): StudyPreference {
        if (data == null) {
            return StudyPreference(ArrayList())
        }
        // Gson yields null for JSON such as null; that case gets the same empty StudyPreference as
        // a null column.
        return gson.fromJson(data, StudyPreference::class.java) ?: StudyPreference(ArrayList())
    }
}
