/*
 * Reads a book, its vocabularies, list-to-vocabulary links and study plans from the local
 * AppDatabase, and writes vocabulary changes back. Every method is a suspend call to one DAO. The
 * exceptions are vocabulary loading, which picks a query by book kind, and updateVocabulary, which
 * sends a single item through the batch update.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.ListVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.model.isPresetBook

class StudyRepository : FileUploader() {

    private val database = AppDatabase.getInstance()

    suspend fun loadBook(bookId: String): Book? {
        return database.bookDao().loadBookBy(bookId)
    }

    suspend fun loadVocabularies(book: Book): List<Vocabulary> {
        return if (book.isPresetBook) {
            // Preset books are matched by bookOriginId, with a null origin passed as 0. Custom
            // books are matched by their own bookId.
            database.vocabularyDao().loadVocsOfPresetBookBy(book.bookOriginId ?: 0)
        } else {
            database.vocabularyDao().loadVocsOfCustomBookBy(book.bookId)
        }
    }

    suspend fun loadListVocCrossRefs(listIds: List<Int>): List<ListVocCrossRef> {
        // The DAO query runs as the lambda handed to the inherited loadInChunks, which calls it
        // with its own argument rather than once over the whole listIds.
        return loadInChunks(listIds) { database.listVocCrossRefDao().loadListVocCrossRefsBy(it) }
    }

    suspend fun loadStudyPlans(bookId: String): List<StudyPlan> {
        return database.planDao().loadPlansBy(bookId)
    }

    suspend fun updateVocabularies(lsVoc: List<Vocabulary>): Int {
        return database.vocabularyDao().updateVocabularies(lsVoc)
    }

    suspend fun updateVocabulary(voc: Vocabulary): Int {
        // A single vocabulary goes through the batch path as a one-element list, and the batch
        // result comes back unchanged.
        return updateVocabularies(listOf(voc))
    }
}
