/*
 * Backs a two-tab notes screen in which the Liked filter maps to the main paged list and the Mine
 * filter maps to the second. Each list has its own Paging cursor, fetch call and delete call.
 * Pages load 30 at a time into PagingResult live data, and single deletes lower the cached total.
 * A separate selection mode loads a tab's whole list into notes and lets items be toggled. It then
 * deletes the selected ids through the call that matches state and reports the outcome in
 * deleteResult.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.miaoji

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.model.page.Paging
import com.prinebex.momolist.android.model.page.PagingResult

class MyMiaoJiViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val repository = MiaoJiRepository()
    val state = MutableLiveData<NoteFilter>()

    /**
     * Reads state with !!, so a filter must first be set by resetState or setStateFromTab. Gives 0
     * while the matching result has not loaded.
     */
    val currentTotal get() = (if (state.value!! == NoteFilter.Liked) mainResult.value else secondResult.value)?.total ?: 0

    fun resetState() { state.value = NoteFilter.Liked }

    private val mainPaging = Paging()
    private val secondPaging = Paging()

    init {
        loadInitial()
    }

    val mainResult = MutableLiveData<PagingResult<GetNotes.Note>>()
    val secondResult = MutableLiveData<PagingResult<GetNotes.Note>>()

    val mainTotal = MutableLiveData<Int>()
    val secondTotal = MutableLiveData<Int>()

    val notes = MutableLiveData<List<GetNotes.Note>?>()
    val loadSuccess = MutableLiveData<Boolean>()
    val deleteResult = MutableLiveData<Boolean>()

    /**
     * Loads both tabs from their first page, one after the other, and selects Liked only after
     * both loads.
     */
    fun loadInitial() {
        launchSafely {
            loadMainNotes(reset = true)
            loadSecondNotes(reset = true)
            resetState()
        }
    }

    private suspend fun loadMainNotes(reset: Boolean) {
        if (reset) mainPaging.reset()
        // The position advances only once the page has arrived, so a failed request asks for the
        // same page again.
        val response = repository.fetchNotes(30, mainPaging.offset)
        mainPaging.nextPage()
        val data = response.data
        mainResult.value = PagingResult(data.notes.toMutableList(), mainPaging.isFirstPage, data.total)
    }

    private suspend fun loadSecondNotes(reset: Boolean) {
        if (reset) secondPaging.reset()
        val response = repository.fetchNotesAlternate(30, secondPaging.offset)
        secondPaging.nextPage()
        val data = response.data
        secondResult.value = PagingResult(data.notes.toMutableList(), secondPaging.isFirstPage, data.total)
    }

    /**
     * Does nothing until a first page has loaded. The total is lowered in place, for example from
     * 12 to 11, and published through mainTotal rather than mainResult. minusOffset pulls the
     * cursor back so the next page request accounts for the removed item.
     */
    fun deleteMainNote(note: GetNotes.Note) {
        launchSafely {
            val result = mainResult.value ?: return@launchSafely
            repository.dislikeNotes(listOf(note.id))
            result.total -= 1
            mainTotal.value = result.total
            mainPaging.minusOffset()
        }
    }

    /**
     * Same steps as deleteMainNote, for the Mine tab, using the second cursor and
     * dislikeNotesAsync.
     */
    fun deleteSecondNote(note: GetNotes.Note) {
        launchSafely {
            val result = secondResult.value ?: return@launchSafely
            repository.dislikeNotesAsync(listOf(note.id))
            result.total -= 1
            secondTotal.value = result.total
            secondPaging.minusOffset()
        }
    }

    /**
     * When isReset is true, loading restarts from the first page; when it is false, the page after
     * the last one loaded is requested.
     */
    fun refreshMain(isReset: Boolean) {
        launchSafely { loadMainNotes(isReset) }
    }

    fun refreshSecond(isReset: Boolean) {
        launchSafely { loadSecondNotes(isReset) }
    }

    // === selection & delete ===

    fun setStateFromTab(position: Int) {
        // Position 0 selects Liked, and every other position selects Mine.
        state.value = if (position == 0) NoteFilter.Liked else NoteFilter.Mine
    }

    fun toggleSelectAll() {
        val list = notes.value
        // If every item is already selected, the pass clears them all; otherwise it selects them
        // all. An empty list counts as all selected.
        val allSelected = list?.all { it.isSelected } == true
        list?.forEach { item ->
            item.isSelected = !allSelected
        }
        // Items are changed in place, so the same list is assigned again to notify observers.
        notes.value = list
    }

    fun toggleSelection(position: Int) {
        val list = notes.value
        // position must be a valid index into the loaded list, because get throws otherwise.
        list?.get(position)?.let { it.isSelected = !it.isSelected }
        notes.value = list
    }

    fun clearNotes() {
        notes.value = null
    }

    fun deleteSelected() {
        launchSafely {
            runCatching {
                // This return leaves the whole coroutine, so deleteResult is not set when no list
                // is loaded. An empty selection still sends an empty id list.
                val list = notes.value ?: return@launchSafely
                val selectedIds = list.filter { it.isSelected }.map { it.id }
                // Any failure from the delete call is caught by runCatching and becomes
                // deleteResult false.
                when (state.value!!) {
                    NoteFilter.Liked -> repository.dislikeNotes(selectedIds)
                    NoteFilter.Mine -> repository.dislikeNotesAsync(selectedIds)
                }
                deleteResult.value = true
            }.onFailure {
                deleteResult.value = false
            }
        }
    }

    fun reloadSelectedList() {
        launchSafely {
            showLoadingMessage(null)
            val response = when (state.value!!) {
                // Uses the tab's known total as the page size from offset 0, so one request
                // fetches the whole list. For example, a total of 45 fetches 45 items.
                NoteFilter.Liked -> mainResult.value?.let { repository.fetchNotes(it.total, 0) }
                NoteFilter.Mine -> secondResult.value?.let { repository.fetchNotesAlternate(it.total, 0) }
            }
            // If the tab's first page never loaded, the response is null and only the loading
            // indicator is dismissed.
            response?.let {
                notes.value = it.data.notes
                loadSuccess.value = true
            }
            dismissLoading()
        }
    }
}
