/*
 * Loads the familiar words, groups them by the formatted date of createdTimeByUser, and tracks
 * which group keys the filter selects. A null selection stands for all groups, and each change is
 * passed on through setFilterDates. Both toggles change nothing until loadGroups has filled
 * groupedWords.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.familiarwords.filter

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase

import java.util.Date

class FilterFamiliarWordsViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val mutableGroupedWords = MutableLiveData<List<Pair<String, List<Vocabulary>>>>()
    val groupedWords: LiveData<List<Pair<String, List<Vocabulary>>>> = mutableGroupedWords

    // A null selection means every group is selected.
    private val mutableSelectedKeys = MutableLiveData<Set<String>>()
    val selectedKeys: LiveData<Set<String>> = mutableSelectedKeys

    /**
     * Set to true at the end of every action, even when a toggle changes nothing.
     */
    val mutableFinished = MutableLiveData<Boolean>()

    private val localNotepadUseCase = LocalNotepadUseCase()

    fun loadGroups() {
        launchSafely {
            mutableGroupedWords.value = localNotepadUseCase.getFamiliarWords()
                .groupBy {
                    LocalNotepadUseCase.dateFormat.format(Date(it.createdTimeByUser))
                }
                .toList()
                .sortedWith(GroupKeyComparator())
                .reversed()
            // When no saved list exists, the selection stays null, so every group starts selected.
            mutableSelectedKeys.value = localNotepadUseCase.getFilterDates()?.toSet()
            mutableFinished.value = true
        }
    }

    fun toggleAll() {
        launchSafely {
            groupedWords.value?.apply {
                val allKeys = map {
                    it.first
                }
                // Switches between the two extremes: a null selection (all groups) becomes an
                // empty set (no groups), and any other selection becomes null.
                val selectedSet = if (selectedKeys.value == null) {
                    mutableSetOf<String>()
                } else null
                mutableSelectedKeys.value = selectedSet
                localNotepadUseCase.setFilterDates(selectedSet?.toList())
            }

            mutableFinished.value = true
        }
    }

    fun toggleGroup(index: Int) {
        launchSafely {
            groupedWords.value?.apply {
                var selectedSet = selectedKeys.value
                if (selectedSet == null) {
                    // Everything was selected: keep all groups except the toggled one.
                    selectedSet = filterIndexed { index1, _ -> index1 != index }
                        .map { it.first }
                        .toSet()
                } else {
                    // Toggles the tapped group's key in a copy of the current set.
                    val groupKey = this[index].first
                    val group = selectedSet.toMutableSet()
                    if (group.contains(groupKey)) {
                        group.remove(groupKey)
                    } else {
                        group.add(groupKey)
                    }
                    selectedSet = group
                    // Once every loaded key is selected, the set goes back to null. For example,
                    // with groups A, B, C, toggling B in {A, C} gives null.
                    if (group.containsAll(map { it.first })) {
                        selectedSet = null
                    }
                }
                mutableSelectedKeys.value = selectedSet
                localNotepadUseCase.setFilterDates(selectedSet?.toList())
            }

            mutableFinished.value = true
        }
    }
}
