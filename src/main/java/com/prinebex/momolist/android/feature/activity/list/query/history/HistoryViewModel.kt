/*
 * Loads Vocabulary rows for the ids saved in recentVocIds and publishes them in saved order. The
 * loader's result order is not relied on, so rows are re-sorted by each id's position in the saved
 * list before being posted.
 */
package com.prinebex.momolist.android.feature.activity.list.query.history

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely

class HistoryViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val vocabularyLoader = VocabularyLoader()

    val vocabularies = MutableLiveData<List<Vocabulary>>()


    fun loadVocabularies() {
        launchSafely {
            fetchVocabularies()
        }
    }

    private suspend fun fetchVocabularies() {
        val allIds = AppConfigProvider.appConfig.recentVocIds
        val loaded = vocabularyLoader.loadVocabulariesByIds(allIds).toMutableList()
        // restore the order in which the ids were saved
        val indexes = allIds.withIndex().associate { (i, it) -> it to i }
        // Zero or one result needs no ordering.
        if (loaded.size > 1) {
            loaded.sortWith(VocIndexComparator(indexes))
        }
        vocabularies.value = loaded
    }
}
