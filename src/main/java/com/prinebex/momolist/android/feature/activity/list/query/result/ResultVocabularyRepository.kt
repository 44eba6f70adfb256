/*
 * Passes vocabulary searches, lookups and saves straight to the DAO of the shared AppDatabase
 * instance, and each suspend method returns the DAO result unchanged.
 */
package com.prinebex.momolist.android.feature.activity.list.query.result

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class ResultVocabularyRepository : FileUploader() {

    private val database = AppDatabase.getInstance()

    suspend fun searchBySpelling(text: String): List<Vocabulary> {
        // Only a trailing % is added, so "ab" becomes "ab%" and matches by prefix.
        return database.vocabularyDao().loadVocsWhereSpellingLike("$text%")
    }

    suspend fun searchByIpt(text: String): List<Vocabulary> {
        // Wrapping both ends turns "ab" into "%ab%", which matches it anywhere.
        return database.vocabularyDao().loadVocsWhereIptLike("%$text%")
    }

    suspend fun loadVocBySpelling(spelling: String): Vocabulary? {
        return database.vocabularyDao().loadVocBy(spelling)
    }

    suspend fun loadMaxOriginId(): Int? {
        return database.vocabularyDao().loadMaxVocOriginId()
    }

    suspend fun insertOrUpdateVocs(lsVoc: List<Vocabulary>): List<Long> {
        return database.vocabularyDao().insertOrUpdateVocs(lsVoc)
    }

}
