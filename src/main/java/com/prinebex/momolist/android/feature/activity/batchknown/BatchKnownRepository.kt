/*
 * Loads a book and the vocabularies of one list inside it from the local database. Preset books
 * are queried by their origin id and other books by their own book id. loadVocabularies calls
 * loadBook first, so a missing book fails there.
 */
package com.prinebex.momolist.android.feature.activity.batchknown

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.model.isPresetBook

class BatchKnownRepository : FileUploader() {

    private val database = AppDatabase.getInstance()

    suspend fun loadBook(bookId: String): Book {
        // Throws NullPointerException when no book matches bookId.
        return database.bookDao().loadBookBy(bookId)!!
    }

    suspend fun loadVocabularies(listId: Int, bookId: String): MutableList<Vocabulary> {
        val book = loadBook(bookId)
        return if (book.isPresetBook) {
            database.vocabularyDao().loadPresetBookVocsBy(listId, book.bookOriginId!!).toMutableList()
        } else {
            database.vocabularyDao().loadCustomBookVocsBy(listId, book.bookId).toMutableList()
        }
    }

}
