/*
 * Loads the vocabulary lists for one day of the current book's study plan, and loads vocabularies
 * in the order the caller gives. To find a day's lists, the code reads the current book id from
 * the app config, looks up that book, takes its plans for the day, and loads the lists with those
 * plans' ids. Vocabularies are loaded by origin ids and then sorted with VocOriginComparator.
 */
package com.prinebex.momolist.android.feature.common.service.hear

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.VocList
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.toIndexMap
import com.prinebex.momolist.android.feature.common.usecase.voclist.VocListFilterUseCase

class HearVocListLoader: FileUploader() {

    private val database: AppDatabase = AppDatabase.getInstance()

    private val voclistUseCase = VocListFilterUseCase()

    suspend fun loadVocListsByDay(day: Int): List<VocList> {
        val bookMeta = database.bookDao().loadBookBy(AppConfigProvider.appConfig.currentBookId)
        val plans = database.planDao().loadPlansByBookAndDay(bookMeta.bookId, day)
        // The `!!` throws if any plan for the day has a null studyPlanId.
        val ids = plans.map { it.studyPlanId!! }
        var vocLists: List<VocList> = database.vocListDao().loadVocListsBy(ids)
        // With three or more lists, the first stays in front and the rest follow in reverse order
        vocLists = vocLists.takeUnless { it.size < 3 }?.let {
            // For example, [A, B, C, D] becomes [A, D, C, B], while [A, B] stays as it is.
            mutableListOf(vocLists.first()) + vocLists.subList(1, vocLists.size).asReversed()
        } ?: vocLists
        voclistUseCase.filterUnknownLists(vocLists.toMutableList())
        return vocLists
    }

    suspend fun loadVocsByOriginIds(vocOriginIds: List<Int>): MutableList<Vocabulary>  {

        val vocabularies = database.vocabularyDao().loadVocsByVocOriginIds(vocOriginIds)

        val vocOriginIndexMap = vocOriginIds.toIndexMap()
        // The sort order comes from the value the index map holds for each vocabulary's
        // vocOriginId, and that map is built from the requested ids.
        val sortedVocabularies = vocabularies.sortedWith(VocOriginComparator(vocOriginIndexMap))

        return sortedVocabularies.toMutableList()
    }

}
