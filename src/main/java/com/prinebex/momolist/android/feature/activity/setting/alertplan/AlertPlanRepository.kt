/*
 * Holds the app database singleton and offers suspend loaders for a book, its metadata, plan list
 * ids, list–vocabulary cross references, plans and vocabularies. Each loader is a single DAO call,
 * to be awaited from a coroutine.
 */
package com.prinebex.momolist.android.feature.activity.setting.alertplan

import com.prinebex.momolist.android.core.data.local.AppDatabase

class AlertPlanRepository {

    private val database = AppDatabase.getInstance()

    suspend fun loadBook(bookId: String) = database.bookDao().loadBookBy(bookId)
    suspend fun loadBookMetaData(bookId: String) = database.bookMetaDataDao().loadBookMetaDataBy(bookId)
    suspend fun loadListIds(bookId: String): List<Int> = database.planDao().loadListIds(bookId)
    suspend fun loadListVocCrossRefs(listIds: List<Int>) = database.listVocCrossRefDao().loadListVocCrossRefsBy(listIds)
    suspend fun loadPlans(bookId: String) = database.planDao().loadPlansBy(bookId)
    suspend fun loadVocs(lsOriginId: List<Int>) = database.vocabularyDao().loadVocsByVocOriginIds(lsOriginId)
}
