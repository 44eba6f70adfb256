/*
 * Drives the main word-list screen. loadStudyPlans reads the current book's plans, settles the
 * study day and the selected plan in AppConfigProvider, and hands off to loadVocabularies, which
 * filters, sorts and posts the words as a StudyRvState. Row actions edit that same mutable list in
 * place and post it again through postVocs, while database and server work runs in launchSafely
 * coroutines. A day change clears the stored plan id and reloads from scratch. finishStudy marks a
 * plan learned, backs up, then checks in and reloads. The companion fields are static, so a backup
 * started from one instance blocks finishStudy in all the others.
 */
package com.prinebex.momolist.android.feature.activity.list

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.params.systemcheck.SystemCheckBody
import com.prinebex.momolist.android.core.data.remote.entites.response.GetTaskResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyLog
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.activity.login.wechatlogin.WechatLoginActivity
import com.prinebex.momolist.android.feature.common.fragment.missionrewards.NoviceTaskManager
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.dictionary.DictionaryUseCase
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.ClickEvent
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.ClickEventType
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.EventPage
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.EventTracker
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.PageViewEvent
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.login.LoginUseCase
import com.prinebex.momolist.android.feature.common.usecase.pr.PronunciationUseCase
import com.prinebex.momolist.android.feature.common.usecase.studylog.StudyLogManager
import com.prinebex.momolist.android.feature.common.usecase.vocabulary.VocabularyUseCase
import com.prinebex.momolist.android.model.SortOrder
import com.prinebex.momolist.android.model.api.TaskType
import com.prinebex.momolist.android.model.vm.StudyRvState
import com.google.gson.internal.bind.util.ISO8601Utils as DateFormatUtil
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * State of the main list: the current book's plans for one study day, the plan in view and its
 * vocabularies in the chosen order, which words have their mask taken away this session, the
 * check-in challenge, the novice-task rewards and the backup after finishing a plan.
 * Most LiveData here are one-shot events: the screen handles a value and sets it back to null
 * (or false).
 */
class ListViewModel(application: Application) : BaseAndroidViewModel(application) {

    companion object {
        /** True while a finished plan is backed up; shared by every instance. */
        @JvmStatic
        var isBackingUp = false

        /** True while the finish card of [currentStudyPlan] plays the backup animation. */
        @JvmStatic
        var flag: Boolean? = null

        /** The plan being backed up. */
        @JvmStatic
        var currentStudyPlan: StudyPlan? = null
    }

    /**
     * The check-in challenge as the list's challenge bar shows it: [day] days checked in out of
     * [checkInDays].
     */
    sealed class ClockInState {
        abstract val day: Int
        abstract val checkInDays: Int

        /** The challenge has started but has no check-in yet. */
        data class Preparation(override val day: Int, override val checkInDays: Int) : ClockInState()

        /** Today's check-in is still to do. */
        data class TobeClockedIn(override val day: Int, override val checkInDays: Int) : ClockInState()

        /** Today's check-in is done. */
        data class ClockedIn(override val day: Int, override val checkInDays: Int) : ClockInState()

        /**
         * The server reports the challenge as succeeded; day still carries the counted check-in
         * days.
         */
        data class Succeeded(override val day: Int, override val checkInDays: Int) : ClockInState()

        /**
         * The server reports the challenge as failed; day still carries the counted check-in days.
         */
        data class Failed(override val day: Int, override val checkInDays: Int) : ClockInState()
    }

    private val repository = VocabularyRepositoryFactory()
    private val backUpUseCase = BackUpUseCase()
    private val vocabularyUseCase = VocabularyUseCase()
    private val localNotepadUseCase = LocalNotepadUseCase()
    private val studyLogManager = StudyLogManager()
    private val pronunciationUseCase = PronunciationUseCase()
    private val noviceTaskManager = NoviceTaskManager()
    private val tracker = EventTracker()

    fun getBackUpUseCase(): BackUpUseCase = backUpUseCase

    fun getListDataRepository(): ListRepository = repository

    // ---- plans and days ----
    val studyPlanList = MutableLiveData<List<StudyPlan>>()
    /**
     * Null when the book has no plans.
     */
    val currentPlan = MutableLiveData<StudyPlan?>()

