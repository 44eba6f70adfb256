/*
 * Gathers the data calls for editing interpretations: it reads and updates vocabulary rows in the
 * local AppDatabase and sends interpretation requests through the API service from
 * ServiceProvider. Each method is a suspend wrapper around a single DAO or API call, with no
 * caching or error handling of its own, so failures reach the caller.
 */
package com.prinebex.momolist.android.feature.common.fragment.editipt

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.params.InsertOrUpdateMyInterpretationsBody
import com.prinebex.momolist.android.core.data.remote.entites.params.ResetInterpretationBody
import com.prinebex.momolist.android.core.data.remote.entites.params.RestoreInterpretationsBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.GetMyInterpretations
import app.network.ServiceProvider

class InterpretationRepository : FileUploader() {
    private val database: AppDatabase

    /**
     * The database instance is taken once at construction and shared by both DAO calls below.
     */
    init {
        database = AppDatabase.getInstance()
    }

    /**
     * 获取当前用户指定单词的翻译
     *
     * @param vocId 单词 ID
     */
    suspend fun fetchMyInterpretation(
        vocId: String
    ): BaseResponse<GetMyInterpretations> =
        ServiceProvider.provideApiService()
            .getMyInterpretations(vocabularyId = vocId)

    /**
     * 从本地缓存中获取指定单词
     *
     * @param lsVocId 单词 ID 列表
     */
    suspend fun getVocabulariesByIds(
        lsVocId: List<String>
    ): List<Vocabulary> =
        database.vocabularyDao().loadVocsByVocIds(lsVocId)

    /**
     * 清除自定义翻译
     */
    suspend fun resetInterpretation(
        resetInterpretationBody: ResetInterpretationBody?
    ) {
        // Passes the body through as given, even null. The view model calls this after
        // restoreInterpretations with the id of the user's first interpretation.
        ServiceProvider.provideApiService()
            .resetInterpretation(resetInterpretationBody)
    }

    /**
     * Takes word spellings rather than ids. The view model calls it first when the user's text
     * matches the server interpretation.
     */
    suspend fun restoreInterpretations(
        restoreInterpretationsBody: RestoreInterpretationsBody
    ) {
        ServiceProvider.provideApiService()
            .restoreInterpretations(restoreInterpretationsBody)
    }

    /**
     * 为某个单词添加自定义翻译
     *
     * @param insertOrUpdateMyInterpretationsBody 单词 & 翻译
     */
    suspend fun insertOrUpdateMyInterpretation(
        insertOrUpdateMyInterpretationsBody: InsertOrUpdateMyInterpretationsBody
    ) {
        // The view model sends the word's server id with type CUSTOMIZED when the text differs
        // from the server interpretation.
        ServiceProvider.provideApiService()
            .insertOrUpdateMyInterpretations(insertOrUpdateMyInterpretationsBody)
    }

    /**
     * 更新本地缓存中单词的信息
     *
     * @param lsVoc 所要更新的单词
     */
    suspend fun updateVocabularies(
        lsVoc: List<Vocabulary>
    ): Int =
        database.vocabularyDao().updateVocabularies(lsVoc)
}
