/*
 * Gives the interpretation screen one entry point for remote calls and local vocabulary storage.
 * Pages of the user's interpretations and the reset and restore requests go through the API
 * service. Vocabulary lookups and saves go through the database's vocabulary DAO.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.myipt

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.params.ResetInterpretationBody
import com.prinebex.momolist.android.core.data.remote.entites.params.RestoreInterpretationsBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.GetMyInterpretations
import app.network.ServiceProvider

class InterpretationRepository : FileUploader() {

    /**
     * The database handle is taken from the shared instance once per repository.
     */
    private val appDatabase = AppDatabase.getInstance()

    /**
     * The API method takes limit first, so the two arguments are passed in the reverse of this
     * method's order.
     */
    suspend fun fetchInterpretations(offset: Int, limit: Int) : BaseResponse<GetMyInterpretations> =
        ServiceProvider.provideApiService().getMyInterpretations(limit, offset)

    suspend fun findVocabularyByVocId(vocId: String): Vocabulary = appDatabase.vocabularyDao().loadVocByVocId(vocId)

    /**
     * Spellings with no stored vocabulary are simply missing from the result.
     */
    suspend fun findVocabulariesBySpellings(spellings: List<String>): List<Vocabulary> = appDatabase.vocabularyDao().loadVocsBySpellings(spellings)

    suspend fun saveVocabularies(lsVoc: List<Vocabulary>) = appDatabase.vocabularyDao().updateVocabularies(lsVoc)

    /**
     * The params may be null and are passed on unchanged. Any response is discarded, as it is in
     * restoreInterpretations.
     */
    suspend fun resetInterpretation(params: ResetInterpretationBody?) {
        ServiceProvider.provideApiService().resetInterpretation(params)
    }

    suspend fun restoreInterpretations(params: RestoreInterpretationsBody) {
        ServiceProvider.provideApiService().restoreInterpretations(params)
    }

}
