/*
 * Holds one page of vocabularies from the local notepad in pageState and exposes it read-only as
 * pageData. Most actions run inside launchSafely and report completion by setting a Boolean
 * LiveData flag. Per-item edits change the page's mutable list in place, publish the index and new
 * vocabulary through replacedVocData, and then save the item through the updater. Removing a word
 * clears it from both study logs, undocks it from the notepad and reloads the page.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.familiarwords

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyLog
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.pr.PronunciationUseCase
import com.prinebex.momolist.android.feature.common.usecase.studylog.StudyLogManager
import com.prinebex.momolist.android.feature.common.usecase.vocabulary.VocabularyUseCase
import com.prinebex.momolist.android.model.HighLightVoc
import com.prinebex.momolist.android.model.ShowedVocs
import com.prinebex.momolist.android.model.VocabularyOrder

class FamiliarWordsViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val vocabularyRepository = VocabularyUpdater()
    private val studyLogUseCase = StudyLogManager()
    private val localNotepadUseCase = LocalNotepadUseCase()
    private val pronunciationUseCase = PronunciationUseCase()

    private val pageState = MutableLiveData<VocabularyPage>()
    val pageData: LiveData<VocabularyPage> = pageState

    val showedVocs = ShowedVocs()

    /**
     * Initializers and init blocks run in declaration order, so this load starts before
     * vocabularyUseCase and the LiveData fields below are set; code reached from here must not
     * depend on them.
     */
    init {
        loadInitialPage()
    }

    private val vocabularyUseCase = VocabularyUseCase()

    val clearDoneLiveData = MutableLiveData<Boolean>()
    val shuffleDoneLiveData = MutableLiveData<Boolean>()
    val knownDoneLiveData = MutableLiveData<Boolean>()
    val sortDoneLiveData = MutableLiveData<Boolean>()
    val studyLogSyncLiveData = MutableLiveData<Boolean>()
    val syncDoneLiveData = MutableLiveData<Boolean>()
    val highLightLiveData = MutableLiveData<HighLightVoc>()

    private val replacedVocLiveData = MutableLiveData<Pair<Int, Vocabulary>>()
    val replacedVocData: LiveData<Pair<Int, Vocabulary>> = replacedVocLiveData

    fun loadInitialPage() {
        launchSafely {
            loadVocabularyPage()
        }
    }

    fun highlightVocabulary(vocId: String) {
        launchSafely {
            var index = indexOfVoc(vocId)
            // Word not in the current page: drop the stored highlight and reload once
            if (index == null || index == -1 && AppConfigProvider.appConfig.highlightVocId != null) {
                AppConfigProvider.appConfig.highlightVocId = null
                loadVocabularyPage()
                index = indexOfVoc(vocId)
            }
            // Elvis maps only null to 0; a -1 from indexOfFirst is passed on unchanged.
            highLightLiveData.value = HighLightVoc(vocId, index ?: 0)
            // Assigning the same page again makes LiveData dispatch to observers, so the list
            // redraws with the new highlight.
            val list = pageState.value
            pageState.value = list
        }
    }

    private fun indexOfVoc(vocId: String): Int? {
        val pageData1 = pageData.value ?: return null
        // Yields null when the page has no vocabulary list, or -1 when the id is absent.
        return pageData1.vocabularies?.indexOfFirst { it.vocId == vocId }
    }

    fun reorderVocabularies() {
        launchSafely {
            val learningQueue = studyLogUseCase.learningLog
            val voc = pageData.value?.vocabularies ?: ArrayList()
            // Rebuilds the learning queue from the words currently on the page, or from an empty
            // list when no page is loaded.
            val buildShuffleItems = studyLogUseCase.buildShuffleItems(voc)
            learningQueue.updateItems(buildShuffleItems)
            syncDoneLiveData.value = true
        }
    }

    fun markAllKnown() {
        launchSafely {
            val voc = pageData.value?.vocabularies ?: ArrayList()
            // The known-spell entry takes a random id as its first field and the whole shuffled
            // list as the second; an empty page makes vocIds[0] throw before knownDoneLiveData is
            // set.
            val vocIds = voc.map { it.vocOriginId }.shuffled()
            studyLogUseCase.knownSpellLog.saveKnownSpell(StudyLog.KnownSpell(vocIds[0], vocIds))
            knownDoneLiveData.value = true
        }
    }

    private suspend fun loadVocabularyPage() {
        val (hasMore, vocabularies) = localNotepadUseCase.loadPage()
        // The list is copied into a mutable one so replaceVocabularyAtPosition can overwrite
        // entries in place.
        val size = VocabularyPage(hasMore, vocabularies.toMutableList())
        pageState.value = size
    }

    fun selectVocabulary(position: Int) {
        val list = pageData.value?.vocabularies ?: return
        // Null entries are skipped, but a position outside the list throws here.
        val voc = list[position] ?: return
        // The callback receives the updated vocabulary, which replaces the old one on screen and
        // is then saved.
        vocabularyUseCase.increaseUnfamiliarity(voc) {
            replaceVocabularyAtPosition(position, it)
            saveVocabularies(listOf(it))
        }
    }

    fun replaceVocabularyAt(position: Int) {
        val list = pageData.value?.vocabularies ?: return
        val voc = list[position] ?: return
        vocabularyUseCase.decreaseUnfamiliarity(voc) {
            replaceVocabularyAtPosition(position, it)
            saveVocabularies(listOf(it))
        }
    }

    fun clearShowedVocs() {
        showedVocs.clear()
        clearDoneLiveData.value = true
    }

    fun shuffleVocabularies() {
        launchSafely {
            // Only random order reshuffles the notepad; every other order just signals completion.
            when (AppConfigProvider.appConfig.knownSortOrder) {
                VocabularyOrder.ORDER_RANDOM.ordinal -> {
                    localNotepadUseCase.shuffleNotepad()
                }
            }
            shuffleDoneLiveData.value = true
        }
    }

    private fun replaceVocabularyAtPosition(index: Int, voc: Vocabulary) {
        // Setting an element does not reassign pageState, so pageData observers are not notified;
        // replacedVocData carries the single change instead.
        pageState.value?.vocabularies?.set(index, voc)
        replacedVocLiveData.value = index to voc
    }

    private fun saveVocabularies(vocs: List<Vocabulary>) {
        launchSafely {
            vocabularyRepository.update(vocs)
        }
    }

    fun updateSortDone() {
        sortDoneLiveData.value = studyLogUseCase.learningLog.hasMixedCompletion()
    }

    fun updateStudyLogSync() {
        studyLogSyncLiveData.value = studyLogUseCase.knownSpellLog.hasKnownVocs()
    }

    fun loadPositionVocabulary(position: Int) {
        launchSafely {
            // Resolves the word before any change, so a missing page or null entry leaves the
            // study logs and notepad untouched.
            val voc = pageData.value ?: return@launchSafely
            val listView = voc.vocabularies ?: return@launchSafely
            val vocabulary = listView[position] ?: return@launchSafely
            // The study logs are cleared first, then the notepad entry is undocked, and the page
            // is reloaded last so it reflects the notepad's new contents.
            removeFromStudyCaches(vocabulary)
            syncVocabularyOrigin(vocabulary)
            loadVocabularyPage()
        }
    }

    private suspend fun syncVocabularyOrigin(voc: Vocabulary) {
        localNotepadUseCase.undock(listOf(voc.vocOriginId))
    }

    private fun removeFromStudyCaches(voc: Vocabulary) {
        studyLogUseCase.let {
            it.knownSpellLog.advanceKnown(listOf(voc.vocOriginId))
            it.learningLog.removeSkippedItems(listOf(voc.vocOriginId))
        }
    }

    fun playVocabulary(vocabulary: Vocabulary) {
        launchSafely {
            // The voice used is whatever pronunciationType the app config holds when playback
            // starts.
            pronunciationUseCase.playVocabulary(vocabulary, AppConfigProvider.appConfig.pronunciationType)
        }
    }
}
