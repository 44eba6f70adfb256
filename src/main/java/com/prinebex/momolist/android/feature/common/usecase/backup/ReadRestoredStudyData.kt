package com.prinebex.momolist.android.feature.common.usecase.backup

import com.google.gson.reflect.TypeToken
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyData
import com.prinebex.momolist.android.core.utils.GsonUtils
import kotlinx.coroutines.coroutineScope
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Saves a restore response body to the restore file, then parses that file's JSON as StudyData and
 * returns it.
 */
suspend fun BackUpUseCase.readRestoredStudyData(response: Response<ResponseBody>) = coroutineScope {
    val file = resumeGetRestoreFile()
    // A null body skips saving, but the file's existing text is still parsed.
    response.body()?.saveBodyToFile(file)
    GsonUtils.gson.fromJson<StudyData>(file.readText(), object : TypeToken<StudyData>() {}.type)
}
