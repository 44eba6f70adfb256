/*
 * Holds the vocabularies shown for one list and the set the user has selected, and marks the
 * selected ones as known. On creation it loads the list for the current book, passes it to the
 * notepad use case, sorts it by the configured order and then publishes it. The selection methods
 * change the same HashSet in place and reassign it to the LiveData so observers are notified.
 */
package com.prinebex.momolist.android.feature.activity.batchknown

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.model.SortOrder
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.extension.toIndexMap
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.studylog.StudyLogManager
import java.util.Locale

class BatchKnownViewModel @Keep constructor(application: Application, val listId: Int) : BaseAndroidViewModel(application) {

    private val repository = BatchKnownRepository()

    /**
     * 可见单词
     */
    var vocabularies = MutableLiveData<List<Vocabulary>>(arrayListOf())

    /**
     * 被选中的单词
     */
    var selectedVocabularies = MutableLiveData<HashSet<Vocabulary>>(hashSetOf())

    private val wordUseCase = LocalNotepadUseCase()
    private val studyLogUseCase = StudyLogManager()

    init {
        launchSafely {
            this@BatchKnownViewModel.vocabularies.let { liveVocs ->
                val vocs = repository.loadVocabularies(
                    listId,
                    AppConfigProvider.appConfig.currentBookId
                )
                // 这里需要提前对词表的顺序进行调整
                wordUseCase.refreshVocabularies(vocs)
                // Sorting happens before the value is set, so observers only ever see the ordered
                // list.
                sortVocabularies(vocs)
                liveVocs.value = vocs
            }
        }
    }

    /**
     * 全选
     */
    fun selectAll() {
        // If the set is null, nothing changes. Duplicates are absorbed by the HashSet.
        selectedVocabularies.value = selectedVocabularies.value?.also {
            it += vocabularies.value!!
        }
    }

    /**
     * 全不选
     */
    fun clearSelection() {
        selectedVocabularies.value = selectedVocabularies.value?.also {
            it.clear()
        }
    }

    private fun sortVocabularies(vocs: MutableList<Vocabulary>) {
        // The stored sortOrder is an ordinal into SortOrder.entries, so an out-of-range value
        // throws IndexOutOfBoundsException.
        when (SortOrder.entries[AppConfigProvider.appConfig.sortOrder]) {
            SortOrder.ORDER_ASC_BY_LETTER -> {
                //按字母升序
                vocs.sortWith(SpellingComparator())
            }

            SortOrder.ORDER_UNFAMILIARITY -> {
                //按点击次数升序
                vocs.sortWith(ClicksComparator())
            }

            SortOrder.ORDER_RANDOM -> {
                // 按学习记录中保存的单词顺序排列
                studyLogUseCase.getListById(listId)?.vocSortOrder?.takeIf { it.isNotEmpty() }
                    ?.let { orders ->
                        val sortOrders = orders.toIndexMap()
                        if (vocs.size > 1) {
                            vocs.sortWith(VocOrderComparator(sortOrders))
                        }
                    }
            }

            else -> {
                // do nothing
            }
        }
    }

    class VocOrderComparator(private val map: Map<Int, Int>) : Comparator<Vocabulary> {
        override fun compare(o1: Vocabulary, o2: Vocabulary): Int {
            // compareValues puts null before non-null, so ids missing from the map sort first.
            // With map {7 to 0, 3 to 1}, id 7 sorts before id 3, and an absent id 5 sorts before
            // both.
            return compareValues(map[o1.vocOriginId], map[o2.vocOriginId])
        }
    }

    class SpellingComparator : Comparator<Vocabulary> {
        override fun compare(o1: Vocabulary, o2: Vocabulary): Int {
            // Lowercasing with Locale.ENGLISH makes the order ignore case and the device locale,
            // so "apple" sorts before "Banana".
            return o1.spelling.lowercase(Locale.ENGLISH)
                .compareTo(o2.spelling.lowercase(Locale.ENGLISH))
        }
    }

    class ClicksComparator : Comparator<Vocabulary> {
        override fun compare(o1: Vocabulary, o2: Vocabulary): Int {
            return o1.clicks.compareTo(o2.clicks)
        }
    }

    fun markAsFamiliar() {
        launchSafely {
            wordUseCase.markAsKnown(selectedVocabularies.value!!.map { it.vocOriginId })
            // Removal uses Vocabulary equality and hash against the selected set.
            vocabularies.value = vocabularies.value!!.filter { it !in selectedVocabularies.value!! }.toMutableList()
            // Clearing must come after the filter, or no word would be removed.
            selectedVocabularies.value = selectedVocabularies.value!!.also { it.clear() }
            showToastRes(R.string.label_has_add_to_familiar_words)
        }
    }

    fun toggleSelection(pos: Int) {
        // Throws if pos is outside the visible list.
        val voc = vocabularies.value!![pos]
        selectedVocabularies.value = selectedVocabularies.value!!.also {
            if (voc in it) {
                it.remove(voc)
            } else {
                it.add(voc)
            }
        }
    }
}
