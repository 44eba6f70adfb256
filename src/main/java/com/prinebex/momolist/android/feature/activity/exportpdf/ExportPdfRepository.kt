/*
 * Reads books, list ids, vocabulary lists and vocabularies from the shared AppDatabase instance
 * through its DAOs. Every method is a suspending pass-through except the origin-id lookup, which
 * reorders its result with OriginIdComparator.
 */
package com.prinebex.momolist.android.feature.activity.exportpdf

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.VocList
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.toIndexMap

class ExportPdfRepository : FileUploader() {

    /**
     * Obtained once per repository instance and used by every loader below.
     */
    val database = AppDatabase.getInstance()

    suspend fun loadBook(bookId: String): Book {
        // The !! throws NullPointerException when the DAO returns null for this id, and
        // loadVocList behaves the same way.
        return database.bookDao().loadBookBy(bookId)!!
    }

    suspend fun loadVocLists(listIds: List<Int>): List<VocList> {
        return database.vocListDao().loadVocLists(listIds)
    }

    suspend fun loadListIds(bookId: String): List<Int> {
        return database.planDao().loadListIds(bookId)
    }

    suspend fun loadVocList(listId: Int): VocList {
        return database.vocListDao().loadVocList(listId)!!
    }

    suspend fun loadVocabulariesByOriginIds(vocOriginIds: List<Int>): List<Vocabulary> {
        val vocabularies = database.vocabularyDao().loadVocsByVocOriginIds(vocOriginIds)
        // Keep the vocabularies in the order of the requested origin ids
        val comparator = vocOriginIds.toIndexMap()
            .let { map ->
                OriginIdComparator(map)
            }
        // sortedWith is stable, so vocabularies that share an origin id keep the order the DAO
        // returned them in.
        return vocabularies.sortedWith(comparator).toMutableList()
    }

}