    /** The study day in view, counted from 0. */
    val positionData = MutableLiveData<Int>()

    /** Scrolls the plan row to the selected plan. */
    val statusData = MutableLiveData<Boolean?>()
    /**
     * Every plan of the book over all days. isValidDay checks against it, so day moves stay within
     * days that have plans.
     */
    private var allPlans: List<StudyPlan> = emptyList()

    // ---- the vocabularies of the plan in view ----
    val studyState = MutableLiveData<StudyRvState>()

    /** True: the list is empty and the hint shows instead. */
    val emptyState = MutableLiveData<Boolean?>()

    /** Rebinds every row. */
    val loadedState = MutableLiveData<Boolean?>()

    /** Scrolls the list to this row. */
    val offsetData = MutableLiveData<Int?>()

    /** Scrolls to the finish card; true first jumps close to the end. */
    val errorFlag = MutableLiveData<Boolean?>()

    /** Opens the word expansion of (position, vocabulary). */
    val wordData = MutableLiveData<Pair<Int, Vocabulary>?>()

    /** Origin ids whose masked half is revealed. */
    val removedVocIds: MutableSet<Int> = mutableSetOf()

    /** The same ids, as the row taps read them: a word whose mask is gone. */
    val markedVocIds: MutableSet<Int> = removedVocIds

    // ---- study modes ----
    /** Starts spelling. */
    val signalData = MutableLiveData(false)

    /** Starts the choice questions. */
    val refreshData = MutableLiveData(false)

    /** Opens the day and mode sheet. */
    val refreshData2 = MutableLiveData(false)

    /** A spelling session is saved (true: ask to continue it). */
    val allSelected = MutableLiveData<Boolean?>()

    /** A choice-question session is saved (true: ask to continue it). */
    val hintState = MutableLiveData<Boolean?>()

    /** Every plan of the day is learned: offer to change the list. */
    val canLearnData = MutableLiveData(false)

    // ---- check-in, rewards, prompts ----
    /** The study data could not be initialised; the screen offers to log in again. */
    val clockInFlag = MutableLiveData<Boolean>()

    /** (a challenge is running, its state). */
    val loadResult = MutableLiveData<Pair<Boolean, ClockInState?>>()

    /** (challenge succeeded, (total days, days checked in, reward coins)). */
    val clockInData = MutableLiveData<Pair<Boolean, Triple<Int, Int, Int>>?>()

    /** Screen location where the done animation starts. */
    val locationData = MutableLiveData<IntArray?>()
    /**
     * A completed novice task whose coin reward the screen shows.
     */
    val taskData = MutableLiveData<GetTaskResponse.Task?>()
    /**
     * True when the server reports a notification newer than the stored read time.
     */
    val messageVisible = MutableLiveData<Boolean?>()
    /**
     * True until the long-press task is done locally.
     */
    val longPressHint = MutableLiveData<Boolean?>()
    /**
     * True while some novice tasks are still open.
     */
    val badgeVisible = MutableLiveData<Boolean?>()
    /**
     * True until the first-complete-learn task is done locally.
     */
    val dialogVisible = MutableLiveData<Boolean?>()

    /** Opens the rating dialog. */
    val emptyVisible = MutableLiveData<Boolean?>()

    /** Offers to switch on study-data sync. */
    val visibleData = MutableLiveData<Boolean?>()

    /**
     * Cleared by setNeedFinishPrompt; after that, a fully learned day no longer offers to change
     * the list.
     */
    private var needFinishPrompt = true

    /**
     * Loading starts as soon as the view model is created, so the screen's observers get the first
     * plans without asking for them.
     */
    init {
        loadStudyPlans()
    }

    // ------------------------------------------------------------------ plans and days

