/*
 * Loads a vocabulary list picked by a search-screen type into memory, then filters it by a typed
 * query and publishes the matches through LiveData. filterWords gives results only after
 * loadWordsByType has filled the shared cached list.
 */
package com.prinebex.momolist.android.feature.common.fragment.searchword

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.book.BookUseCase
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase

class SearchWordsViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val mutableResults = MutableLiveData<List<Vocabulary>>()

    val results: LiveData<List<Vocabulary>> = mutableResults

    private val bookUseCase = BookUseCase()

    private val localNotepadUseCase = LocalNotepadUseCase()

    private var allVocabularies: List<Vocabulary>? = null

    fun filterWords(newText: String?) {
        launchSafely {
            val vocs = allVocabularies

            // A null or blank query keeps the last posted results instead of clearing them.
            if (newText.isNullOrBlank() || vocs == null) return@launchSafely

            // A word matches only when its whole spelling equals the query, ignoring case: "apple"
            // finds "Apple", but "app" finds nothing.
            mutableResults.value = vocs.filter { newText.equals(it.spelling, ignoreCase = true) }.toList()
        }
    }

    fun loadWordsByType(type: SearchWordsFragment.Type, isLearning: Boolean) {
        launchSafely {
            // Each call replaces the cached list without posting to results, so matches appear
            // only on the next filterWords call.
            allVocabularies = when (type) {
                is SearchWordsFragment.Type.BookVoc -> bookUseCase.getBookVocabularies(type.bookId, isLearning, false)
                is SearchWordsFragment.Type.NewWord -> localNotepadUseCase.loadNotepadVocabularies()
                is SearchWordsFragment.Type.FamiliarWord -> localNotepadUseCase.getFamiliarWords()
            }
        }
    }
}
