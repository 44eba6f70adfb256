/*
 * Loads the familiar-word list into selectable rows, lets the user flip selection per row or for
 * all rows, and deletes the selected rows. Each selection change mutates the items in place and
 * then sets the same list back on mutableVocabularies, so observers are notified. Deletion removes
 * the words from the local notepad use case and the study logs before it removes them from the
 * displayed list, and then sets saveSuccess to true.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.familiarwords.edit

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.studylog.StudyLogManager
import com.prinebex.momolist.android.model.SelectVocabulary

class EditFamiliarWordViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val mutableVocabularies = MutableLiveData<MutableList<SelectVocabulary>>()
    val vocabularies: LiveData<MutableList<SelectVocabulary>> = mutableVocabularies
    val localNotepadUseCase = LocalNotepadUseCase()
    val studyLogUseCase = StudyLogManager()
    val saveSuccess = MutableLiveData<Boolean>()

    /**
     * Loading starts at construction, so vocabularies is empty until the launched load assigns its
     * result.
     */
    init {
        loadFamiliarWords()
    }

    private fun loadFamiliarWords() {
        launchSafely {
            mutableVocabularies.value = fetchVocabularies()
        }
    }

    /**
     * Only the second element of the pair from loadPage is used, and every word starts unselected.
     */
    private suspend fun fetchVocabularies(): MutableList<SelectVocabulary> =
        localNotepadUseCase.loadPage().second.map { v ->
            SelectVocabulary(
                vocId = v.vocId,
                vocOriginId = v.vocOriginId,
                interpretation = v.interpretation,
                spelling = v.spelling,
                phoneticUs = v.phoneticUs,
                phoneticUk = v.phoneticUk,
                isSelect = false
            )
        }.toMutableList()

    fun deleteSelectedWords() {
        launchSafely {
            // If nothing has loaded yet, deletion does nothing and saveSuccess is not set.
            val words = vocabularies.value ?: return@launchSafely
            val selectedWords = words.filter { it.isSelect }.toMutableList()
            // All three calls get the same vocOriginId list and run before the in-memory list is
            // changed.
            localNotepadUseCase.undock(selectedWords.map { it.vocOriginId })
            studyLogUseCase.knownSpellLog.advanceKnown(selectedWords.map { it.vocOriginId })
            studyLogUseCase.learningLog.removeSkippedItems(selectedWords.map { it.vocOriginId })
            // This removes items from the list in place, matching them by equality against the
            // selected snapshot.
            vocabularies.value?.removeAll(selectedWords.toSet())
            // Setting the same list instance again is what notifies observers of the removal.
            mutableVocabularies.value = vocabularies.value
            saveSuccess.value = true
        }
    }

    // Selects every word if any is unselected, otherwise clears the selection.
    fun toggleSelectAll() {
        val allWords = mutableVocabularies.value ?: return
        // For example, with one selected and one unselected word this is true, so both become
        // selected.
        val isCanSelect = allWords.any { !it.isSelect }
        allWords.forEach { it.isSelect = isCanSelect }
        mutableVocabularies.value = allWords
    }

    /**
     * Flips isSelect of the item at position, which must be a valid index into the loaded list,
     * and republishes the list.
     */
    fun toggleSelect(position: Int) {
        val word = mutableVocabularies.value.apply {
            this?.get(position)?.isSelect = !this?.get(position)!!.isSelect
        }
        mutableVocabularies.value = word
    }
}
