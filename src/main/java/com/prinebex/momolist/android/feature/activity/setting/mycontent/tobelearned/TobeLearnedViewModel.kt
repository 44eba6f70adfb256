/*
 * Holds the state of the to-be-learned vocabulary screen. On construction it loads the book's
 * not-learned vocabularies into notLearnedVocs, then publishes a sorted copy of them as
 * displayedVocs. A selectable list built from displayedVocs supports marking several words as
 * known at once. Deleting one word updates the local notepad, the source list and the displayed
 * list together. notLearnedVocs must be loaded before any refresh or removal, which loadData
 * ensures by running both steps in one coroutine.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.tobelearned

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.model.SortOrder
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.book.BookUseCase
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.pr.PronunciationUseCase
import com.prinebex.momolist.android.model.HighLightVoc
import com.prinebex.momolist.android.model.SelectVocabulary
import com.prinebex.momolist.android.model.ShowedVocs
import java.util.Locale

class TobeLearnedViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val _displayedVocsLiveData = MutableLiveData<MutableList<Vocabulary>>()
    val displayedVocs: LiveData<MutableList<Vocabulary>> = _displayedVocsLiveData

    val showedVocs: ShowedVocs = ShowedVocs()
    var sortMode: String = "MIX"
    val bookUseCase = BookUseCase()
    private val localNotepadUseCase = LocalNotepadUseCase()
    private val pronunciationUseCase = PronunciationUseCase()
    val highLightVocLiveData = MutableLiveData<HighLightVoc>()
    val clearedSignal = MutableLiveData<Boolean>()
    /**
     * Filled by loadNotLearnedVocs. Reading it before the first load finishes throws
     * UninitializedPropertyAccessException, so refreshDisplayedVocs and removeFromNotLearned
     * depend on loadData having completed.
     */
    lateinit var notLearnedVocs: MutableList<Vocabulary>

    private val _selectableVocsLiveData = MutableLiveData<MutableList<SelectVocabulary>>()
    val selectableVocs: LiveData<MutableList<SelectVocabulary>> = _selectableVocsLiveData
    val knownMarked = MutableLiveData<Boolean>()

    var sortOrder: SortOrder = SortOrder.ORDER_ORIGINAL

    init {
        loadData()
    }

    /**
     * 标为熟词，从待学列表中移除
     */
    private fun removeFromNotepad(voc: Vocabulary) {
        launchSafely {
            val origin = listOf(voc.vocOriginId)
            localNotepadUseCase.markAsKnown(origin)
        }
    }

    private suspend fun loadNotLearnedVocs() {
        // The !! throws if the use case returns null, and the list is then copied so later
        // removals do not touch the returned list.
        notLearnedVocs = bookUseCase.getBookVocabularies(isLearned = false)!!.toMutableList()
    }

    fun updateSelectableVocs() {
        // With nothing displayed, the selectable list becomes an empty list rather than staying
        // null.
        if (displayedVocs.value != null) {
            _selectableVocsLiveData.value =
                displayedVocs.value!!.map { SelectVocabulary.getSelectVocabulary(it) }.toMutableList()
        } else _selectableVocsLiveData.value = ArrayList()
    }

    fun refreshDisplayedVocs() {
        _displayedVocsLiveData.value = sortVocs(sortOrder, notLearnedVocs).toMutableList()
    }

    fun loadData() {
        launchSafely {
            loadNotLearnedVocs()
            refreshDisplayedVocs()
        }
    }

    /**
     * ORDER_UNFAMILIARITY returns the input list itself in its existing order. The other branches
     * return new lists of copied items. For example, spellings "Banana" and "apple" sort as apple,
     * Banana, because each spelling is lowercased before comparing.
     */
    fun sortVocs(sortType: SortOrder, lsVoc: List<Vocabulary>): List<Vocabulary> {
        when (sortType) {
            SortOrder.ORDER_ORIGINAL -> {
                val lsAddTime = lsVoc.map { it.copy() }
                return lsAddTime
            }
            SortOrder.ORDER_UNFAMILIARITY -> {
                return lsVoc
            }
            SortOrder.ORDER_ASC_BY_LETTER -> {
                val lsSortAZ = lsVoc.map { it.copy() }.sortedBy { it.spelling.lowercase(Locale.ENGLISH) }
                return lsSortAZ
            }
            SortOrder.ORDER_RANDOM -> {
                val lsSortRandom = lsVoc.map { it.copy() }.shuffled()
                return lsSortRandom
            }
        }
    }

    fun updatePronunciation(vocabulary: Vocabulary) {
        launchSafely {
            // The pronunciation setting is read on every call, so a changed setting applies to the
            // next word played.
            val enablePr = AppConfigProvider.appConfig.pronunciationType
            pronunciationUseCase.playVocabulary(vocabulary, enablePr)
        }
    }

    fun removeFromNotLearned(voc: Vocabulary) {
        // remove matches by equals and drops only the first equal element.
        notLearnedVocs.remove(voc)
    }

    fun removeFromDisplayed(voc: Vocabulary) {
        // The list is mutated in place, and the same instance is assigned back so observers are
        // notified.
        _displayedVocsLiveData.value = _displayedVocsLiveData.value?.apply { remove(voc) }
    }

    fun toggleSelectAll() {
        val list = selectableVocs.value ?: return
        // Selection is treated as complete when no item is unselected, which includes an empty
        // list. Every item is then set to the opposite state. For example, [selected, unselected]
        // becomes all selected, and [selected, selected] becomes all cleared.
        val isAllSelected = list.none { !it.isSelect }
        for (item in list) {
            item.isSelect = !isAllSelected
        }
        _selectableVocsLiveData.value = list
    }

    fun deleteVocabularyAt(position: Int) {
        val displayedVocs = this.displayedVocs.value ?: return
        // The position indexes the displayed list. The notepad update runs in a coroutine, while
        // both in-memory lists change immediately.
        displayedVocs[position]?.let { v ->
            removeFromNotepad(v)
            removeFromNotLearned(v)
            removeFromDisplayed(v)
        }
    }

    fun markSelectedKnown() {
        launchSafely {
            val list = selectableVocs.value ?: return@launchSafely
            // Selected items are removed from the selectable list only after markAsKnown returns.
            // Only selectableVocs is changed here, and knownMarked signals that the batch is done.
            val selected = list.filter { it.isSelect }.toMutableList()
            val ids = selected.map { it.vocOriginId }
            localNotepadUseCase.markAsKnown(ids)
            selectableVocs.value?.removeAll(selected.toSet())
            _selectableVocsLiveData.value = selectableVocs.value
            showToastRes(R.string.label_known)
            knownMarked.value = true
        }
    }

    fun clearShowedVocs() {
        showedVocs.clear()
        clearedSignal.value = true
    }

    fun toggleSelect(position: Int) {
        // This flips a single item and reassigns the same list to notify observers.
        _selectableVocsLiveData.value =
            selectableVocs.value?.apply { this[position].isSelect = !this[position].isSelect }
    }

    fun clearSelection() {
        _selectableVocsLiveData.value = ArrayList()
    }

    fun highlightVoc(vocId: String) {
        launchSafely {
            // A null displayed list gives position 0. An id that is not found gives -1 from
            // indexOfFirst.
            val position = displayedVocs.value?.indexOfFirst { it.vocId == vocId } ?: 0
            highLightVocLiveData.value = HighLightVoc(vocId, position)
        }
    }

}
