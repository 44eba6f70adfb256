package com.prinebex.momolist.android.feature.common.usecase.backup

import com.blankj.utilcode.util.FileIOUtils
import com.google.gson.Gson
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyData
import java.io.File

class StudyDataWriter(
    private val tempStudyDataFile: File,
    private val initStudyData: StudyData
) {
    /**
     * Serializes the whole initStudyData to JSON; the result is whether the file was written.
     */
    fun write(): Boolean {
        return FileIOUtils.writeFileFromString(tempStudyDataFile, Gson().toJson(initStudyData))
    }
}
