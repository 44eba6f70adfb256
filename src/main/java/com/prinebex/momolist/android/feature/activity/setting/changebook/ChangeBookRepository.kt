/*
 * Reads and writes books and notepad cross-refs through the Room singleton, and calls the API
 * service for custom books and categories. createGlossaryBook is the one multi-step path, and it
 * all runs inside a single transaction. It reads the catalog's top sort order and the notepad
 * contents, then saves a new book derived from the given book. Next it re-points the notepad
 * cross-refs to that book and uploads the same words as a one-chapter custom book. The other
 * methods are single DAO or API calls that share nothing but the database.
 */
package com.prinebex.momolist.android.feature.activity.setting.changebook

import androidx.room.withTransaction
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.NotepadVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.relation.BookAndPlans
import com.prinebex.momolist.android.core.data.remote.entites.params.UpdateCustomBookBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.CustomBook
import com.prinebex.momolist.android.core.data.remote.entites.response.GetCustomBooks
import com.prinebex.momolist.android.core.data.remote.entites.response.QueryCategoriesResult
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import app.network.ServiceProvider
import com.prinebex.momolist.android.core.utils.IdGenerator

class ChangeBookRepository : FileUploader() {
    /**
     * Room singleton used by every DAO call here and by withTransaction.
     */
    val database = AppDatabase.getInstance()

    /**
     * Source of the notepad cross-refs and vocabularies that createGlossaryBook moves.
     */
    val notepadUseCase = LocalNotepadUseCase()

    /**
     * Returns the server's response, which createGlossaryBook discards.
     */
    private suspend fun uploadCustomBooks(customBooks: GetCustomBooks): BaseResponse<GetCustomBooks> =
        ServiceProvider.provideApiService().postCustomBooks(customBooks)

    /**
     * Moves the words of the local notepad into a new glossary book of the given catalog
     * and uploads that book as a custom book.
     */
    suspend fun createGlossaryBook(localNotepadCatalogId: String, unfamiliarBook: Book) {
        // Book, cross-ref and upload run in one Room transaction, so an exception from the upload
        // rolls back the local writes.
        database.withTransaction {
            // Next slot after the catalog's highest sort order: a max of 3.0 gives 4.0, shown in
            // the name as "（4.0）" because a Float interpolates with a decimal.
            val maxSortOrder = loadMaxSortOrder(localNotepadCatalogId) + 1f

            // Newest entries first
            val refs = with(notepadUseCase.loadNotepadVocCrossRefs()) {
                toMutableList().sortedWith { o1, o2 -> compareValues(o2.createdTime, o1.createdTime) }
            }

            // Uploaded words keep this newest-first order by createdTimeByUser.
            val listWords = notepadUseCase.loadNotepadVocabularies()
                .sortedWith { o1, o2 -> compareValues(o2.createdTimeByUser, o1.createdTimeByUser) }

            // Positional copy arguments follow Book's field order, so reordering Book's fields
            // silently changes this call.
            val bookRecord = unfamiliarBook.copy(
                IdGenerator.get().toString(),
                -1,
                "${BaseApplication.application.getString(R.string.label_shengciben)}（$maxSortOrder）",
                localNotepadCatalogId,
                maxSortOrder,
                listWords.size,
                false
            )

            // Written before the cross-refs so the id they are pointed to already exists as a book
            // row in this transaction.
            saveBook(bookRecord)

            // Rows are moved off the notepad onto the new book, so this must follow the copy that
            // fixes bookRecord.bookId.
            refs.forEach {
                // The same row objects are saved back with the notepad id cleared and bookId set,
                // so existing rows are re-pointed rather than new ones added.
                it.notePadVocId = null
                it.bookId = bookRecord.bookId
            }

            saveNotepadVocCrossRefs(refs)

            // Each word becomes one upload entry in listWords order; the two null slots are sent
            // empty for every word.
            val list = listWords.map { voc ->
                CustomBook.Chapter.Voc(
                    voc.vocId,
                    voc.formatItr,
                    voc.spelling,
                    voc.phoneticUk,
                    null,
                    voc.phoneticUs,
                    null
                )
            }

            // The whole book is uploaded as one chapter that reuses the book's id and name.
            val chapter = CustomBook.Chapter(
                chapterId = bookRecord.bookId,
                name = bookRecord.name,
                order = 0,
                vocs = list
            )

            // order truncates the Float: a sortOrder of 4.0 sends 4, and 4.5 would also send 4.
            val body = GetCustomBooks(
                listOf(
                    CustomBook(
                        name = bookRecord.name,
                        bookId = bookRecord.bookId,
                        order = bookRecord.sortOrder.toInt(),
                        source = "GLOSSARY_BOOK",
                        chapters = listOf(chapter)
                    )
                )
            )
            // The response is not checked; only an exception aborts the transaction.
            uploadCustomBooks(body)
        }
    }

    suspend fun saveBooks(books: List<Book>): List<Long> {
        val bookDao = database.bookDao()
        return bookDao.insertOrUpdateBooks(books)
    }

    /**
     * Called inside createGlossaryBook's transaction, so these writes commit or roll back together
     * with the book and the upload.
     */
    suspend fun saveNotepadVocCrossRefs(notepadVocCrossRefs: List<NotepadVocCrossRef>) {
        database.notepadVocCrossRefDao().insertOrUpdateNotepadVocCrossRefs(notepadVocCrossRefs)
    }

    suspend fun saveBook(book: Book): Long {
        val bookDao = database.bookDao()
        return bookDao.insertOrUpdateBook(book)
    }

    suspend fun loadBook(bookId: String): Book? =
        database.bookDao().loadBookBy(bookId)

    suspend fun loadCustomBooksWithPlans(): List<BookAndPlans> {
        val bookDao = database.bookDao()
        return bookDao.loadCustomBooksWithPlans()
    }

    suspend fun loadMaxSortOrder(catalogId: String): Float {
        val bookDao = database.bookDao()
        // A null first element becomes 0f.
        return bookDao.loadMaxBooksOrderByCatalogId(catalogId)[0] ?: 0f
    }

    suspend fun loadPresetBooks(): List<BookAndPlans> {
        val bookDao = database.bookDao()
        // Preset books whose name contains "墨墨" are left out.
        return bookDao.loadPresetBooksWithPlans().filter {
            !it.book.name.contains("墨墨")
        }
    }

    suspend fun loadUnfamiliarBook(): Book? =
        database.bookDao().loadUnfamiliarWordsBook()

    suspend fun queryCategories(): BaseResponse<QueryCategoriesResult> =
        ServiceProvider.provideApiService().queryCategories()

    /**
     * The API result is not returned, so a caller learns of failure only through a thrown
     * exception.
     */
    suspend fun updateCustomBook(bookId: String, updateCustomBookBody: UpdateCustomBookBody) {
        ServiceProvider.provideApiService().updateCustomBook(bookId, updateCustomBookBody)
    }
}