    /**
     * Loads the current book's plans, keeps the saved study day (or the day of the first plan not
     * yet learned), selects the plan in view and loads its vocabularies. [keepPosition] keeps the
     * plan selected before and the revealed and marked words.
     */
    fun loadStudyPlans(keepPosition: Boolean = false) {
        launchSafely {
            val bookId = AppConfigProvider.appConfig.currentBookId
            val plans = repository.getStudyPlansByBook(bookId)
            if (plans.isEmpty()) {
                allPlans = emptyList()
                studyPlanList.value = emptyList()
                currentPlan.value = null
                emptyState.value = true
                // A signed-in user without plans for the learning book: the study data did not
                // initialise, and the screen offers to sign in again.
                if (AppConfigProvider.appConfig.user != null) clockInFlag.value = true
                return@launchSafely
            }
            // Plans carry only list ids, so the names come from the vocabulary-list table in one
            // query over the distinct ids.
            val names = AppDatabase.getInstance().vocListDao().loadVocLists(plans.map { it.listId }.distinct())
                .associate { it.listId to it.listName }
            plans.forEach { it.listName = names[it.listId].orEmpty() }
            allPlans = plans

            val savedDay = AppConfigProvider.appConfig.studyDay
            // A saved day without any plan falls back to the day of the first unlearned plan. When
            // every plan is learned, it falls back to the highest day.
            val day = if (isValidDay(savedDay)) savedDay
            else (plans.firstOrNull { !it.isLearned } ?: plans.maxBy { it.day }).day
            AppConfigProvider.appConfig.studyDay = day

            val dayPlans = plans.filter { it.day == day }.sortedBy { it.index }
            val previous = currentPlan.value
            // Picks the plan in this order: the list shown before (only with keepPosition), then
            // the stored learningListId, then the first unlearned plan, then the first plan.
            // dayPlans is never empty here, because the day always comes from an existing plan.
            val selected = dayPlans.firstOrNull { keepPosition && previous != null && it.listId == previous.listId }
                ?: dayPlans.firstOrNull { it.studyPlanId == AppConfigProvider.appConfig.learningListId }
                ?: dayPlans.firstOrNull { !it.isLearned }
                ?: dayPlans.first()
            // Compares by identity, so exactly one plan carries the selection mark.
            dayPlans.forEach { it.isSelected = it === selected }
            // Stores -1 when the plan has no id.
            AppConfigProvider.appConfig.learningListId = selected.studyPlanId ?: -1
            studyLogManager.planStudyLists(day, dayPlans)

            positionData.value = day
            studyPlanList.value = dayPlans
            currentPlan.value = selected
            statusData.value = true
            if (!keepPosition) {
                removedVocIds.clear()
                markedVocIds.clear()
            }
            // loadVocabularies runs in its own coroutine, so the plan list is posted before the
            // words arrive.
            loadVocabularies(selected, keepPosition)
            // This offer comes on every load while needFinishPrompt holds; the screen turns it off
            // through setNeedFinishPrompt.
            if (needFinishPrompt && dayPlans.all { it.isLearned }) {
                canLearnData.value = true
            }
        }
    }

    fun reloadStudyPlans(keepPosition: Boolean = false) = loadStudyPlans(keepPosition)

    /** Reloads on return to the screen, keeping the plan and the revealed words. */
    fun loadPlans() = loadStudyPlans(true)

    /** The learning book changed: start again from its saved day. */
    fun refreshVocList() = loadStudyPlans(false)

    /** The display mode changed: rebind every row. */
    fun refreshAndShow() {
        loadedState.value = true
    }

    /** The order changed: store it and load the words in the new order. */
    fun setOrderMode(order: Int) {
        // Reloads with keepPosition, so the list is diffed rather than scrolled back to the saved
        // row.
        AppConfigProvider.appConfig.sortOrder = order
        currentPlan.value?.let { loadVocabularies(it, true) }
    }

    /**
     * A day is valid only when at least one plan of the current book falls on it.
     */
    fun isValidDay(day: Int): Boolean = allPlans.any { it.day == day }

    /**
     * False when no plans are loaded.
     */
    fun isAllLearned(): Boolean = studyPlanList.value?.all { it.isLearned } ?: false

    fun isPlanSelected(position: Int): Boolean = studyPlanList.value?.getOrNull(position)?.isSelected == true

