package com.prinebex.momolist.android.feature.common.usecase.backup

import com.blankj.utilcode.util.j_2
import com.google.gson.Gson
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyData
import java.io.File

class StudyDataWriter(
    private val tempStudyDataFile: File,
    private val initStudyData: StudyData
) {
    /**
     * Serializes the whole initStudyData to JSON; the result is whatever j_2.d returns.
     */
    fun write(): Boolean {
        return j_2.d(tempStudyDataFile, Gson().toJson(initStudyData))
    }
}
