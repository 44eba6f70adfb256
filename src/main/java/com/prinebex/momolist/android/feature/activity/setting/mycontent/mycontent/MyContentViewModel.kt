/*
 * Gathers the six counts shown on the My Content screen and publishes each through its own
 * LiveData. Word-list counts come from local book and notepad use cases, while interpretation and
 * note totals come from the remote API through MyContentRepository.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.mycontent

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.book.BookUseCase
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase

class MyContentViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val repository = MyContentRepository()
    private val bookUseCase = BookUseCase()
    private val localNotepadUseCase = LocalNotepadUseCase()

    val wordCount = MutableLiveData<Int>()
    val newWordsCount = MutableLiveData<Int>()
    val familiarCount = MutableLiveData<Int>()
    val tobeLearnedCount = MutableLiveData<Int>()
    /**
     * Nullable because the observers in the activity skip updating the text when these two are
     * null.
     */
    val interpretationCount = MutableLiveData<Int?>()
    val notesCount = MutableLiveData<Int?>()

    /**
     * All six counts are set one after another in a single coroutine, so each new value reaches
     * the observers as soon as it is assigned. If there is no current book, the non-null assertion
     * throws before any count is set.
     */
    fun refreshCounts() {
        launchSafely {
            wordCount.value = bookUseCase.getVocabulariesOfBook(bookUseCase.getCurrentBook()!!).size
            tobeLearnedCount.value = bookUseCase.getBookVocabularies(isLearned = false, isFilterFamiliarVocs = true)?.size
            familiarCount.value = localNotepadUseCase.getFamiliarWords().size
            newWordsCount.value = localNotepadUseCase.loadNotepadVocabularies().size
            // Limit 0 and offset 0 ask only for the total, and a failed request shows 0 instead of
            // an error.
            interpretationCount.value = runCatching {
                repository.fetchInterpretations(0, 0).data.total
            }.getOrDefault(0)
            // Sum of the totals reported by both notes endpoints; 0 if either request fails
            notesCount.value = runCatching {
                val notepadTotal = repository.fetchNotesTotal(0, 0).data.total
                val bookTotal = repository.fetchNotes(0, 0).data.total
                // For example, totals of 3 and 5 give a notes count of 8.
                notepadTotal + bookTotal
            }.getOrDefault(0)
        }
    }
}
