/*
 * Runs a word spelling session: it loads words for one SourceType (a study plan list, the
 * unfamiliar or familiar notebook, or given book words), restores saved progress and exposes the
 * session to the UI through LiveData. The full ordered word list lives in displayVocsLive. The
 * words needing another round collect in sourceVocsLive. The revealed words and the current index
 * sit in the SpellingPage inside stateLive, which grows by one word per moveToNext. Changes to a
 * word's clicks or unfamiliarity are mirrored into the display list, clickCounts and the page,
 * then saved through the repository. Most public methods read stateLive with !!, so they must run
 * only after the initial load has set it.
 */
package com.prinebex.momolist.android.feature.activity.spelling

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.local.entities.VocList
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyLog
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.getAppString
import com.prinebex.momolist.android.core.extension.getAppStringFormatted
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.extension.toIndexMap
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.pr.PronunciationUseCase
import com.prinebex.momolist.android.feature.common.usecase.studylog.StudyLogManager
import com.prinebex.momolist.android.feature.common.usecase.vocabulary.VocabularyUseCase
import com.prinebex.momolist.android.model.SourceType
import kotlin.jvm.internal.Ref
import com.prinebex.momolist.android.feature.activity.spelling.bean.NotifyType
import com.prinebex.momolist.android.feature.activity.spelling.bean.SpellingMode
import com.prinebex.momolist.android.feature.activity.spelling.bean.SpellingPage
import com.prinebex.momolist.android.feature.activity.spelling.bean.SpellingProgress

/**
 * 单词拼写页
 */