    /** Makes the plan at [position] the plan in view and stores it as the current plan. */
    fun selectPlan(position: Int) {
        // Ignores out-of-range positions. This call neither loads the plan's words nor moves the
        // selection mark; markPlanSelected and a reload do those.
        val plan = studyPlanList.value?.getOrNull(position) ?: return
        AppConfigProvider.appConfig.learningListId = plan.studyPlanId ?: -1
        currentPlan.value = plan
        removedVocIds.clear()
        markedVocIds.clear()
    }

    /** Moves the selection mark of the plan row to [position]. */
    fun markPlanSelected(position: Int) {
        val plans = studyPlanList.value ?: return
        // The same list is assigned again so that LiveData notifies observers after the in-place
        // change.
        plans.forEachIndexed { index, plan -> plan.isSelected = index == position }
        studyPlanList.value = plans
    }

    /** Previous-day button: goes back one study day. */
    fun toggleActionMode() {
        val day = positionData.value ?: return
        // Does nothing on the first day.
        if (!isValidDay(day - 1)) return
        changeDay(day - 1)
    }

    /** Next-day button: moves on one study day once every plan of the day is learned. */
    fun advanceDay() {
        val day = positionData.value ?: return
        // Blocked until every plan of the shown day is learned, and on the last day.
        if (!isValidDay(day + 1) || !isAllLearned()) return
        changeDay(day + 1)
    }

    /** Plan list result: shows [day] and opens the day sheet. */
    fun checkInAndStart(day: Int, page: EventPage) {
        if (!isValidDay(day)) return
        changeDay(day)
        refreshData2.value = true
        launchSafely { tracker.trackSceneClick(ClickEventType.ClickStudyPlan, page) }
    }

    /**
     * Clearing learningListId makes the reload pick the new day's first unlearned plan, and
     * keepPosition false drops the old selection and the revealed words.
     */
    private fun changeDay(day: Int) {
        AppConfigProvider.appConfig.studyDay = day
        AppConfigProvider.appConfig.learningListId = -1
        loadStudyPlans(false)
    }

    // ------------------------------------------------------------------ vocabularies

    private fun loadVocabularies(plan: StudyPlan, keepPosition: Boolean) {
        launchSafely {
            // Matches words by vocOriginId: words in the familiar set are left out, and words in
            // the new-words book are flagged as unfamiliar.
            val familiarIds = localNotepadUseCase.getFamiliarWords().map { it.vocOriginId }.toSet()
            val unfamiliarIds = localNotepadUseCase.loadNotepadVocabularies().map { it.vocOriginId }.toSet()
            val vocs = vocabularyUseCase.loadVocsForCurrentBook(plan.listId)
                .filter { it.vocOriginId !in familiarIds }
                .onEach { it.isUnfamiliar = it.vocOriginId in unfamiliarIds }
                .toMutableList()
            sortVocabularies(plan.listId, vocs)
            // The plan keeps the sorted list it was shown with.
            plan.vocs = vocs
            emptyState.value = vocs.isEmpty()
            // With keepPosition the new list is diffed against the old one. Otherwise the list is
            // replaced and scrolls to the row saved for this list.
            studyState.value = StudyRvState(vocs, isUseDiffUtil = keepPosition)
            if (!keepPosition) updateOffset()
        }
    }

    /**
     * Orders the day's words by the order setting: original order, A to Z, the saved shuffle of
     * this list, or most marked first.
     */
    private fun sortVocabularies(listId: Int, vocs: MutableList<Vocabulary>) {
        // Any other stored value falls to the most-marked order. Under the random order with no
        // saved shuffle, the words keep their load order.
        when (AppConfigProvider.appConfig.sortOrder) {
            SortOrder.ORDER_ORIGINAL.ordinal -> vocs.sortWith { a, b -> SortOrderComparator(a, b) }
            SortOrder.ORDER_ASC_BY_LETTER.ordinal -> vocs.sortWith(SpellingComparator())
            // Ranks each word by the position of its origin id in the saved shuffle; an order of
            // [7, 3, 5] gives ranks 7→0, 3→1 and 5→2.
            SortOrder.ORDER_RANDOM.ordinal -> studyLogManager.getListById(listId)?.vocSortOrder?.takeIf { it.isNotEmpty() }?.let { order ->
                vocs.sortWith(OriginIdRankComparator(order.withIndex().associate { it.value to it.index }))
            }
            else -> vocs.sortWith(ClicksComparator())
        }
    }

