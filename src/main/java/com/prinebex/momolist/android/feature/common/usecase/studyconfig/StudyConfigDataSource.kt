/*
 * Reads plan and vocabulary list data from the app database and the current book id from the app
 * config, so the current book's plans come from passing that stored id to the plan query.
 */
package com.prinebex.momolist.android.feature.common.usecase.studyconfig

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider.appConfig

class StudyConfigDataSource : FileUploader() {
    private val database = AppDatabase.getInstance()
    fun getCurrentBookId(): String {
        return appConfig.currentBookId
    }

    suspend fun loadPlansByBook(bookId: String) = database.planDao().loadPlansBy(bookId)

    suspend fun loadCurrentBookPlans() =
        loadPlansByBook(getCurrentBookId())

    suspend fun loadVocListsByIds(listIds: List<Int>) = database.vocListDao().loadVocLists(listIds)
}
