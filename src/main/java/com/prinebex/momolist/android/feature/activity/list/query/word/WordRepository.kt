/*
 * Looks up one vocabulary entry by spelling through the shared AppDatabase's vocabulary DAO,
 * returning null when the DAO finds none.
 */
package com.prinebex.momolist.android.feature.activity.list.query.word

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class WordRepository : FileUploader() {

    private val database = AppDatabase.getInstance()

    suspend fun loadVocBySpelling(spelling: String): Vocabulary? {
        return database.vocabularyDao().loadVocBy(spelling)
    }
}