    /**
     * Returns the list posted in studyState. Row actions change it in place, so they and the
     * screen share one list.
     */
    private fun vocs(): MutableList<Vocabulary>? = studyState.value?.vocs

    /**
     * Throws when no list is posted or the position is out of range, whereas the row actions
     * ignore such positions.
     */
    fun getVocabulary(position: Int): Vocabulary = vocs()!![position]

    /** Posts the list again after a change to one or more rows. */
    private fun postVocs(detectMoves: Boolean = false) {
        // Wraps the same list in a new StudyRvState so observers diff it. detectMoves is set when
        // sorting may have moved rows.
        val vocs = vocs() ?: return
        studyState.value = StudyRvState(vocs, isUseDiffUtil = true, detectMode = detectMoves)
        emptyState.value = vocs.isEmpty()
    }

    /** A row tap: plays the word, through the pronunciation the long-press uses. */
    fun revealMeaning(position: Int) {
        val voc = vocs()?.getOrNull(position) ?: return
        launchSafely { pronunciationUseCase.playVocabulary(voc) }
    }

    /** A row tap that marks: the word once more (one marker up); under the most-marked order it moves up. */
    fun hideMeaning(position: Int) {
        val voc = vocs()?.getOrNull(position) ?: return
        // The changed word comes back through the callback and replaces the row.
        vocabularyUseCase.increaseUnfamiliarity(voc) { changed -> replaceVocabulary(position, changed) }
    }

    /** A tap on the mask: the mask goes and the masked half shows. */
    fun markVocabulary(position: Int) {
        val voc = vocs()?.getOrNull(position) ?: return
        // Keyed by origin id, so a revealed word stays revealed through re-sorting and through
        // reloads that keep position.
        removedVocIds.add(voc.vocOriginId)
        loadedState.value = true
    }

    /** A tap on the mask's place: the mask covers the word again. */
    fun unmarkVocabulary(position: Int) {
        val voc = vocs()?.getOrNull(position) ?: return
        removedVocIds.remove(voc.vocOriginId)
        loadedState.value = true
    }

    /** The minus-one button of a row: one marker down. */
    fun startMoving(position: Int) {
        val voc = vocs()?.getOrNull(position) ?: return
        vocabularyUseCase.decreaseUnfamiliarity(voc) { changed -> replaceVocabulary(position, changed) }
    }

    /**
     * Puts the changed word in its row and saves it; under the most-marked order the list is
     * sorted again, so the word moves to its place among the marker counts.
     */
    private fun replaceVocabulary(position: Int, voc: Vocabulary) {
        val vocs = vocs() ?: return
        // The row is replaced before sorting, so position must still point at the word that
        // changed. Under the most-marked order, the re-sort then moves it by its new marker count.
        vocs[position] = voc
        val moved = AppConfigProvider.appConfig.sortOrder == SortOrder.ORDER_UNFAMILIARITY.ordinal
        if (moved) vocs.sortWith(ClicksComparator())
        postVocs(moved)
        launchSafely { UpdateVocabularyListAction(this@ListViewModel, voc)() }
    }

    /** Word expansion came back: reload the word at [position] from the database. */
    fun refreshVocabulary(position: Int) {
        val voc = vocs()?.getOrNull(position) ?: return
        launchSafely {
            // Looks the word up again by spelling. The new-words flag of the old row is carried
            // over, because loadVocabularies set that flag from the notepad.
            val fresh = repository.getVocabularyBySpelling(voc.spelling)
            fresh.isUnfamiliar = voc.isUnfamiliar
            vocs()?.set(position, fresh)
            postVocs()
        }
    }

    /** A taken word confirmed for the familiar words (加入熟词本's 确定). */
    fun updateVocabulary(voc: Vocabulary) = addToFamiliar(voc)

