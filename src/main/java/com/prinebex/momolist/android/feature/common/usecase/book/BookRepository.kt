/*
 * Serves book data from two sources: remote calls through ServiceProvider's API service for
 * categories, book queries and custom books, and Room DAOs on the shared AppDatabase instance for
 * books, plans, vocabularies and list cross refs. Lookups by a list of ids go through
 * loadInChunks, with a DAO query as the lambda. saveBookWithVocs is the only writer here. In one
 * transaction it gives the book a new origin id, merges incoming vocabularies with stored ones,
 * and links them to the book in list order through BookVocCrossRef rows, taking every new id from
 * the current table maximum.
 */
package com.prinebex.momolist.android.feature.common.usecase.book

import androidx.room.withTransaction
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.BookVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.ListVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.params.QueryBooksBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.GetCustomBookResult
import com.prinebex.momolist.android.core.data.remote.entites.response.QueryBooksResult
import com.prinebex.momolist.android.core.data.remote.entites.response.QueryCategoriesResult
import com.prinebex.momolist.android.model.isPresetBook
import app.network.ServiceProvider

/**
 * Extends FileUploader, which supplies the loadInChunks helper used by the id-list loaders below.
 */
class BookRepository : FileUploader() {

    /**
     * Taken once per repository instance, and used for every DAO read and for the transaction in
     * saveBookWithVocs.
     */
    private val database: AppDatabase = AppDatabase.getInstance()

    // fetch

    suspend fun queryRemoteCategories(): BaseResponse<QueryCategoriesResult> {
        return ServiceProvider.provideApiService().queryCategories()
    }

    /**
     * The request body is passed through unchanged, and the response wrapper is returned as is for
     * the caller to check.
     */
    suspend fun queryRemoteBooks(queryBooksBody: QueryBooksBody): BaseResponse<QueryBooksResult> {
        return ServiceProvider.provideApiService().queryBooks(queryBooksBody)
    }

    suspend fun fetchCustomBook(bookId: String): BaseResponse<GetCustomBookResult> {
        return ServiceProvider.provideApiService().getCustomBook(bookId)
    }

    // load

    suspend fun loadBook(bookId: String): Book? {
        return database.bookDao().loadBookBy(bookId)
    }

    suspend fun loadBookById(bookId: String): Book {
        return database.bookDao().loadBookBy(bookId)
    }

    suspend fun loadBookOrNull(bookId: String): Book? {
        return database.bookDao().loadNullableBookBy(bookId)
    }

    suspend fun loadPlans(bookId: String): List<StudyPlan> {
        return database.planDao().loadPlansBy(bookId)
    }

    /**
     * Returns the Int the plan DAO computes for this book, with no scaling or range check here.
     */
    suspend fun loadRateOfLearning(bookId: String): Int {
        return database.planDao().loadRateOfLearningByBook(bookId)
    }

    suspend fun loadVocabularies(book: Book): List<Vocabulary> {
        // Preset books find their vocabularies by bookOriginId, with null queried as 0. Custom
        // books use bookId.
        return if (book.isPresetBook) {
            database.vocabularyDao().loadVocsOfPresetBookBy(book.bookOriginId ?: 0)
        } else {
            database.vocabularyDao().loadVocsOfCustomBookBy(book.bookId)
        }
    }

    /**
     * The id list goes to loadInChunks with the DAO lookup as the lambda, and the helper's result
     * is returned unchanged.
     */
    suspend fun loadVocsByVocIds(vocIds: List<String>): List<Vocabulary> {
        return loadInChunks(vocIds) {
            database.vocabularyDao().loadVocsByVocIds(it)
        }
    }

    suspend fun loadVocsByVocOriginIds(vocOriginIds: List<Int>): List<Vocabulary> {
        return loadInChunks(vocOriginIds) {
            database.vocabularyDao().loadVocsByVocOriginIds(it)
        }
    }

    suspend fun loadListVocCrossRefs(listIds: List<Int>): List<ListVocCrossRef> {
        return loadInChunks(listIds) {
            database.listVocCrossRefDao().loadListVocCrossRefsBy(it)
        }
    }

    suspend fun saveBookWithVocs(book: Book, vocabularies: List<Vocabulary>) {
        // Book, vocabularies and cross refs commit together, so if any step throws, none of them
        // is saved. The max-id reads run in the same transaction as the inserts that use them.
        database.withTransaction {
            // Book
            var bookOriginIdTemp = database.bookDao().loadMaxBookOriginId()
            // The next id after the current maximum, e.g. a max of 41 gives 42. The caller's book
            // is changed in place, and the cross refs below reuse bookOriginIdTemp, which now
            // holds this same value.
            book.bookOriginId = ++bookOriginIdTemp
            database.bookDao().insertOrUpdateBook(book)
            // Vocabulary
            val loadedVocs = loadVocsByVocIds(vocabularies.map { it.vocId })
            // The lookup above runs before any id is assigned, so stored vocabularies can be told
            // apart from new ones. An empty vocabulary table gives a max of null, read as 0, so
            // the first new vocabulary gets 1.
            var vocOriginIdTemp = database.vocabularyDao().loadMaxVocOriginId() ?: 0
            // Entries are matched to stored rows by vocId, and the incoming objects are changed in
            // place.
            vocabularies.forEach { vocabulary ->
                val loadedVoc = loadedVocs.find { it.vocId == vocabulary.vocId }
                // A vocabulary already stored keeps its stored origin id, interpretation and
                // clicks, which replace the incoming values before the upsert.
                if (loadedVoc != null) {
                    vocabulary.vocOriginId = loadedVoc.vocOriginId
                    vocabulary.interpretation = loadedVoc.interpretation
                    vocabulary.clicks = loadedVoc.clicks
                } else {
                    // New vocabularies get consecutive ids after the current maximum, e.g. a max
                    // of 100 and two new entries give 101 and 102.
                    vocabulary.vocOriginId = ++vocOriginIdTemp
                }
            }
            // Every vocabulary is upserted, new or stored, once its vocOriginId is settled,
            // because the cross refs below read it.
            database.vocabularyDao().insertOrUpdateVocs(vocabularies)
            // BookVocCrossRef
            val bookVocCrossRefs = ArrayList<BookVocCrossRef>()
            // Ids use the same max-plus-one scheme. For example, a max of 7 and three vocabularies
            // give ids 8, 9 and 10 with sortOrder 0, 1 and 2, all pointing at the book's new
            // origin id.
            var bookVocIdTemp = database.bookVocCrossRefDao().loadMaxBookVocId() ?: 0
            // vocIndex records the order of the given list, starting at 0.
            vocabularies.forEachIndexed { index, vocabulary ->
                val bookVocCrossRef = BookVocCrossRef(
                    bookVocId = ++bookVocIdTemp,
                    bookOriginId = bookOriginIdTemp,
                    vocOriginId = vocabulary.vocOriginId,
                    sortOrder = index
                )
                bookVocCrossRefs.add(bookVocCrossRef)
            }
            database.bookVocCrossRefDao().insertOrUpdateBookVocCrossRefs(bookVocCrossRefs)
        }
    }

}
