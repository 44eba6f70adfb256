package com.prinebex.momolist.android.feature.common.usecase.backup

import com.google.gson.reflect.TypeToken
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyData
import com.prinebex.momolist.android.core.extension.saveBodyToFile
import com.prinebex.momolist.android.core.utils.GsonUtils
import kotlinx.coroutines.coroutineScope
import okhttp3.e0_2
import retrofit2.z_2

suspend fun BackUpUseCase.readRestoredStudyData(response: z_2<e0_2>) = coroutineScope {
    val file = resumeGetRestoreFile()
    // With a null body nothing is saved, and the file is parsed as it already stands.
    response.a()?.saveBodyToFile(file)
    GsonUtils.getGson().fromJson<StudyData>(file.readText(), object : TypeToken<StudyData>() {}.type)
}