    /** Puts a taken word back at its row (加入熟词本's 取消). */
    fun insertVocabulary(position: Int, voc: Vocabulary) {
        val vocs = vocs() ?: return
        // The position is clamped, so a position past the end appends: with size 4, position 9
        // inserts at 4.
        vocs.add(position.coerceIn(0, vocs.size), voc)
        postVocs()
        launchSafely { SaveVocabularyAction(this@ListViewModel, voc)() }
    }

    /** Takes the word at [position] out of the list, for adding to the familiar words. */
    fun takeVocabulary(position: Int): Vocabulary? {
        val vocs = vocs() ?: return null
        // Leaves the list as it is and returns null for an out-of-range position. The caller later
        // confirms through updateVocabulary or undoes through insertVocabulary.
        if (position !in vocs.indices) return null
        val voc = vocs.removeAt(position)
        postVocs()
        return voc
    }

    fun addToFamiliar(voc: Vocabulary) {
        // Only updates the notepad; the word leaves the shown list through takeVocabulary, not
        // here.
        launchSafely { localNotepadUseCase.markAsKnown(listOf(voc.vocOriginId)) }
    }

    /** Adds the word to the new-words book, or takes it out when it is there already. */
    fun addToNewWords(position: Int) {
        val voc = vocs()?.getOrNull(position) ?: return
        launchSafely {
            // Chooses add or remove by the row's flag, which is flipped only after the notepad
            // call returns, so a failed call leaves the flag as it was.
            if (voc.isUnfamiliar) localNotepadUseCase.removeFromNotepad(listOf(voc.vocOriginId))
            else localNotepadUseCase.addToNotepad(listOf(voc.vocOriginId))
            voc.isUnfamiliar = !voc.isUnfamiliar
            postVocs()
        }
    }

    /** Long-press lookup: plays the row's word and opens its word page (see [wordData]). */
    fun playPronunciation(position: Int) {
        val voc = vocs()?.getOrNull(position) ?: return
        launchSafely { pronunciationUseCase.playVocabulary(voc) }
        // Posted at once, while the pronunciation plays in its own coroutine.
        wordData.value = position to voc
    }

    /** Mode button: switches the mask between English, Chinese and both, then rebinds. */
    fun refreshListVocabState() {
        val config = AppConfigProvider.appConfig
        // Cycles EN → CN → MIX → EN; any other stored value restarts at EN.
        config.displayMode = when (config.displayMode) {
            "EN" -> "CN"
            "CN" -> "MIX"
            else -> "EN"
        }
        // Every mask comes back when the mode changes.
        removedVocIds.clear()
        loadedState.value = true
    }

    /** Saves the first visible row of the plan in view. */
    fun logStudyProgress(firstVisible: Int) {
        val plan = currentPlan.value ?: return
        // Negative indexes are not saved.
        if (firstVisible < 0) return
        studyLogManager.updateListProgress(plan.listId, offset = firstVisible)
    }

    /** Scrolls back to the saved row of the plan in view. */
    fun updateOffset() {
        val plan = currentPlan.value ?: return
        // Scrolls to 0, the top, when the list has no saved progress.
        offsetData.value = studyLogManager.getListById(plan.listId)?.offset ?: 0
    }

    /** Empties the plan in view: every word goes to the familiar words. */
    fun clearList() {
        val vocs = vocs() ?: return
        launchSafely {
            // The words are cleared and posted again only after the notepad call returns, so a
            // failure leaves the list on screen.
            localNotepadUseCase.markAsKnown(vocs.map { it.vocOriginId })
            vocs.clear()
            postVocs()
        }
    }

    // ------------------------------------------------------------------ spelling and choices

    /** Day sheet "spelling": asks to continue a saved session, or starts a new one. */
    fun refreshStatsState() {
        // Posts true when a saved spelling session can be continued and false to start a new one.
        allSelected.value = studyLogManager.studySpellLog.hasActiveStudy()
    }

    /** Day sheet "choices": asks to continue a saved session, or starts a new one. */
    fun refreshOrderState() {
        hintState.value = studyLogManager.unfamiliarLog.hasUnfamiliarReady()
    }

