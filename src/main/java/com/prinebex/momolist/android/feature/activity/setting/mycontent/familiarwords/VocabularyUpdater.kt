/*
 * Writes a list of Vocabulary rows back to the local database by passing them to the vocabulary
 * DAO of the shared AppDatabase instance.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.familiarwords

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class VocabularyUpdater : FileUploader() {
    val database: AppDatabase = AppDatabase.getInstance()

    suspend fun update(lsVoc: List<Vocabulary>): Int {
        return database.vocabularyDao().updateVocabularies(lsVoc)
    }
}
