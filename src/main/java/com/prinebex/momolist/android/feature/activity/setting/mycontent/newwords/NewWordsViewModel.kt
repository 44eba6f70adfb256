/*
 * Keeps the notepad word list as LiveData and runs the screen's actions on it: loading,
 * highlighting a word, changing unfamiliarity, removing words from the study logs, and filling the
 * error and spelling queues. Construction starts the first load, and most actions read the current
 * list from vocListState, so they do nothing useful until a load has finished. Edits to one item
 * change the list in place and report it through updatedItem, while reloads replace the whole
 * state. Shuffling, queue-building and completion flags are driven by LocalNotepadUseCase and
 * StudyLogManager.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.model.VocabularyOrder
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyLog
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider.appConfig
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.pr.PronunciationUseCase
import com.prinebex.momolist.android.feature.common.usecase.studylog.StudyLogManager
import com.prinebex.momolist.android.feature.common.usecase.vocabulary.VocabularyUseCase
import com.prinebex.momolist.android.model.HighLightVoc
import com.prinebex.momolist.android.model.ShowedVocs

class NewWordsViewModel(
    application: Application
) : BaseAndroidViewModel(application) {

    private val repository = NewWordsRepository()

    private val mutableVocListState = MutableLiveData<VocabListState>()
    val vocListState: LiveData<VocabListState> = mutableVocListState

    val showedVocs: ShowedVocs = ShowedVocs()
    private val studyLogManager = StudyLogManager()

    val highLightVoc = MutableLiveData<HighLightVoc>()

    private val localNotepadUseCase = LocalNotepadUseCase()
    private val pronunciationUseCase = PronunciationUseCase()
    val showedVocsCleared = MutableLiveData<Boolean>()
    private val vocabularyUseCase = VocabularyUseCase()

    private val mutableUpdatedItem = MutableLiveData<Pair<Int, Vocabulary>>()
    val updatedItem: LiveData<Pair<Int, Vocabulary>> = mutableUpdatedItem

    val shuffled = MutableLiveData<Boolean>()

    val errorLoaded = MutableLiveData<Boolean>()

    val notepadSpellAdded = MutableLiveData<Boolean>()

    val errorCompleted = MutableLiveData<Boolean>()
    val notepadCompleted = MutableLiveData<Boolean>()

    init {
        loadVocs()
    }

    fun highlightVoc(vocId: String) {
        launchSafely {
            var index = indexOfVoc(vocId)
            // Because && binds tighter, this resyncs when the list is not loaded (null) or when
            // the word is missing (-1) and a highlight id is configured; with -1 and no configured
            // id, no resync happens.
            if (index == null || index == -1 && appConfig.highlightVocId != null) {
                // if not found locally, sync the notepad and retry
                localNotepadUseCase.syncLocalNotepad()
                loadVocList()
                index = indexOfVoc(vocId)
            }
            // Only a null index falls back to 0; a -1 after the retry is passed on unchanged.
            highLightVoc.value = HighLightVoc(vocId, index ?: 0)
            // Setting the same value again makes observers run again, so the list can redraw with
            // the highlight.
            mutableVocListState.value = mutableVocListState.value
        }
    }

    fun loadVocs() {
        launchSafely {
            loadVocList()
        }
    }

    fun loadErrorQueue() {
        launchSafely {
            val errorQueue = studyLogManager.errorLog
            // With no loaded list, the error queue is built from an empty list.
            val list = vocListState.value?.vocabularies ?: mutableListOf()
            errorQueue.updateItems(
                studyLogManager.buildShuffleItems(list),
            )
            errorLoaded.value = true
        }
    }

    fun recordNotepadSpell() {
        launchSafely {
            val list = vocListState.value?.vocabularies ?: mutableListOf()
            val vocIds = list.map { it.vocOriginId }
            // The first word's origin id, parsed as an Int, goes in with the full id list.
            studyLogManager.notepadSpellLog.saveNotepadSpell(
                StudyLog.NotepadSpell(vocIds[0].toInt(), vocIds)
            )
            notepadSpellAdded.value = true
        }
    }

    fun playVocabulary(vocabulary: Vocabulary) {
        launchSafely {
            pronunciationUseCase.playVocabulary(vocabulary, appConfig.pronunciationType)
        }
    }

    fun increaseUnfamiliarity(position: Int) {
        // Returns silently when no list is loaded yet.
        val vocabulary = vocListState.value?.vocabularies?.get(position) ?: return
        // The callback gets the updated word, which is patched into its row and then saved through
        // the repository.
        vocabularyUseCase.increaseUnfamiliarity(vocabulary) {
            replaceVoc(position, it)
            updateVocs(listOf(it))
        }
    }

    fun decreaseUnfamiliarity(position: Int) {
        val vocabulary = vocListState.value?.vocabularies?.get(position) ?: return
        vocabularyUseCase.decreaseUnfamiliarity(vocabulary) {
            replaceVoc(position, it)
            updateVocs(listOf(it))
        }
    }

    fun removeFromUnfamiliar(position: Int) {
        launchSafely {
            val vocabulary = vocListState.value?.vocabularies?.get(position) ?: return@launchSafely
            // 1. remove the word from the study logs
            // 2. add it to the notepad
            removeFromLogs(vocabulary)
            addToNotepad(vocabulary)
            // The notepad has changed, so the whole list is reloaded rather than patched.
            loadVocList()
            showToastRes(R.string.label_has_remove_from_unfamiliar_words)
        }
    }

    fun clearShowedVocs() {
        showedVocs.clear()
        showedVocsCleared.value = true
    }

    fun shuffleVocs() {
        launchSafely {
            // The notepad is reshuffled only in random sort order, but shuffled is still set so
            // observers react in any order.
            if (appConfig.notepadSortOrder == VocabularyOrder.ORDER_RANDOM.ordinal) {
                localNotepadUseCase.shuffleNotepad()
            }
            shuffled.value = true
        }
    }

    fun refreshErrorCompleted() {
        // errorCompleted mirrors hasMixedCompletion of the error log.
        errorCompleted.value = studyLogManager.errorLog.hasMixedCompletion()
    }

    fun refreshNotepadCompleted() {
        notepadCompleted.value = studyLogManager.notepadSpellLog.hasNotepadVocs()
    }

    private fun indexOfVoc(vocId: String): Int? {
        // Null means no list is loaded and -1 means the word is absent; highlightVoc treats these
        // two cases differently.
        return vocListState.value?.vocabularies?.indexOfFirst { it.vocId == vocId }
    }

    private suspend fun loadVocList() {
        // The flag returned with the words is stored as isFilter.
        val (hasMore, vocs) = localNotepadUseCase.loadNotepadVocs()
        mutableVocListState.value = VocabListState(
            isFilter = hasMore,
            vocabularies = vocs.toMutableList()
        )
    }

    private fun updateVocs(vocs: List<Vocabulary>) {
        launchSafely {
            repository.updateVocs(vocs)
        }
    }

    private fun replaceVoc(position: Int, voc: Vocabulary) {
        // This changes the list held inside the current state without emitting vocListState, so
        // only updatedItem tells observers, e.g. (3, word) to redraw row 3.
        vocListState.value?.vocabularies?.set(position, voc)
        mutableUpdatedItem.value = position to voc
    }

    private fun removeFromLogs(voc: Vocabulary) {
        // The word is removed from both the spelling log and the error log by its origin id.
        studyLogManager.notepadSpellLog.advanceNotepad(listOf(voc.vocOriginId))
        studyLogManager.errorLog.removeErrorItems(listOf(voc.vocOriginId))
    }

    /**
     * Being suspend, this must be called from a coroutine, as removeFromUnfamiliar does.
     */
    suspend fun addToNotepad(voc: Vocabulary) {
        localNotepadUseCase.addToNotepad(listOf(voc.vocOriginId))
    }
}
