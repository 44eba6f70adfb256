/*
 * Reads a book's study plans and removes a book's study data through the DAOs of the shared
 * AppDatabase instance. The other suspend methods each forward one call to a DAO, and
 * deleteBookPlans chains them: it loads list ids, then deletes the lists, then the list-word
 * links, then the plans.
 */
package com.prinebex.momolist.android.feature.activity.setting.changebook.learningbook

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.relation.BookAndPlans

class LearningBookChanger : FileUploader() {

    val database: AppDatabase = AppDatabase.getInstance()

    suspend fun deleteVocLists(lsListId: List<Int>) = database.vocListDao().deleteVocListsById(lsListId)
    suspend fun deleteListVocCrossRefs(lsVocListId: List<Int>) =
            database.listVocCrossRefDao().deleteListVocCrossRefByListId(lsVocListId)

    suspend fun deletePlans(ids: List<String>) {
        database.planDao().deletePlansByIds(ids)
    }

    suspend fun loadBooksWithPlans(): List<BookAndPlans> = database.bookDao().loadBooksWithPlans()

    suspend fun loadListIds(bookId: String): List<Int> = database.planDao().loadListIds(bookId)

    suspend fun loadPlansByBookId(bookId: String): List<StudyPlan> = database.planDao().loadPlansBy(bookId)

    // Removes the book's word lists, their word links and the plan stored under the book id
    suspend fun deleteBookPlans(bookId: String) {
        // The ids are read first, because this query goes through the plan DAO and the plans are
        // deleted last.
        val listIds = loadListIds(bookId)
        deleteVocLists(listIds.toList())
        deleteListVocCrossRefs(listIds)
        deletePlans(listOf(bookId))
    }
}
