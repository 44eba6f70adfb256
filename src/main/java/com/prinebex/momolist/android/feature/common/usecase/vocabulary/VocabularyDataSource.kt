/*
 * Reads and writes vocabulary rows through the app database's DAOs and assembles a list's
 * vocabularies in their stored order. To load a list, it picks the preset or custom book query
 * from the book's type, then reads each vocabulary's sort order from the list's cross references
 * and sorts by it.
 */
package com.prinebex.momolist.android.feature.common.usecase.vocabulary

import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.ListVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.model.isPresetBook

class VocabularyDataSource {

    private val database = AppDatabase.getInstance()

    suspend fun saveVocs(lsVoc: List<Vocabulary>): List<Long> {
        return database.vocabularyDao().insertOrUpdateVocs(lsVoc)
    }

    private suspend fun loadListVocCrossRefs(listId: Int): List<ListVocCrossRef> {
        return database.listVocCrossRefDao().loadListVocCrossRefsBy(listId)
    }

    suspend fun loadListVocs(listId: Int, bookId: String): List<Vocabulary> {
        val book = database.bookDao().loadBookBy(bookId)
        val vocabularyList = if (book.isPresetBook) {
            // Preset books are queried by bookOriginId, which must be non-null here or the !!
            // throws; custom books use bookId.
            database.vocabularyDao().loadPresetBookVocsBy(listId, book.bookOriginId!!)
        } else {
            database.vocabularyDao().loadCustomBookVocsBy(listId, book.bookId)
        }
        // The cross references carry each vocabulary's sort order within the list
        val vocSortOrderList = loadListVocCrossRefs(listId)
        val vocOriginIdToSortOrder = mutableMapOf<Int, Int>().apply {
            for (vocSortOrder in vocSortOrderList) {
                // If two cross references share a vocOriginId, the later one overwrites the
                // earlier.
                put(vocSortOrder.vocOriginId, vocSortOrder.sortOrder)
            }
        }
        for (vocabulary in vocabularyList) {
            // A vocabulary with no cross reference gets 0, so it sorts ahead of any positive
            // order.
            vocabulary.sortOrder = vocOriginIdToSortOrder[vocabulary.vocOriginId] ?: 0
        }
        // Sorting is in place on the DAO's list, and the stable sort keeps query order among equal
        // sort orders.
        if (vocabularyList.size > 1) {
            (vocabularyList as MutableList).sortWith(SortOrderComparator())
        }
        return vocabularyList
    }

    suspend fun loadVocsBySpelling(spelling: String): List<Vocabulary> {
        return database.vocabularyDao().loadVocsBy(spelling)
    }

    /**
     * Ascending by sortOrder, e.g. orders 5, 0, 2 come out as 0, 2, 5.
     */
    class SortOrderComparator : Comparator<Vocabulary> {
        override fun compare(o1: Vocabulary, o2: Vocabulary): Int {
            return compareValues (o1.sortOrder, o2.sortOrder)
        }
    }

}
