/*
 * Handles the correct-sound records of a vocabulary entry: it uploads a recorded sound file,
 * fetches correction results and settings, changes a record's visibility over the network, and
 * reads the vocabulary entry from the local database. Each network method gets the API service
 * from ServiceProvider on every call. Two methods return only the response's data field,
 * fetchCorrectionsSetting returns the whole BaseResponse, and setRecordPrivate ignores the reply.
 * All methods are suspend functions, so they must be called from a coroutine.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion.correct

import com.prinebex.momolist.android.core.data.remote.entites.params.UpdateCorrectVisibilityBody
import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.FetchCorrectSoundResult
import com.prinebex.momolist.android.core.data.remote.entites.response.GetCorrectionsSettingResult
import com.prinebex.momolist.android.model.CorrectSoundResult
import java.io.File
import okhttp3.RequestBody

class CorrectSoundRepository : FileUploader() {

    /**
     * The database instance is taken once, when the repository is built, and is shared by every
     * loadVocabulary call.
     */
    private val database = AppDatabase.getInstance()

    suspend fun uploadCorrectSound(vocIdBody: RequestBody, sound: File): CorrectSoundResult {
        val apiService = ServiceProvider.provideApiService()
        // The sound file goes in a multipart part named "file" and is sent next to the vocabulary
        // id body.
        val partList = buildMultipart("file", sound)
        return apiService.uploadCorrectSound(vocIdBody, partList).data
    }

    suspend fun fetchCorrectSound(vocId: String): FetchCorrectSoundResult {
        val apiService = ServiceProvider.provideApiService()
        return apiService.fetchCorrectSound(vocId).data
    }

    suspend fun fetchCorrectionsSetting(): BaseResponse<GetCorrectionsSettingResult> {
        val apiService = ServiceProvider.provideApiService()
        return apiService.fetchCorrectionsSetting()
    }

    suspend fun loadVocabulary(vocId: String): Vocabulary {
        return database.vocabularyDao().loadVocByVocId(vocId)
    }

    suspend fun setRecordPrivate(recordId: String, isPrivate: Boolean) {
        val apiService = ServiceProvider.provideApiService()
        // The reply is not used, so the caller only learns of a failure through an exception
        // thrown by the call.
        apiService.updateCorrectVisibility(recordId, UpdateCorrectVisibilityBody(isPrivate))
    }
}
