/*
 * Fetches Vocabulary rows for a list of ids through the app database's vocabulary DAO; the result
 * order and handling of unknown ids follow that query.
 */
package com.prinebex.momolist.android.feature.activity.list.query.history

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class VocabularyLoader : FileUploader() {

    private val database = AppDatabase.getInstance()

    suspend fun loadVocabulariesByIds(lsVocId: List<String>): List<Vocabulary> {
        return database.vocabularyDao().loadVocsByVocIds(lsVocId)
    }

}
