/*
 * Gives screens one entry point for vocabulary work on top of VocabularyDataSource, most calls
 * passing straight through. The spelling look-up falls back to QueryUseCase and stores what it
 * finds, so a later call for the same spelling finds it locally. The unfamiliarity methods work on
 * copies and hand the caller only a changed copy.
 */
package com.prinebex.momolist.android.feature.common.usecase.vocabulary

import com.blankj.utilcode.util.ToastUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.getAppString
import com.prinebex.momolist.android.feature.common.usecase.query.QueryUseCase

class VocabularyUseCase {

    private val dataSource = VocabularyDataSource()
    private val queryUseCase = QueryUseCase()

    // Looks the spelling up locally first; otherwise queries it and stores the first match
    suspend fun findVocabularyBySpelling(spelling: String): Vocabulary? {
        val locals = loadVocsBySpelling(spelling)
        if (locals.isNotEmpty()) {
            return locals.first()
        }
        val vocs = queryUseCase.getExactVocsBySpellings(listOf(spelling), true, false)
        // Only the first converted result is saved and returned; no result gives null and writes
        // nothing.
        val voc = vocs.transToVocabularies().firstOrNull() ?: return null
        saveVocs(listOf(voc))
        return voc
    }

    suspend fun saveVocs(lsVoc: List<Vocabulary>) {
        // The row ids returned by the insert are dropped.
        dataSource.saveVocs(lsVoc)
    }

    suspend fun loadVocsBySpelling(spelling: String): List<Vocabulary> {
        return dataSource.loadVocsBySpelling(spelling)
    }

    suspend fun loadListVocs(listId: Int, bookId: String): List<Vocabulary> {
        return dataSource.loadListVocs(listId, bookId)
    }

    suspend fun loadVocsForCurrentBook(listId: Int): List<Vocabulary> {
        // The book id is read at call time, so the result follows whichever book is current then.
        val currentBookId = AppConfigProvider.appConfig.currentBookId
        return dataSource.loadListVocs(listId, currentBookId)
    }

    fun increaseUnfamiliarity(vocabulary: Vocabulary, block: (Vocabulary) -> Unit) {
        // Copying leaves the caller's object unchanged; the block gets the copy only when
        // plusUnfamiliarity reports success, otherwise a short toast shows the upper limit.
        val newVocabulary = vocabulary.copy()
        if (newVocabulary.plusUnfamiliarity()) {
            block(newVocabulary)
        } else {
            ToastUtils.showShort(getAppString(R.string.toast_max_marker_number_is_99))
        }
    }

    fun decreaseUnfamiliarity(vocabulary: Vocabulary, block: (Vocabulary) -> Unit) {
        // Mirrors the increase path; on failure the toast shows the lower limit instead.
        val newVocabulary = vocabulary.copy()
        if (newVocabulary.minusUnfamiliarity()) {
            block(newVocabulary)
        } else {
            ToastUtils.showShort(getAppString(R.string.toast_min_marker_number_is_0))
        }
    }

}
