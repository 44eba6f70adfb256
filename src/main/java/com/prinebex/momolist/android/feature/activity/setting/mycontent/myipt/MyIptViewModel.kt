/*
 * A view model that lists the user's own interpretations page by page, keeps a per-item selection,
 * and sends the selected ones to the repository to be restored. Every load goes through fetchPage,
 * which joins the repository's interpretation records with vocabularies from the query use case by
 * vocId. loadPage publishes each page to pagingResult, while reloadAll puts the whole list into
 * interpretations, which the selection methods and restore work on. Selection is kept as the
 * mutable isSelect flag on each Interpretation, so changing it means re-posting the same list and
 * recounting.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.myipt

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.remote.entites.params.ResetInterpretationBody
import com.prinebex.momolist.android.core.data.remote.entites.params.RestoreInterpretationsBody
import com.prinebex.momolist.android.core.extension.getAppString
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.pr.PronunciationUseCase
import com.prinebex.momolist.android.feature.common.usecase.query.QueryUseCase
import com.prinebex.momolist.android.model.page.Paging
import com.prinebex.momolist.android.model.page.PagingResult

class MyIptViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val repository = InterpretationRepository()

    private val paging = Paging()

    val pagingResult = MutableLiveData<PagingResult<Interpretation>>()

    private val queryUseCase = QueryUseCase()

    /**
     * Properties declared below this block may not be initialized yet if the coroutine starts at
     * once, so the first load only uses paging, repository, queryUseCase and pagingResult, which
     * are declared above.
     */
    init {
        // load interpretations
        launchSafely {
            showLoadingMessage(getAppString(R.string.label_loading))
            loadPage(reset = true)
            dismissLoading()
        }
    }

    private val pronunciationUseCase = PronunciationUseCase()

    var selectedCount = MutableLiveData<Int>()

    val interpretations = MutableLiveData<List<Interpretation>>()

    val loaded = MutableLiveData<Boolean>()

    val selectAll = MutableLiveData(false)

    val restored = MutableLiveData<Boolean>()

    val totalCount = MutableLiveData<Int>()

    fun getSelectedInterpretations(): List<Interpretation>? {
        return interpretations.value?.filter { it.isSelect }
    }

    /**
     * Fetches every item in one request, from offset 0 with the last known total as limit. Items
     * come back unselected. If no page has loaded yet, nothing is fetched, but loaded is still set
     * to true.
     */
    fun reloadAll() {
        launchSafely {
            showLoadingMessage(getAppString(R.string.label_loading))
            pagingResult.value?.let { result ->
                interpretations.value = fetchPage(0, result.total).first
                updateSelectedCount()
            }
            dismissLoading()
            loaded.value = true
        }
    }

    /**
     * The PagingResult is changed in place and not posted again, so only totalCount tells
     * observers about the new number.
     */
    fun decrementTotal() {
        launchSafely {
            pagingResult.value?.let { result ->
                paging.minusOffset()
                result.total -= 1
                totalCount.value = result.total
            }
        }
    }

    fun refresh(isReset: Boolean) {
        launchSafely { loadPage(isReset) }
    }

    /**
     * Looks up the stored vocabulary for vocId and plays its pronunciation; nothing else is
     * updated.
     */
    fun updateVocabulary(vocId: String) {
        launchSafely {
            val vocabulary = repository.findVocabularyByVocId(vocId)
            pronunciationUseCase.playVocabulary(vocabulary)
        }
    }

    /**
     * Restores by spelling first, then resets by id. An empty selection still sends both requests
     * with empty lists.
     */
    private suspend fun syncInterpretations(selectInterpretations: List<Interpretation>) {
        repository.restoreInterpretations(
            RestoreInterpretationsBody(selectInterpretations.map(Interpretation::spelling))
        )
        repository.resetInterpretation(
            ResetInterpretationBody(selectInterpretations.map(Interpretation::id))
        )
    }


    /**
     * Query results are keyed by spelling, and with duplicate spellings the last one wins. Stored
     * vocabularies without a query interpretation keep their old text, but all of them are saved
     * again.
     */
    private suspend fun applyVocabularies(vocIds: List<String>) {
        val vocabularies =
            queryUseCase.getExactVocsByIds(vocIds).vocabularies.associateBy { it.vocabulary.spelling }

        val savingVocabularies = repository.findVocabulariesBySpellings(vocabularies.keys.toList())

        savingVocabularies.forEach {
            val interpretation = vocabularies[it.spelling]?.interpretation?.interpretation
            if (interpretation != null) {
                it.interpretation = interpretation
            }
        }
        repository.saveVocabularies(savingVocabularies)
    }

    /**
     * Fetches again as many items as are on screen, from offset 0, and publishes them marked as a
     * first page. For example, with 60 items shown this is fetchPage(0, 60). It does nothing if no
     * data has loaded.
     */
    fun reloadCurrentPage() {
        launchSafely {
            pagingResult.value?.let {
                val size = it.data?.size ?: return@let
                fetchPage(0, size).let { (data, total) ->
                    pagingResult.value = PagingResult(data.toMutableList(), true, total)
                }
            }
        }
    }

    fun updateSelectedCount() {
        interpretations.value?.let {
            selectedCount.value = it.filter { intr -> intr.isSelect }.size
        }
    }

    /**
     * A null selectAll counts as false, so the first toggle selects everything.
     */
    fun toggleSelectAll() {
        selectAll.value = selectAll.value != true
        interpretations.value?.let { iptList ->
            iptList.forEach { it.isSelect = selectAll.value == true }
        }
        // The items were changed in place, so the same list is posted again to notify observers.
        interpretations.value = interpretations.value
        updateSelectedCount()
    }


    /**
     * Unlike toggleSelectAll, this leaves the selectAll flag as it is.
     */
    fun selectAll(isSelect: Boolean) {
        interpretations.value?.let { iptList ->
            iptList.forEach { it.isSelect = isSelect }
        }
        interpretations.value = interpretations.value
        updateSelectedCount()
    }

    /**
     * position must be a valid index into interpretations, or the list access throws.
     */
    fun toggleSelection(position: Int) {
        interpretations.value?.let { iptList ->
            iptList[position].let { it.isSelect = !it.isSelect }
        }
        interpretations.value = interpretations.value
        updateSelectedCount()
    }


    /**
     * Returns the merged items and the server total. A missing vocabulary gives empty spelling and
     * phonetics: for vocIds [a, b] where only a is found, b's item has spelling "".
     */
    private suspend fun fetchPage(offset: Int, limit: Int): Pair<List<Interpretation>, Int> {
        val interpretationsBodyWrapper =
            repository.fetchInterpretations(offset, limit).data.takeIf { it.interpretations.isNotEmpty() }

        // An empty page reports a total of 0, whatever the server sent.
        if (interpretationsBodyWrapper == null) return emptyList<Interpretation>() to 0

        val vocIds = interpretationsBodyWrapper.interpretations.map { it.vocId }
        val vocabularies =
            queryUseCase.getExactVocsByIds(vocIds).vocabularies.associateBy { it.vocabulary.id }

        return interpretationsBodyWrapper.run {
            interpretations.map { itp ->
                vocabularies[itp.vocId].let {
                    Interpretation(
                        itp.id,
                        itp.vocId,
                        itp.interpretation,
                        spelling = it?.vocabulary?.spelling ?: "",
                        phoneticUs = it?.vocabulary?.phoneticUs ?: "",
                        phoneticUk = it?.vocabulary?.phoneticUk ?: "",
                        isSelect = false
                    )
                }
            } to total
        }
    }

    private suspend fun loadPage(reset: Boolean) {
        if (reset) paging.reset()
        // Pages hold 30 items; the flag tells the result whether this is the first page.
        // The position advances only once the page has arrived, so a failed request asks for the
        // same page again.
        fetchPage(paging.offset, paging.limit).let { (data, total) ->
            paging.nextPage()
            pagingResult.value = PagingResult(data.toMutableList(), paging.isFirstPage, total)
        }
    }

    /**
     * restored is set even when syncSelected returns early because no list is loaded.
     */
    fun restore() {
        launchSafely {
            showLoadingMessage(getAppString(R.string.label_restoring))
            syncSelected()
            dismissLoading()
            restored.value = true
        }
    }

    private suspend fun syncSelected() {
        val selectInterpretations =
            getSelectedInterpretations() ?: return

        syncInterpretations(selectInterpretations)
        applyVocabularies(selectInterpretations.map { it.vocId })
    }

}