    /** A new spelling session over the words of the plan in view, in the list's order. */
    fun restartSpelling() {
        val plan = currentPlan.value ?: return
        val ids = vocs().orEmpty().map { it.vocOriginId }
        // Saves a session that starts with the first word's origin id (or -1 for an empty list),
        // followed by all the ids in list order and an empty list.
        studyLogManager.studySpellLog.saveStudySpell(
            StudyLog.StudySpell(ids.firstOrNull() ?: -1, ids, emptyList(), plan.studyPlanId ?: -1)
        )
        signalData.value = true
    }

    /** New choice questions over the words of the plan in view. */
    fun restartChoiceQuestion() {
        val plan = currentPlan.value ?: return
        // Copies the words before the coroutine starts, so later row edits do not change the
        // questions built from them.
        val vocs = vocs().orEmpty().toList()
        launchSafely {
            // Resets the old session before storing the shuffled items, and stores the plan id
            // before the screen is signalled.
            studyLogManager.unfamiliarLog.resetUnfamiliar()
            studyLogManager.unfamiliarLog.updateItems(studyLogManager.buildShuffleItems(vocs))
            AppConfigProvider.appConfig.choiceQuestionPlanId = plan.studyPlanId ?: -1
            refreshData.value = true
        }
    }

    fun setNeedFinishPrompt(need: Boolean) {
        needFinishPrompt = need
        // Also hides any offer that is still pending.
        canLearnData.value = false
    }

    // ------------------------------------------------------------------ finishing and check-in

    /**
     * Finish card: marks the plan in view learned, backs the study data up (a book new to the
     * server is not backed up) and then checks in, starting the done animation at [location].
     */
    fun finishStudy(showAnimation: Boolean, location: IntArray) {
        val plan = currentPlan.value ?: return
        // A second tap while a backup runs, from this instance or any other, is ignored.
        if (isBackingUp) return
        isBackingUp = true
        // The finish card reads these static fields to play the backup animation while loadedState
        // rebinds the rows.
        flag = true
        currentStudyPlan = plan
        loadedState.value = true
        errorFlag.value = false
        launchSafely {
            try {
                plan.isLearned = true
                plan.backUpTime = System.currentTimeMillis()
                repository.updateStudyPlan(plan)
                DeleteCheckBackUpAction(this@ListViewModel, Ref.BooleanRef())()
            } catch (e: Exception) {
                // The flags are cleared below before the screen sees the error, so the plans are
                // reloaded here, as ListActivity's onConnectError and onApiError did.
                loadStudyPlans(true)
                // Rethrown so that launchSafely reports the error. The finally block still clears
                // the flags, and the check-in below is skipped.
                throw e
            } finally {
                isBackingUp = false
                flag = false
                currentStudyPlan = null
                loadedState.value = true
            }
            // The check-in runs only after a successful backup.
            clockIn(showAnimation, location)
            // The reload keeps position, so the learned mark shows without losing the revealed
            // words.
            loadStudyPlans(true)
        }
    }

    /** Check-in after finishing: the done animation, then the challenge's answer. */
    fun clockIn(showAnimation: Boolean, location: IntArray) {
        // The animation is posted even when no challenge is running.
        if (showAnimation) locationData.value = location
        launchSafely {
            // Only a running or succeeded challenge gives a result; with neither, only the
            // animation shows.
            val record = repository.getChallengesRecords().data.records.firstOrNull { it.isInProgress || it.isSucceeded }
                ?: return@launchSafely
            val checkIns = repository.getCheckins(record.startTime).data
            // Counts days by the first ten characters of each check-in time, so several check-ins
            // on one date count once: three check-ins over two dates give 2.
            val days = checkIns.checkIns.map { it.checkInTime.take(10) }.distinct().size
            clockInData.value = record.isSucceeded to Triple(record.challenge.totalDay, days, record.rewardCoins)
            checkChallenge()
        }
    }

