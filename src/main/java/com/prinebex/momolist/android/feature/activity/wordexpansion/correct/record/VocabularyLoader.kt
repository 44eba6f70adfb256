/*
 * Fetches one Vocabulary by its vocId through the app database's vocabulary DAO, suspending the
 * caller, and returns null when none is given back.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion.correct.record

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class VocabularyLoader : FileUploader() {
    private val database = AppDatabase.getInstance()

    suspend fun loadVocabulary(vocId: String): Vocabulary? {
        return database.vocabularyDao().loadVocByVocId(vocId)
    }
}