@Suppress("LeakingThis")
class SpellingViewModel @Keep constructor(
    application: Application, type: SourceType
) : BaseAndroidViewModel(application) {

    /**
     * Assigned only by loadStudyPlanVocs for List sources; showFinishMessage reads it only in that
     * branch.
     */
    lateinit var lsVocList: List<VocList>

    /**
     * Cleared by resetSpellingState and read through isReviewing; nothing else in this class sets
     * it to true.
     */
    var reviewing = false

    /**
     * Chooses the branch in every `when` below: load order, flag setup, the log that is read and
     * written, and the finish message.
     */
    private val sourceType = type

    // 数据源
    private val repository by lazy { SpellingDataSource() }

    // 每个词的点词次数
    val clickCounts: MutableList<Int> = mutableListOf()

    // 听写单词源数据
    private val sourceVocsLive = MutableLiveData(mutableListOf<Vocabulary>())
    /**
     * Read-only view of the words queued for another round: error words restored from the log at
     * load, plus words added by addCurrentVoc; markAsFamiliar removes from it.
     */
    val sourceVocsData: LiveData<MutableList<Vocabulary>> get() = sourceVocsLive

    // 待听写单词显示数据
    private val displayVocsLive = MutableLiveData<MutableList<Vocabulary>>()
    /**
     * Full ordered list for the session; the page's vocs are a prefix of it, and clickCounts is
     * indexed in parallel with it.
     */
    val displayVocsData: LiveData<MutableList<Vocabulary>> get() = displayVocsLive

    // 播完所有单词的状态
    val finishedFlag = MutableLiveData<Boolean>()

    // 默写UI状态
    val stateLive = MutableLiveData<SpellingProgress>()

    // UI 默认状态-可以跳过
    var uiState: SpellingMode = SpellingMode.CorrectState

    // 所有:全部单词已经添加成功
    val addDoneFlag = MutableLiveData<Boolean>()

    /**
     * Stays -1 unless the source is a List, where loadStudyPlanVocs reads it from the spelling
     * log; it is written back into StudySpell logs and used by syncAndBackUp.
     */
    private var studyPlanId = -1 // 计划ID

    // 已听写成功的单词ID
    val passedIds = mutableSetOf<Int>()

    /**
     * Changes notebook membership (add, remove, mark known) and reloads notebook words for flags
     * and selection.
     */
    private val notepadUseCase = LocalNotepadUseCase()

    /**
     * Used to reset the saved spelling logs and to drop words from the unfamiliar log.
     */
    private val studyLogUseCase = StudyLogManager()

    /**
     * Read once at construction. recordStudyLog later assigns new log objects to the config, and
     * these fields do not pick them up.
     */
    private val studySpellLog = AppConfigProvider.appConfig.LOG_STUDY_SPELL

    private val notepadSpellLog = AppConfigProvider.appConfig.LOG_NOTEPAD_SPELL

    private val knownSpellLog = AppConfigProvider.appConfig.LOG_KNOWN_SPELL

    /**
     * Kotlin runs initializers in declaration order, so the fields the load path uses (repository,
     * notepadUseCase and the three logs) are declared above this block. Properties declared below
     * it are not yet set if the launched work touches them before the constructor returns.
     */
    init {
        launchInitialLoad()
    }

    private val vocabularyUseCase = VocabularyUseCase()

    private val pronounceUseCase = PronunciationUseCase()

    // 是否同步成功
    val syncDoneLive = MutableLiveData<Boolean>()

    private val backUpUseCase = BackUpUseCase()

    // <备份成功标志,同步成功标志>
    val backUpResultLive = MutableLiveData<Pair<Boolean, Boolean>?>()

    // 可选择单词
    private val selectableVocsLive = MutableLiveData<MutableList<Vocabulary>>()
    /**
     * Filled by selectUnfamiliarVocs for a multi-select list; toggleSelectAt and toggleSelectAll
     * flip isSelect and republish the same list.
     */
    val selectableVocsData: LiveData<MutableList<Vocabulary>> get() = selectableVocsLive

    /**
     * Set to true once selectUnfamiliarVocs has published the selectable words.
     */
    val allSelectedLive = MutableLiveData<Boolean>()

    /**
     * For a List source the name comes from the first loaded voc list, with an empty string if
     * there is none.
     */
    private fun showFinishMessage() {
        val message = when (sourceType) {
            is SourceType.List<*> -> getAppStringFormatted(R.string.format_spell_finish, lsVocList.firstOrNull()?.listName.orEmpty())
            is SourceType.UnfamiliarWords -> getAppString(R.string.label_unfamiliar_words_book_spell_finish)
            is SourceType.FamiliarWords -> getAppString(R.string.label_familiar_words_book_spell_finish)
            is SourceType.BookVoc -> {
                getAppString(R.string.label_learned_vocs_spell_finish)
            }
        }
        showToast(message)
    }

    /**
     * The order is required: the plan id comes first, loadVocs fills the display list, and the
     * filter, start index, passed ids and click counts all read that list before resetState builds
     * the first page.
     */
    private fun launchInitialLoad() {
        launchSafely {
            loadStudyPlanVocs()
            loadVocs()
            filterStudyErrorVocs()
            appendPageVocs()
            saveClickCounts()
            resetState()
        }
    }

    /**
     * 加载全部单词
     */
    private suspend fun loadVocs() {
        // Syllables and flags are written onto the same objects before the list is published, so
        // observers never see the list without them.
        val vocs = fetchSourceVocs()
        loadSyllables(vocs)
        loadUnfamiliarFlags(vocs)
        displayVocsLive.value = vocs
    }

    /**
     * 对于用户手动标记为已掌握的词
     */
    fun markPassed(vocOriginId: Int) {
        // Words in passedIds are skipped by addCurrentVoc and count as done in isCurrentPassed and
        // isCurrentSetComplete.
        passedIds.add(vocOriginId)
    }

    /**
     * 标记已学会
     */
    fun markAsFamiliar() {
        // Marks the current word known and drops it from the unfamiliar log, then removes it from
        // the session. `displays` and `passes` are the same list objects that the branches below
        // mutate. If the display list has one word left, the session finishes. Branches are
        // checked in order, so the size comparisons run only when the index is on the last
        // revealed word. Example: display 10, page 4, index 3: the third branch removes the word,
        // leaving 9 in display, and display[3] (formerly the fifth word) fills page slot 3.
        launchSafely {
            uiState = SpellingMode.CorrectState
            val progress = stateLive.value!!
            val index = progress.page.index
            val displays = displayVocsData.value!!
            val passes = progress.page.vocs
            notepadUseCase.markAsKnown(listOf(currentVoc.vocOriginId))
            studyLogUseCase.unfamiliarLog.removeUnfamiliar(currentVoc.vocOriginId)
            when {
                displays.size == 1 -> {
                    showFinishMessage()
                    addDoneFlag.value = true
                    syncAndBackUp()
                }
                // The current word is not the last revealed one. It is removed from both lists,
                // and the index stays put, so it now points at the following word.
                index != passes.lastIndex -> {
                    displayVocsLive.value = displayVocsLive.value?.let { display ->
                        sourceVocsLive.value?.remove(display[index])
                        display.remove(display[index])
                        display
                    }
                    val newProgress = stateLive.value!!.let {
                        val newVerifiedPage = it.page
                        newVerifiedPage.index = index
                        newVerifiedPage.vocs.removeAt(index)
                        newVerifiedPage.notify = NotifyType.NotifyTypeRemoved(index)
                        it.page = newVerifiedPage
                        it.autoPlay = false
                        it
                    }
                    stateLive.value = newProgress
                }
                // Because `displays` was just shortened in place, displays[index] is the next
                // unrevealed word; it replaces the current slot, and autoPlay follows the
                // pronounce-before-spell setting.
                passes.size < displays.size -> {
                    displayVocsLive.value = displayVocsLive.value?.let { display ->
                        sourceVocsLive.value?.remove(display[index])
                        display.remove(display[index])
                        display
                    }
                    val newProgress = stateLive.value!!.let {
                        val newVerifiedPage = it.page
                        newVerifiedPage.index = index
                        newVerifiedPage.vocs[index] = displays[index]
                        newVerifiedPage.notify = NotifyType.NotifyTypeChanged(index)
                        it.page = newVerifiedPage
                        it.autoPlay = AppConfigProvider.appConfig.prBeforeSpell
                        it
                    }
                    stateLive.value = newProgress
                }
                // Every word was already revealed, so after removal there is nothing to pull in;
                // the index steps back to the new last word.
                passes.size == displays.size -> {
                    displayVocsLive.value = displayVocsLive.value?.let { display ->
                        sourceVocsLive.value?.remove(display[index])
                        display.remove(display[index])
                        display
                    }
                    val newProgress = stateLive.value!!.let {
                        val newVerifiedPage = it.page
                        newVerifiedPage.index = index - 1
                        newVerifiedPage.vocs.removeAt(index)
                        newVerifiedPage.notify = NotifyType.NotifyTypeRemoved(index)
                        it.page = newVerifiedPage
                        it.autoPlay = false
                        it
                    }
                    stateLive.value = newProgress
                }
                else -> throw NullPointerException()
            }
            showToastRes(R.string.label_has_add_to_familiar_words)
        }
    }

    /**
     * 标记已掌握的单词
     */
    private fun addPassedIds(lsVocOriginId: List<Int>) {
        // Used by appendPageVocs to count words before the restored start position as done.
        passedIds.addAll(lsVocOriginId)
    }

    /**
     * 添加/移除 生词本单词
     */
    fun toggleUnfamiliar() {
        // The current flag decides whether the word is added to or removed from the notebook. The
        // page copy then has its flag flipped and the UI gets a Set notification without
        // auto-play.
        launchSafely {
            if (!currentVoc.isUnfamiliar) {
                notepadUseCase.addToNotepad(listOf(currentVoc.vocOriginId))
                showToast(getAppString(R.string.label_has_add_to_unfamiliar_words))
            } else {
                notepadUseCase.removeFromNotepad(listOf(currentVoc.vocOriginId))
                showToast(getAppString(R.string.label_has_remove_from_unfamiliar_words))
            }
            val progress = stateLive.value!!.let {
                val page = it.page
                page.vocs[stateLive.value!!.page.index].isUnfamiliar =
                    !page.vocs[stateLive.value!!.page.index].isUnfamiliar
                page.notify = NotifyType.NotifyTypeSet
                it.page = page
                it.autoPlay = false
                it
            }
            stateLive.value = progress
        }
    }

    /**
     * 切换到下一个单词
     */
    fun moveToNext() {
        // Reveals the next display word when the page has no word past the current index;
        // page.index itself is not changed here. At the end of the display list nothing is
        // appended, but the insert notification still carries the current last index. The progress
        // is then saved.
        stateLive.value = stateLive.value?.let { stateProgress ->
            val page = stateProgress.page
            val nextIndex = page.index + 1
            if (nextIndex >= page.vocs.size) {
                displayVocsLive.value?.getOrNull(nextIndex)?.let { nextVoc ->
                    page.vocs.add(nextVoc)
                }
            }
            page.notify = NotifyType.InsertNotify(page.vocs.lastIndex)
            stateProgress.page = page
            stateProgress
        }
        recordStudyLog()
    }

    /**
     * Only selected words that are not already unfamiliar are sent to the notebook.
     */
    fun markSelectedUnfamiliar() {
        launchSafely {
            selectableVocsData.value?.filter { !it.isUnfamiliar && it.isSelect }?.let { lsSelect ->
                notepadUseCase.addToNotepad(lsSelect.map { it.vocOriginId })
            }
        }
    }

    /**
     * 添加单词
     */
    fun addCurrentVoc() {
        // The `return@sourceVocs` exits only the also lambda, so sourceVocsLive is republished
        // with the same list even when the word is skipped. Duplicates and words in passedIds are
        // never queued.
        sourceVocsLive.value = sourceVocsData.value?.also sourceVocs@{ sources ->
            displayVocsData.value?.getOrNull(stateLive.value!!.page.index)?.also currentVoc@{ currentVoc ->
                if (sources.contains(currentVoc)) return@sourceVocs
                if (passedIds.contains(currentVoc.vocOriginId)) return@sourceVocs
                sources.add(currentVoc)
            }
        }
        recordStudyLog()
    }

    /**
     * True when the current word is already queued for review or marked passed.
     */
    fun isCurrentPassed(): Boolean {
        val inSourceVocs = sourceVocsData.value!!.contains(currentVoc)
        val inPassedIds = passedIds.contains(currentVoc.vocOriginId)
        return inSourceVocs || inPassedIds
    }

    fun clearSelectable() {
        selectableVocsLive.value = mutableListOf()
    }

    /**
     * 重新计算当前词的遗忘值
     */
    fun refreshCurrentVoc() {
        // Uses the page index without clamping, unlike currentVoc. The lowered value comes back
        // through the callback and is applied by replaceVocInLists at the same index.
        val cp = stateLive.value!!.page.index
        val currentVoc = stateLive.value!!.page.vocs[cp]
        vocabularyUseCase.decreaseUnfamiliarity(currentVoc) { newVoc -> replaceVocInLists(cp, newVoc) }
    }

    /**
     * 同步状态并备份当前背单词类型
     */
    fun syncAndBackUp() {
        // For List sources, a plan not yet learned is marked learned, with its backup time taken
        // from the server response's Date header (0 when absent), and the flag records that. The
        // backup then runs unless backUpUseCase reports the book as new to the server. In that
        // case a failure event is shown and backUpResultLive is left unset.
        launchSafely {
            val synchronizeFlag = Ref.BooleanRef()
            if (sourceType is SourceType.List<*>) {
                val studyPlan = repository.loadStudyPlan(studyPlanId)
                if (studyPlan != null && !studyPlan.isLearned) {
                    val info = repository.checkSystemAlive()
                    val updateAt = info.headers().getDate("date")
                    val newStudyPlan = studyPlan.copy(isLearned = true, backUpTime = updateAt?.time ?: 0L)
                    repository.updateStudyPlan(newStudyPlan)
                    synchronizeFlag.element = true
                }
            }
            showLoadingMessage(BaseApplication.application.getString(R.string.label_backuping))
            if (backUpUseCase.isBookNewToServer()) {
                showBackUpFailEvent()
            } else {
                backUpUseCase.backUpWithType()
                backUpResultLive.value = Pair(true, synchronizeFlag.element)
            }
            dismissLoading()
        }
    }

    /**
     * 刷新列表数据
     */
    fun refreshInterpretations() {
        // Reloads the review words in their current order and copies each fresh interpretation
        // onto the queued word with the same vocId. The list is changed in place, so observers
        // learn of it through syncDoneLive.
        launchSafely {
            val lsTemp = sourceVocsData.value ?: return@launchSafely
            val order = lsTemp.map { it.vocOriginId }
            val vocabularies = repository.loadVocabulariesInOrder(order)
            vocabularies.forEach vocs@{ voc ->
                sourceVocsLive.value?.find { it.vocId == voc.vocId }?.also {
                    it.interpretation = voc.interpretation
                }
            }
            syncDoneLive.value = true
        }
    }

    /**
     * 拼写正确的单词百分比
     */
    fun progressPercent(): Double {
        // Share of display words no longer queued for review. Example: 20 displayed with 5 queued
        // gives 15 / 20 * 100 = 75.0. With an empty display list this is 0.0 / 0, which yields
        // NaN.
        val displaySize = displayVocsData.value?.size ?: 0
        return (displaySize - (sourceVocsData.value?.size ?: 0)).toDouble() / displaySize * 100
    }

    /**
     * 同步当前所有词的点词次数
     */
    fun syncClicks() {
        // Copies click counts from the revealed page words onto the queued words matched by vocId;
        // queued words not yet revealed keep their own counts.
        sourceVocsLive.value?.also {
            for (i in 0 until it.size) {
                val newVoc = it[i]
                val pVoc = stateLive.value!!.page.vocs.associateBy { pvoc -> pvoc.vocId }[newVoc.vocId]
                if (pVoc != null) {
                    newVoc.clicks = pVoc.clicks
                    it[i] = newVoc
                }
            }
        }
    }

    /**
     * 重置当前UI交互
     */
    fun resetCurrentAction() {
        // Republishes the same progress with a Refresh notification; autoPlay keeps its previous
        // value.
        val actionValue = stateLive.value!!
        actionValue.also {
            val page = it.page
            page.notify = NotifyType.NotifyTypeRefresh
            it.page = page
            stateLive.value = it
        }
    }

    /**
     * 判断当前词点词次数，执行回调
     */
    fun updateClicks(judgeFun: (Int) -> Boolean, alertFun: (Int) -> Int) {
        // judgeFun decides from the current count whether to act, and alertFun gives the new
        // count. Example: judge { it < 3 } and alert { it + 1 } turn 2 into 3, and the count is
        // written to the display list, clickCounts and the page at the page index. The current
        // word is then saved.
        val currentVoc = currentVoc
        if (judgeFun(currentVoc.clicks)) {
            val newClicks = alertFun(currentVoc.clicks)
            // 修改所有相关数据
            val cp = stateLive.value!!.page.index
            displayVocsLive.value = displayVocsLive.value?.also { vocList ->
                vocList[cp].clicks = newClicks
                clickCounts[cp] = newClicks
            }
            stateLive.value = stateLive.value?.also { progress ->
                val newVocs = progress.page
                newVocs.vocs[cp].clicks = newClicks
                newVocs.notify = NotifyType.NotifyTypeSet
                progress.page = newVocs
                progress.autoPlay = false
            }
            launchSafely {
                repository.updateVocabularies(listOf(currentVoc))
            }
        }
    }

    /**
     * Keeps the display list, clickCounts and the page in step at one index, then saves the new
     * word. It assumes the page index also addresses the display list.
     */
    private fun replaceVocInLists(index: Int, newVoc: Vocabulary) {
        displayVocsLive.value = displayVocsData.value?.also {
            it[index] = newVoc
            clickCounts[index] = it[index].clicks
        }
        stateLive.value = stateLive.value?.also { progress ->
            val page = progress.page
            page.vocs[index] = newVoc
            page.notify = NotifyType.NotifyTypeSet
            progress.autoPlay = false
        }
        launchSafely { repository.updateVocabularies(listOf(newVoc)) }
    }

    /**
     * Flips one row's selection and republishes the same list object.
     */
    fun toggleSelectAt(position: Int) {
        selectableVocsLive.value = selectableVocsData.value?.also {
            it[position].isSelect = !it[position].isSelect
        }
    }

    /**
     * 计算起始位置
     */
    fun computeStartIndex(): Int {
        // Position of the saved start word in the saved order, or -1 if it is missing, then
        // clamped to the display range. Example: saved order [7, 3, 9] with start 9 gives 2; with
        // only 2 words displayed it becomes 1. An empty display gives 0. fetchSourceVocs sorts by
        // that same order, so the position matches when every saved id loads.
        val startIndex = when (sourceType) {
            is SourceType.List<*> -> studySpellLog.studyVocs.indexOf(studySpellLog.studyPage)
            is SourceType.UnfamiliarWords -> notepadSpellLog.notepadVocs.indexOf(notepadSpellLog.notepad)
            is SourceType.FamiliarWords -> knownSpellLog.knownVocs.indexOf(knownSpellLog.known)
            is SourceType.BookVoc -> 0
        }
        return startIndex.coerceIn(0, (displayVocsData.value?.lastIndex ?: 0).coerceAtLeast(0))
    }

    /**
     * 当前词
     */
    val currentVoc: Vocabulary
        get() {
            // A negative index is treated as 0, and an index past the end falls back to the last
            // word; an empty page makes last() throw NoSuchElementException.
            val vocs = stateLive.value!!.page.vocs
            val currentIndex = stateLive.value!!.page.index.coerceAtLeast(0)
            return if (currentIndex in 0..vocs.lastIndex) vocs[currentIndex] else vocs.last()
        }

    /**
     * 起始位置及之前的单词
     */
    private val previousVocs: List<Vocabulary>
        get() {
            // Display words up to and including the start index; for example, start 2 gives the
            // first three words.
            val vocs = displayVocsData.value ?: return emptyList()
            if (vocs.isEmpty()) return emptyList()
            return vocs.slice(0..computeStartIndex())
        }

    /**
     * 设置当前单词下标和状态
     */
    private fun setCurrentState(startIndex: Int, vocs: List<Vocabulary>) {
        // A fresh page always starts with a Refresh notification, and autoPlay follows the
        // pronounce-before-spell setting.
        stateLive.value = SpellingProgress(
            SpellingPage(startIndex, vocs.toMutableList(), NotifyType.NotifyTypeRefresh), AppConfigProvider.appConfig.prBeforeSpell
        )
    }

    /**
     * For List and BookVoc sources, a word is unfamiliar when its vocId is in the notebook.
     * Notebook sources mark every word unfamiliar, and familiar sources mark every word known.
     */
    private suspend fun loadUnfamiliarFlags(lsTemp: MutableList<Vocabulary>) {
        if (sourceType is SourceType.List<*> || sourceType is SourceType.BookVoc) {
            val unfamiliarVids = notepadUseCase.loadNotepadVocabularies().map { it.vocId }
            lsTemp.forEach {
                it.isUnfamiliar = unfamiliarVids.contains(it.vocId)
            }
        } else if (sourceType is SourceType.UnfamiliarWords) {
            lsTemp.forEach {
                it.isUnfamiliar = true
            }
        } else if (sourceType is SourceType.FamiliarWords) {
            lsTemp.forEach {
                it.isKnown = true
            }
        }
    }

    /**
     * 刷新生词标记
     */
    fun selectUnfamiliarVocs() {
        // Refreshes a copy of the review list against the notebook and preselects the words that
        // are unfamiliar.
        launchSafely {
            val lsTemp = sourceVocsData.value?.toMutableList() ?: mutableListOf()
            val gsVoc = notepadUseCase.refreshVocabularies(lsTemp)
            gsVoc.forEach {
                it.isSelect = it.isUnfamiliar
            }
            selectableVocsLive.value = gsVoc
            allSelectedLive.value = true
        }
    }

    /**
     * toMutableList gives the display its own list, so a later clearSourceVocs does not empty it.
     */
    fun copySourceToDisplay() {
        displayVocsLive.value = sourceVocsData.value?.toMutableList()
    }

    /**
     * Appends one count per display word in display order, so it must run once per load; a second
     * call would shift the indexes used by updateClicks.
     */
    private fun saveClickCounts() {
        displayVocsData.value?.also {
            clickCounts.addAll(it.map { voc -> voc.clicks })
        }
    }

    /**
     * 是否在当前这组的最后一个单词
     */
    fun isAtLastCurrent(): Boolean {
        return stateLive.value!!.page.index == stateLive.value!!.page.vocs.lastIndex
    }

    /**
     * 是否在显示单词的最后单词
     */
    fun isAtEndOfDisplay(): Boolean {
        // With no display list, it compares against 0.
        return stateLive.value!!.page.index == (displayVocsData.value?.lastIndex ?: 0)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any pronunciation still playing when the view model is discarded.
        pronounceUseCase.stopPlayback()
    }

    fun isReviewing(): Boolean {
        return reviewing
    }

    /**
     * 是否当前组已完成
     */
    fun isCurrentSetComplete(): Boolean {
        val stateProgress = stateLive.value!!
        // Complete means every display word has been revealed and the last revealed word is in
        // passedIds.
        return stateProgress.page.vocs.isNotEmpty() && stateProgress.page.vocs.size == displayVocsData.value!!.size && passedIds.contains(stateProgress.page.vocs.last().vocOriginId)
    }

    /**
     * 是否当前已在已掌握列表
     */
    fun isCurrentInPassed(): Boolean {
        return passedIds.contains(currentVoc.vocOriginId)
    }

    /**
     * 所选单词列表
     */
    private suspend fun fetchSourceVocs(): MutableList<Vocabulary> {
        return when (sourceType) {
            is SourceType.List<*> -> {
                val orderMap = studySpellLog.studyVocs.toIndexMap()
                repository.loadVocabulariesByOriginIds(studySpellLog.studyVocs).sortedWith(StudyOrderComparator(orderMap)).toMutableList()
            }
            is SourceType.UnfamiliarWords -> {
                val orderMap = notepadSpellLog.notepadVocs.toIndexMap()
                repository.loadVocabulariesByOriginIds(notepadSpellLog.notepadVocs).sortedWith(NotepadOrderComparator(orderMap)).onEach {
                    it.isUnfamiliar = true
                }.toMutableList()
            }
            is SourceType.FamiliarWords -> {
                val orderMap = knownSpellLog.knownVocs.toIndexMap()
                repository.loadVocabulariesByOriginIds(knownSpellLog.knownVocs).sortedWith(KnownOrderComparator(orderMap)).onEach {
                    it.isKnown = true
                }.toMutableList()
            }
            is SourceType.BookVoc -> {
                repository.loadVocabulariesByOriginIds(sourceType.vocOriginIds).shuffled().toMutableList()
            }
        }
    }

    /**
     * 播放单词
     */
    fun pronounceVoc(voc: Vocabulary) {
        launchSafely {
            pronounceUseCase.playVocabulary(voc, AppConfigProvider.appConfig.pronunciationType)
        }
    }

    /**
     * The optional listener is passed on so the caller can react to playback.
     */
    fun pronounceCurrentVoc(onPlayListener: SoundPlayListener? = null) {
        launchSafely {
            pronounceUseCase.playVocabulary(currentVoc, AppConfigProvider.appConfig.pronunciationType, onPlayListener)
        }
    }

    /**
     * 学会当前单词
     */
    fun reloadCurrentVoc() {
        val cp = stateLive.value!!.page.index
        val currentVoc = stateLive.value!!.page.vocs[cp]
        // Mirror of refreshCurrentVoc, but the callback receives the word after its unfamiliarity
        // is raised.
        vocabularyUseCase.increaseUnfamiliarity(currentVoc) { newVoc -> replaceVocInLists(cp, newVoc) }
    }

    fun clearPassed() {
        passedIds.clear()
    }

    fun clearSourceVocs() {
        sourceVocsLive.value = mutableListOf()
    }

    /**
     * 重置当前交互状态数据
     */
    private fun resetState() {
        // Resumes at the saved start: the page holds every word up to it, and the index sits on
        // it.
        val startIndex = computeStartIndex()
        val order = previousVocs
        setCurrentState(startIndex, order)
    }

    /**
     * 重新复习当前错词
     */
    fun restartSpelling() {
        // Does nothing with an empty review list. The copy has to happen before
        // resetSpellingState, because that clears the review list.
        if (!sourceVocsData.value.isNullOrEmpty()) {
            copySourceToDisplay()
            resetSpellingState()
        }
    }

    /**
     * Starts a new round: passed ids and the review list are emptied, finishedFlag fires, and the
     * page holds only the first display word.
     */
    fun resetSpellingState() {
        reviewing = false
        clearSourceVocs()
        clearPassed()
        finishedFlag.value = true
        uiState = SpellingMode.CorrectState
        resetToFirstVoc()
    }

    // 全选或取消全选
    fun toggleSelectAll() {
        // If any row is unselected, all rows become selected; otherwise all are cleared. Example:
        // [on, off] turns into [on, on], and [on, on] into [off, off].
        val lsSelectable = selectableVocsData.value ?: return
        val hasUnSelected = lsSelectable.any { !it.isSelect }
        for (vocabulary in lsSelectable) {
            vocabulary.isSelect = hasUnSelected
        }
        selectableVocsLive.value = lsSelectable
    }

    /**
     * 当前进度记录
     */
    fun recordStudyLog() {
        // A page of at most one word, or a completed set, clears the saved log for the source.
        // Otherwise the last revealed word becomes the start, together with the full display
        // order, the queued review ids and, for List sources, the plan id. BookVoc progress is
        // never saved.
        val stateProgress = stateLive.value ?: return
        val vocs = stateProgress.page.vocs
        if (vocs.size <= 1 || isCurrentSetComplete()) {
            when (sourceType) {
                is SourceType.List<*> -> studyLogUseCase.studySpellLog.resetStudy()
                is SourceType.UnfamiliarWords -> studyLogUseCase.notepadSpellLog.resetNotepad()
                is SourceType.FamiliarWords -> studyLogUseCase.knownSpellLog.resetKnown()
                is SourceType.BookVoc -> {}
            }
        } else {
            val startOrigin = stateLive.value!!.page.vocs.last().vocOriginId
            val displayOrigins = displayVocsData.value!!.map { it.vocOriginId }
            val passedOrigins = sourceVocsData.value!!.map { it.vocOriginId }
            when (sourceType) {
                is SourceType.List<*> -> AppConfigProvider.appConfig.LOG_STUDY_SPELL = StudyLog.StudySpell(startOrigin, displayOrigins, passedOrigins, studyPlanId)
                is SourceType.UnfamiliarWords -> AppConfigProvider.appConfig.LOG_NOTEPAD_SPELL = StudyLog.NotepadSpell(startOrigin, displayOrigins, passedOrigins)
                is SourceType.FamiliarWords -> AppConfigProvider.appConfig.LOG_KNOWN_SPELL = StudyLog.KnownSpell(startOrigin, displayOrigins, passedOrigins)
                is SourceType.BookVoc -> {}
            }
        }
    }

    /**
     * 设置当前单词
     */
    fun resetToFirstVoc() {
        // Leaves the state untouched when no display list exists; otherwise the page holds only
        // the first word at index 0.
        val lsTemp = displayVocsData.value ?: return
        setCurrentState(0, lsTemp.take(1))
    }

    // 加载音节数据
    private suspend fun loadSyllables(lsTemp: MutableList<Vocabulary>) {
        // Looks up syllables in one batch by spelling; a word with no match gets a null syllable.
        val map = repository.loadSyllables(lsTemp.map { it.spelling }).associateBy { it.spelling }
        lsTemp.forEach {
            it.syllable = map[it.spelling]?.syllable
        }
    }

    // 加载计划ID及词表
    private suspend fun loadStudyPlanVocs() {
        // Only List sources use a plan. When the plan is missing, voc lists are requested with id
        // 0.
        if (sourceType !is SourceType.List<*>) return
        studyPlanId = studySpellLog.studyPlanId
        val studyPlan = repository.loadStudyPlan(studyPlanId)
        lsVocList = repository.loadVocLists(listOf(studyPlan?.studyPlanId ?: 0))
    }

    /**
     * 选择错词并过滤
     */
    private fun filterStudyErrorVocs() {
        // The review list becomes the display words whose origin id is in the saved error list,
        // keeping display order; BookVoc sources start with an empty one.
        val errorOrigins = when (sourceType) {
            is SourceType.List<*> -> studySpellLog.studyErrorVocs
            is SourceType.UnfamiliarWords -> notepadSpellLog.notepadErrorVocs
            is SourceType.FamiliarWords -> knownSpellLog.knownErrorVocs
            is SourceType.BookVoc -> listOf()
        }
        displayVocsData.value?.also { source ->
            sourceVocsLive.value = source.filter { it.vocOriginId in errorOrigins }.toMutableList()
        }
    }

    /**
     * 计算已掌握单词
     */
    private fun appendPageVocs() {
        // The words before the start position in the saved order count as passed, and the start
        // word itself does not. Example: start 2 marks the first two saved ids.
        val startIndex = computeStartIndex()
        val pagedOrigins = when (sourceType) {
            is SourceType.List<*> -> studySpellLog.studyVocs.take(startIndex)
            is SourceType.UnfamiliarWords -> notepadSpellLog.notepadVocs.take(startIndex)
            is SourceType.FamiliarWords -> knownSpellLog.knownVocs.take(startIndex)
            is SourceType.BookVoc -> listOf()
        }
        addPassedIds(pagedOrigins)
    }

    /**
     * Orders words by their position in the map. compareValues puts a null before any number, so
     * words whose id is missing from the map sort first.
     */
    private class StudyOrderComparator(private val map: Map<Int, Int>) : Comparator<Vocabulary> {
        override fun compare(o1: Vocabulary, o2: Vocabulary) = compareValues(map[o1.vocOriginId], map[o2.vocOriginId])
    }

    /**
     * Same ordering rule, applied to the notebook log's saved order.
     */
    private class NotepadOrderComparator(private val map: Map<Int, Int>) : Comparator<Vocabulary> {
        override fun compare(o1: Vocabulary, o2: Vocabulary) = compareValues(map[o1.vocOriginId], map[o2.vocOriginId])
    }

    /**
     * Same ordering rule, applied to the familiar-words log's saved order.
     */
    private class KnownOrderComparator(private val map: Map<Int, Int>) : Comparator<Vocabulary> {
        override fun compare(o1: Vocabulary, o2: Vocabulary) = compareValues(map[o1.vocOriginId], map[o2.vocOriginId])
    }
}
