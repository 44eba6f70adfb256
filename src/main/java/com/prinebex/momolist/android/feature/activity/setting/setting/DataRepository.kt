/*
 * Gives the settings screen one entry point to both the remote API and the local database, on top
 * of the file upload behaviour it inherits from FileUploader. Remote calls ask ServiceProvider for
 * the API service on every call and return its result unchanged. Local calls go through DAOs of a
 * database instance taken once when the repository is built. The methods share no state besides
 * that instance and need no particular call order.
 */
package com.prinebex.momolist.android.feature.activity.setting.setting

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.params.ResetInterpretationBody
import com.prinebex.momolist.android.core.data.remote.entites.params.VocabularyQueryBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.GetMyInterpretations
import com.prinebex.momolist.android.core.data.remote.entites.response.VocabularyQueryResult

class DataRepository : FileUploader() {
    /**
     * Fetched once per repository and reused by every local method below.
     */
    private val database = AppDatabase.getInstance()

    suspend fun fetchInterpretations(limit: Int, offset: Int): BaseResponse<GetMyInterpretations> {
        return ServiceProvider.provideApiService().getMyInterpretations(limit, offset)
    }

    /**
     * The DAO's list of Long values is returned as is; its meaning is defined by the DAO.
     */
    suspend fun saveVocabularies(lsVoc: List<Vocabulary>): List<Long> {
        return database.vocabularyDao().insertOrUpdateVocs(lsVoc)
    }

    /**
     * A null result from the DAO is passed straight to the caller.
     */
    suspend fun loadBookById(bookId: String): Book? {
        return database.bookDao().loadBookBy(bookId)
    }

    suspend fun loadVocabulariesByIds(lsVocId: List<String>): List<Vocabulary> {
        return database.vocabularyDao().loadVocsByVocIds(lsVocId)
    }

    /**
     * The service's reply is discarded, and anything it throws reaches the caller, since nothing
     * here catches it.
     */
    suspend fun resetInterpretation(body: ResetInterpretationBody) {
        ServiceProvider.provideApiService().resetInterpretation(body)
    }

    suspend fun resetAllInterpretations() {
        ServiceProvider.provideApiService().resetAllInterpretations()
    }

    suspend fun queryVocabulary(vocabularyBody: VocabularyQueryBody): BaseResponse<VocabularyQueryResult> {
        return ServiceProvider.provideApiService().queryVocabulary(vocabularyBody)
    }



}
