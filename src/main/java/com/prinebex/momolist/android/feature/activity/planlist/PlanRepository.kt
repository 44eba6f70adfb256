/*
 * Reads book, book metadata, vocabulary-list and list-vocabulary cross-ref rows for the plan list
 * from the shared database instance. Each method fetches its DAO on every call and returns query
 * results directly.
 */
package com.prinebex.momolist.android.feature.activity.planlist

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.BookMetaData
import com.prinebex.momolist.android.core.data.local.entities.ListVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.VocList

class PlanRepository : FileUploader() {

    private val database = AppDatabase.getInstance()

    suspend fun loadBook(bookId: String): Book {
        // Force-unwraps the result, so an id with no book row throws instead of returning null.
        return database.bookDao().loadBookBy(bookId)!!
    }


    /**
     * Returns null when the book has no metadata; the caller then leaves the study cycles unset.
     */
    suspend fun loadBookMetaData(bookId: String): BookMetaData? {
        val bookMetaDataDao = database.bookMetaDataDao()
        return bookMetaDataDao.loadBookMetaDataBy(bookId)
    }

    suspend fun loadListVocCrossRefs(lsListId: List<Int>): List<ListVocCrossRef> {
        val  listCrossRef = database.listVocCrossRefDao()
        // Null rows are dropped, so callers that use the size count only rows that were found.
        return listCrossRef.loadListVocCrossRefsBy(lsListId).filterNotNull()
    }

    suspend fun loadVocLists(lsListId: List<Int>): List<VocList> {
        val vocListDao = database.vocListDao()
        return vocListDao.loadVocLists(lsListId)
    }
}