    /** Loads the running check-in challenge for the challenge bar. */
    fun checkChallenge() {
        launchSafely {
            // A running challenge wins over an ended one; for the fallback, the record list is
            // fetched a second time.
            val record = repository.getChallengesRecords().data.records
                .firstOrNull { it.isInProgress } ?: repository.getChallengesRecords().data.records
                .firstOrNull { it.isSucceeded || it.isFailed }
            if (record == null) {
                loadResult.value = false to null
                return@launchSafely
            }
            val checkIns = repository.getCheckins(record.startTime).data
            val days = checkIns.checkIns.map { it.checkInTime.take(10) }.distinct().size
            val total = record.challenge.totalDay
            // Ended challenges come first. A running one counts as checked in when
            // isClockedInToday accepts the per-day list count, as preparation while no day is
            // counted yet, and otherwise as waiting for today's check-in.
            val state = when {
                record.isSucceeded -> ClockInState.Succeeded(days, total)
                record.isFailed -> ClockInState.Failed(days, total)
                checkIns.isClockedInToday(record.challenge.listCountPerDay) -> ClockInState.ClockedIn(days, total)
                days == 0 -> ClockInState.Preparation(days, total)
                else -> ClockInState.TobeClockedIn(days, total)
            }
            loadResult.value = true to state
        }
    }

    // ------------------------------------------------------------------ tasks, prompts, sync

    /** Reports a novice task once; its coin reward is shown. */
    fun loadTaskData(taskType: TaskType) {
        launchSafely {
            // Posts only a non-null completed task.
            noviceTaskManager.completeTask(taskType)?.let { taskData.value = it }
        }
    }

    fun completeTask(taskType: TaskType) = loadTaskData(taskType)

    /** Started after joining the Tan list: the activation reward. */
    fun joinList() = loadTaskData(TaskType.ACTIVATE_TAN_LIST)

    /** Shows the long-press hint until the long-press task is done, and the profile badge. */
    fun loadActivateTanTask() {
        launchSafely {
            val longPressDone = noviceTaskManager.isLocallyCompleted(TaskType.FIRST_LONG_PRESS_LIST_BUTTON)
            longPressHint.value = !longPressDone
            val (done, total) = noviceTaskManager.countCompletedTasks()
            badgeVisible.value = done < total
            dialogVisible.value = !noviceTaskManager.isLocallyCompleted(TaskType.FIRST_COMPLETE_LEARN)
        }
    }

    /** System check: notifications newer than the read time saved in the app setting light the message button. */
    fun loadStudyLogs() {
        launchSafely {
            val lastRead = repository.getAppSetting().data.appSetting.appPreference.lastReadNotificationTime
            // The server compares its notifications with the read time stored in the app setting.
            val check = repository.checkSystem(SystemCheckBody(lastReadNotificationTime = lastRead)).data
            messageVisible.value = check.newNotification
        }
    }

    /** Message button: the notifications are read now; the read time is saved in the app setting, then sent. */
    fun syncNotificationTime() {
        launchSafely {
            // ISO 8601 in UTC with milliseconds.
            val nowTime = DateFormatUtil.format(Date(), true)
            val appSetting = repository.getAppSetting().data
            appSetting.appSetting.appPreference.lastReadNotificationTime = nowTime
            // Saved before the check call, so the next loadStudyLogs reads the new time even when
            // the check fails.
            repository.updateAppSetting(appSetting)
            repository.checkSystem(SystemCheckBody(lastReadNotificationTime = nowTime))
        }
    }

    /** On return to the screen: reloads the check-in challenge shown in the challenge bar. */
    fun reloadStudyData() = checkChallenge()

    fun initDictionary() {
        launchSafely { DictionaryUseCase().getDictionaries() }
    }

    fun trackClickRate(event: ClickEvent) {
        launchSafely { tracker.trackEvent(event) }
    }

    fun trackProfileLoad() {
        launchSafely { tracker.trackPageView(PageViewEvent.LoadEquipmentPage) }
    }

    /** Clears the local data and restarts at the WeChat login screen. */
    suspend fun relogin() {
        // A loading state shows while the local data is cleared, and the login screen starts only
        // after it closes.
        showLoadingMessage(null)
        LoginUseCase().clearLocalData()
        dismissLoading()
        val app = getApplication<Application>()
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
        // removes the current screens so that back does not return to them.
        app.startActivity(Intent(app, WechatLoginActivity::class.java).apply {
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }
}
