/*
 * Groups notepad vocabularies by the formatted date of each word's createdTimeByUser and tracks
 * which of those groups the user has picked as a filter. loadGroupedWords has to run first,
 * because clearSelection and toggleFilter read groupedWords and leave the selection untouched
 * while it is unset. A null selection stands for every group and an empty set for none. Each
 * change is written back through the notepad use case, and mutableFinished is set to true at the
 * end of each operation.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords.filter

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import java.util.Date

class FilterNewWordsViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val notepadUseCase = LocalNotepadUseCase()

    private val mutableGroupedWords = MutableLiveData<List<Pair<String, List<Vocabulary>>>>()
    val groupedWords: LiveData<List<Pair<String, List<Vocabulary>>>> = mutableGroupedWords

    /**
     * Null means every group passes the filter, and toggleFilter returns to null once all groups
     * are picked again.
     */
    private val mutableSelectedFilters = MutableLiveData<Set<String>?>()
    val selectedFilters: LiveData<Set<String>?> = mutableSelectedFilters

    val mutableFinished = MutableLiveData<Boolean>()

    fun loadGroupedWords() {
        launchSafely {
            val list = notepadUseCase.loadNotepadVocabularies()
            // Keyed by the formatted date string, so words with different timestamps that format
            // to the same text share one group, and insertion order is kept until the sort below.
            val map = linkedMapOf<String, MutableList<Vocabulary>>()
            list.forEach { vocabulary ->
                val area = LocalNotepadUseCase.dateFormat.format(Date(vocabulary.createdTimeByUser))
                map.getOrPut(area) { mutableListOf() }.add(vocabulary)
            }
            // Sorting by group name and then reversing gives descending string order, e.g. keys B,
            // A, C end up as C, B, A.
            mutableGroupedWords.value = map.toList().sortedWith(GroupNameComparator()).reversed()

            notepadUseCase.getSelectedGroups().let {
                mutableSelectedFilters.value = it?.toSet()
            }

            mutableFinished.value = true
        }
    }

    fun clearSelection() {
        launchSafely {
            val groupNames = groupedWords.value?.map { it.first }
            if (groupNames != null) {
                // Flips between none selected (empty set) and all selected (null), so two calls in
                // a row return to the null state.
                mutableSelectedFilters.value = if (selectedFilters.value == null) {
                    mutableSetOf()
                } else {
                    null
                }
                notepadUseCase.setSelectedGroups(mutableSelectedFilters.value?.toList())
            }
            mutableFinished.value = true
        }
    }

    fun toggleFilter(position: Int) {
        launchSafely {
            val all = groupedWords.value
            if (all != null) {
                val selected = selectedFilters.value?.toMutableSet()
                val newSelected = if (selected == null) {
                    // From the all-selected state, a tap deselects only that group: with groups A,
                    // B, C and position 1 the result is {A, C}.
                    all.filterIndexed { index, _ -> index != position }.map { it.first }.toSet()
                } else {
                    val groupName = all[position].first
                    if (selected.contains(groupName)) {
                        selected.remove(groupName)
                    } else {
                        selected.add(groupName)
                    }
                    // Once every group name is in the set it collapses back to null, so
                    // all-selected is always stored as null here.
                    if (selected.containsAll(all.map { it.first })) {
                        null
                    } else {
                        selected
                    }
                }
                mutableSelectedFilters.value = newSelected
                notepadUseCase.setSelectedGroups(newSelected?.toList())
            }
            mutableFinished.value = true
        }
    }
}
