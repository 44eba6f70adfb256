/*
 * Serves pronunciation data from two places: a raw file download through the API service, and
 * Pronunciation rows in the Room database obtained once per instance. The two sides do not call
 * each other, so turning a download into a stored row is left to callers.
 */
package com.prinebex.momolist.android.feature.common.usecase.pr

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Pronunciation
import okhttp3.ResponseBody
import retrofit2.Response

class PronunciationRepository : FileUploader() {

    private val database = AppDatabase.getInstance()

    /**
     * A null fileUrl is handed to the API service unchanged.
     */
    suspend fun downloadFile(fileUrl: String?): Response<ResponseBody> {
        // The Response is returned unchecked. The caller must check isSuccessful and close the
        // body.
        return ServiceProvider.provideApiService().downloadFile(fileUrl)

    }

    /**
     * Returns the DAO's Long results for the batch.
     */
    suspend fun savePronunciations(pronunciations: List<Pronunciation>): List<Long> {
        return database.pronunciationDao().insertOrUpdatePronunciations(pronunciations)
    }

    /**
     * 从数据库根据 vocId 加载所有发音记录
     */
    suspend fun loadPronunciationsByVocId(sVocId: String): List<Pronunciation> {
        // Returns every stored row for this vocId, possibly none.
        return database.pronunciationDao().loadPronunciationByVocId(sVocId)
    }

    /**
     * 更新单个发音对象的本地数据
     */
    suspend fun updatePronunciation(pr: Pronunciation) {
        // Writes the whole object back, including its data field.
        database.pronunciationDao().updatePronunciation(pr)
    }
}
