/*
 * Wraps the remote calls and one local lookup behind a detail screen for a correction sound
 * record: deleting it, loading its detail, adding or removing a thumbs-up, and changing its
 * visibility. Every remote method fetches the API service from ServiceProvider on each call, while
 * the vocabulary lookup uses a database handle taken once at construction. All methods suspend, so
 * callers must run them inside a coroutine.
 */
package com.prinebex.momolist.android.feature.activity.correctdetail

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.params.DeleteCorrectRecordBody
import com.prinebex.momolist.android.core.data.remote.entites.params.ThumbsUpCorrectBody
import com.prinebex.momolist.android.core.data.remote.entites.params.UpdateCorrectVisibilityBody
import com.prinebex.momolist.android.core.data.remote.entites.response.CorrectSoundRecordDetailResult
import app.network.ServiceProvider

class CorrectRecordRepository : FileUploader() {

    private val database = AppDatabase.getInstance()

    suspend fun deleteRecord(recordId: String) {
        ServiceProvider.provideApiService().deleteCorrectRecord(recordId, DeleteCorrectRecordBody())
    }

    /**
     * Returns only the response's data field, which is null whenever the response carries none.
     */
    suspend fun getRecordDetail(recordId: String): CorrectSoundRecordDetailResult? {
        return ServiceProvider.provideApiService().getCorrectRecordDetail(recordId).data
    }

    /**
     * Reads the local database rather than the network.
     */
    suspend fun getVocabulary(vocId: String): Vocabulary {
        return database.vocabularyDao().loadVocByVocId(vocId)
    }

    suspend fun thumbsUp(vocId: String, recordId: String) {
        ServiceProvider.provideApiService().thumbsUpCorrect(ThumbsUpCorrectBody(vocId, recordId))
    }

    /**
     * Sends the same body type as thumbsUp; only the endpoint differs.
     */
    suspend fun cancelThumbsUp(vocId: String, recordId: String) {
        ServiceProvider.provideApiService().cancelThumbsUpCorrect(ThumbsUpCorrectBody(vocId, recordId))
    }

    /**
     * The body carries only the private flag, while the record id goes as a separate argument.
     */
    suspend fun updateVisibility(recordId: String, isPrivate: Boolean) {
        ServiceProvider.provideApiService().updateCorrectVisibility(recordId, UpdateCorrectVisibilityBody(isPrivate))
    }
}
