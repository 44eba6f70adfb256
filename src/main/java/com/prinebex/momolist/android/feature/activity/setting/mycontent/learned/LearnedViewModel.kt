/*
 * Holds the state behind a screen of learned vocabulary in three modes: reviewing, reviewed and
 * familiarized. loadInitialData loads the current book's vocabularies, then the familiar words
 * from the local notepad, then the study plans, in that order, because later steps read the
 * lateinit vocs and familiarVocs. Plans are split per list into still-learning and fully learned
 * ones, filled with their vocabularies, grouped by backup date and flattened into reviewingVocs
 * and reviewedVocs with familiar words removed. Familiar words grouped by the date they were added
 * feed familiarizedVocs. Each list LiveData pairs a flag with the list: rebuilds post false,
 * in-place replacements post true and removals post whether the list is still non-empty.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.model.SortOrder
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.ListVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.utils.DateFormatter
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.pr.PronunciationUseCase
import com.prinebex.momolist.android.feature.common.usecase.studylog.StudyLogManager
import com.prinebex.momolist.android.feature.common.usecase.vocabulary.VocabularyUseCase
import com.prinebex.momolist.android.model.SelectVocabulary

class LearnedViewModel(application: Application) : BaseAndroidViewModel(application) {

    /**
     * Source of the book, its vocabularies, the study plans and the list-to-vocabulary cross-refs;
     * book and plans are both looked up by currentBookId from the app config.
     */
    val dataRepository: StudyRepository = StudyRepository()
    /**
     * Chooses which of the three lists getModeVocIds, getModeVocs, updateSelectVocabs and
     * toggleUnfamiliar act on.
     */
    var mode = LearnedStatus.Reviewing
    /**
     * Read by sortVocs only when a list is rebuilt, so a change shows up at the next refresh.
     */
    var order: SortOrder = SortOrder.ORDER_ORIGINAL
    var filter: String = "MIX"

    /**
     * Filled and emptied one id at a time by the view; being a set, adding the same vocOriginId
     * twice keeps a single entry.
     */
    val selectedVocIds = HashSet<Int>()

    /**
     * The second element is the reviewing list itself, which the replace and remove methods edit
     * in place before posting it again.
     */
    val reviewingVocs = MutableLiveData<Pair<Boolean, MutableList<Vocabulary>>>()
    /**
     * Date-labelled groups of still-learning plans; loadPlans sets it to a copy of
     * reviewingPlanGroups, and refreshReviewingVocs and getReviewingPlanCount read it.
     */
    val reviewingPlans = MutableLiveData<MutableList<Pair<String, List<StudyPlan>>>>()
    val reviewingPlanGroups = MutableLiveData<MutableList<Pair<String, List<StudyPlan>>>>()

    val reviewedVocs = MutableLiveData<Pair<Boolean, MutableList<Vocabulary>>>()
    /**
     * Date-labelled groups of fully learned plans; reviewedPlanGroups receives a copy of this
     * outer list, which refreshUnfamiliarReviewing and countReviewedUnfamiliar read.
     */
    val reviewedPlans = MutableLiveData<MutableList<Pair<String, List<StudyPlan>>>>()
    val reviewedPlanGroups = MutableLiveData<MutableList<Pair<String, List<StudyPlan>>>>()

    val familiarizedVocs = MutableLiveData<Pair<Boolean, MutableList<Vocabulary>>>()
    /**
     * Familiar words grouped under the formatted date they were added, newest first;
     * vocGroupsByDate gets a separate copy of the same groups and is the one
     * updateFamiliarizedVocs flattens.
     */
    val vocGroups = MutableLiveData<MutableList<Pair<String, List<Vocabulary>>>>()
    val vocGroupsByDate = MutableLiveData<MutableList<Pair<String, List<Vocabulary>>>>()

    private val vocabularyUseCase = VocabularyUseCase()
    private val prUseCase = PronunciationUseCase()
    private val localNotepadUseCase = LocalNotepadUseCase()
    private val studyLogUseCase = StudyLogManager()

    /**
     * Starts the full load as soon as the view model is constructed; properties declared below
     * this block are initialised after it runs, in declaration order.
     */
    init {
        loadInitialData()
    }

    /**
     * Position and vocabulary of an item the view reported, posted from a coroutine by the
     * matching notify method.
     */
    val reviewingItemEvent = MutableLiveData<Pair<Int, Vocabulary>>()
    val reviewedItemEvent = MutableLiveData<Pair<Int, Vocabulary>>()
    val familiarizedItemEvent = MutableLiveData<Pair<Int, Vocabulary>>()

    val selectionCleared = MutableLiveData<Boolean>()

    /**
     * Backing list for batch selection; selectVocabsView exposes the same mutable instance, so the
     * toggle methods change its entries in place and then post it again.
     */
    private val selectVocabs = MutableLiveData<MutableList<SelectVocabulary>>()
    val selectVocabsView: LiveData<MutableList<SelectVocabulary>>
        get() = selectVocabs
    val knownEvent = MutableLiveData<Boolean>()
    val undockEvent = MutableLiveData<Boolean>()
    val loadedEvent = MutableLiveData<Boolean>()
    /**
     * Posted by findVocPosition with the mode and index where a vocabulary id was first found.
     */
    val positionEvent = MutableLiveData<Pair<LearnedStatus, Int>>()

    /**
     * Every vocabulary of the current book, set by loadVocs; buildVocGroups and loadPlans read it,
     * so they must run after loadVocs or the lateinit access throws.
     */
    private lateinit var vocs: MutableList<Vocabulary>
    /**
     * Replaced wholesale by loadFamiliarVocs; the reviewing and reviewed lists and the unfamiliar
     * counts exclude vocabularies found here, while buildVocGroups keeps only those found here.
     */
    lateinit var familiarVocs: MutableList<Vocabulary>

    /**
     * Launched on its own, so toggleUnfamiliar shows its toast without waiting for the notepad
     * write.
     */
    private fun addToUnfamiliar(voc: Vocabulary) {
        launchSafely {
            localNotepadUseCase.addToNotepad(listOf(voc.vocOriginId))
        }
    }

    private fun removeFromUnfamiliar(voc: Vocabulary) {
        launchSafely {
            localNotepadUseCase.removeFromNotepad(listOf(voc.vocOriginId))
        }
    }

    // Fills each plan's vocs with the given vocabularies that belong to the plan's list.
    private suspend fun applyPlanVocs(
        plans: List<StudyPlan>,
        id2ListItems: Map<Int, List<ListVocCrossRef>>,
        vocs: MutableList<Vocabulary>
    ) {
        // Example: plans for lists 3 and 5 collect the vocOriginIds of every cross-ref of those
        // two lists; vocabularies outside them are neither refreshed nor assigned to any plan.
        val listIds = plans.map { it.listId }
        val targetVocIds = id2ListItems.filterKeys { listIds.contains(it) }
            .flatMap { it.value }.map { it.vocOriginId }
        val targetVocs = vocs.filter { targetVocIds.contains(it.vocOriginId) }.toMutableList()
        // Runs before associateBy, so the id map is built from the list as it stands after the
        // refresh.
        localNotepadUseCase.refreshVocabularies(targetVocs)
        // associateBy keeps the last vocabulary when a vocOriginId repeats.
        val id2Vocs = targetVocs.associateBy { it.vocOriginId }
        plans.forEach { plan ->
            val crossRefs = id2ListItems[plan.listId] ?: return@forEach
            // Keeps the list's cross-ref order and drops ids with no vocabulary here, such as
            // familiar words removed by loadPlans; a plan whose list has no cross-refs keeps its
            // previous vocs.
            plan.vocs = crossRefs.map { it.vocOriginId }.mapNotNull { id2Vocs[it] }.toMutableList()
        }
    }

    fun addSelectedVocId(vocOriginId: Int) {
        selectedVocIds.add(vocOriginId)
    }

    /**
     * loadPlans and buildVocGroups need the vocs and familiarVocs set by the first two calls, and
     * updateFamiliarizedVocs flattens the vocGroupsByDate that buildVocGroups posts.
     */
    fun loadInitialData() {
        launchSafely {
            loadVocs()
            loadFamiliarVocs()
            loadPlans()
            buildVocGroups()
            updateFamiliarizedVocs()
        }
    }

    /**
     * Rebuilds only the familiar side; the reviewing and reviewed lists keep their current
     * contents because plans are not reloaded here.
     */
    fun markAsKnown(voc: Vocabulary) {
        launchSafely {
            localNotepadUseCase.markAsKnown(listOf(voc.vocOriginId))
            loadFamiliarVocs()
            buildVocGroups()
            updateFamiliarizedVocs()
        }
    }

    /**
     * Sorts the list in place; ORDER_ORIGINAL and any other order leave it as built. With
     * ORDER_UNFAMILIARITY, true ranks above false in descending order, so unfamiliar words come
     * first, and the stable sort keeps their earlier relative order.
     */
    private fun sortVocs(order: SortOrder, lsVoc: MutableList<Vocabulary>) {
        when (order) {
            SortOrder.ORDER_ASC_BY_LETTER -> {
                if (lsVoc.size > 1) {
                    lsVoc.sortBy { it.spelling }
                }
            }
            SortOrder.ORDER_UNFAMILIARITY -> {
                if (lsVoc.size > 1) {
                    lsVoc.sortByDescending { it.isUnfamiliar }
                }
            }
            SortOrder.ORDER_RANDOM -> lsVoc.shuffle()
            else -> {}
        }
    }

    // Among lists with at least one learned plan: the earliest plan of each unfinished list
    // and the latest plan of each fully learned list.
    private fun splitPlansByLearned(plans: List<StudyPlan>): Pair<List<StudyPlan>, List<StudyPlan>> {
        // Example: list 1 with days 1 and 2 learned and day 3 not yields its day-1 plan as
        // learning; list 2 with every day learned yields its highest-day plan as learned; list 3
        // with nothing learned appears in neither.
        val listId2Plans = plans.groupBy { it.listId }
        val learnedListIds = listId2Plans.filterValues { list -> list.any { it.isLearned } }.keys
        val completedListIds = learnedListIds.filter { listId2Plans[it]!!.all { it.isLearned } }
        val incompleteListIds = learnedListIds.filter { !listId2Plans[it]!!.all { it.isLearned } }
        val incompletePlans = incompleteListIds.map { listId2Plans[it]!!.minBy { it.day } }
        val completedPlans = completedListIds.map { listId2Plans[it]!!.maxBy { it.day } }
        return Pair(incompletePlans, completedPlans)
    }

    fun notifyFamiliarizedItem(position: Int, vocabulary: Vocabulary) {
        launchSafely {
            familiarizedItemEvent.value = Pair(position, vocabulary)
        }
    }

    /**
     * Plays the vocabulary through prUseCase with the pronunciationType read from the app config
     * at the time of the call.
     */
    fun updatePrRecord(vocabulary: Vocabulary) {
        launchSafely {
            prUseCase.playVocabulary(vocabulary, AppConfigProvider.appConfig.pronunciationType)
        }
    }

    fun notifyReviewedItem(position: Int, vocabulary: Vocabulary) {
        launchSafely {
            reviewedItemEvent.value = Pair(position, vocabulary)
        }
    }

    fun markReviewingItemRead(position: Int, vocabulary: Vocabulary) {
        // The callback receives the updated vocabulary, writes it at the same position in
        // familiarizedVocs and then refreshes it in the local notepad.
        vocabularyUseCase.increaseUnfamiliarity(vocabulary) { newVoc ->
            replaceFamiliarizedVoc(position, newVoc)
            launchSafely {
                localNotepadUseCase.refreshVocabulary(newVoc)
            }
        }
    }

    fun notifyReviewingItem(position: Int, vocabulary: Vocabulary) {
        launchSafely {
            reviewingItemEvent.value = Pair(position, vocabulary)
        }
    }

    fun markReviewedItemRead(position: Int, vocabulary: Vocabulary) {
        // Like the other read markers, except that the updated vocabulary replaces the entry at
        // position in reviewedVocs.
        vocabularyUseCase.increaseUnfamiliarity(vocabulary) { newVoc ->
            replaceReviewedVoc(position, newVoc)
            launchSafely {
                localNotepadUseCase.refreshVocabulary(newVoc)
            }
        }
    }

    fun clearSelectVocabs() {
        selectVocabs.value = ArrayList()
    }

    fun markFamiliarizedItemRead(position: Int, vocabulary: Vocabulary) {
        // Here the updated vocabulary is written into reviewingVocs.
        vocabularyUseCase.increaseUnfamiliarity(vocabulary) { newVoc ->
            replaceReviewingAt(position, newVoc)
            launchSafely {
                localNotepadUseCase.refreshVocabulary(newVoc)
            }
        }
    }

    /**
     * Reloads plans so that the word, no longer familiar, can appear in the reviewing or reviewed
     * lists again; the familiarized groups are not rebuilt here.
     */
    fun undoFamiliarize(voc: Vocabulary) {
        launchSafely {
            localNotepadUseCase.undock(mutableListOf(voc.vocOriginId))
            loadFamiliarVocs()
            loadPlans()
        }
    }

    /**
     * Removes in place every entry whose vocOriginId belongs to a familiar word; each check scans
     * the id list, so the cost grows with both list sizes.
     */
    private fun removeFamiliarVocs(vocabularies: MutableList<Vocabulary>) {
        val vocIds = familiarVocs.map { it.vocOriginId }
        vocabularies.removeIf { vocIds.contains(it.vocOriginId) }
    }

    /**
     * Rebuilds reviewed, then reviewing, from the plan groups already loaded, applying the updated
     * familiar set.
     */
    private fun markAsUnfamiliar(voc: Vocabulary) {
        launchSafely {
            localNotepadUseCase.undock(mutableListOf(voc.vocOriginId))
            loadFamiliarVocs()
            refreshUnfamiliarReviewing()
            refreshReviewingVocs()
        }
    }

    /**
     * Removes by the element found at position, so with equal duplicates the first one goes, and
     * posts the rest with a flag that turns false once the list is empty. Returns null only when
     * there is no value yet; an out-of-range position throws.
     */
    fun removeFamiliarizedAt(position: Int): Vocabulary? {
        val vocs = familiarizedVocs.value ?: return null
        val pair = vocs.second
        val removed = pair[position]
        pair.remove(removed)
        familiarizedVocs.value = Pair(pair.isNotEmpty(), pair)
        return removed
    }

    /**
     * Same removal rule as removeFamiliarizedAt, applied to reviewedVocs.
     */
    fun removeReviewedAt(position: Int): Vocabulary? {
        val vocs = reviewedVocs.value ?: return null
        val pair = vocs.second
        val removed = pair[position]
        pair.remove(removed)
        reviewedVocs.value = Pair(pair.isNotEmpty(), pair)
        return removed
    }

    /**
     * Same removal rule as removeFamiliarizedAt, applied to reviewingVocs.
     */
    fun removeReviewingAt(position: Int): Vocabulary? {
        val vocs = reviewingVocs.value ?: return null
        val pair = vocs.second
        val removed = pair[position]
        pair.remove(removed)
        reviewingVocs.value = Pair(pair.isNotEmpty(), pair)
        return removed
    }

    /**
     * Undocks every selected entry, drops those entries from the selection list, posts it again
     * and then signals undockEvent; with no selection list it does nothing.
     */
    fun undockSelected() {
        launchSafely {
            val selectVocabs = selectVocabsView.value ?: return@launchSafely
            val selectedVocs = selectVocabs.filter { it.isSelect }
            localNotepadUseCase.undock(selectedVocs.map { it.vocOriginId })
            this@LearnedViewModel.selectVocabs.value = this@LearnedViewModel.selectVocabs.value?.apply {
                removeAll(selectedVocs.toSet())
            }
            showToastRes(R.string.label_has_undock)
            undockEvent.value = true
        }
    }

    fun removeSelectedVocId(vocOriginId: Int) {
        selectedVocIds.remove(vocOriginId)
    }

    /**
     * Example: with three entries and two selected, not all are selected, so all three become
     * selected, and a second call deselects all three. An empty list counts as not all selected
     * and is posted again unchanged.
     */
    fun toggleSelectAll() {
        val selectVocabs = selectVocabsView.value ?: return
        val isSelectedAll = selectVocabs.isNotEmpty() && selectVocabs.all { it.isSelect }
        selectVocabs.forEach { it.isSelect = !isSelectedAll }
        this@LearnedViewModel.selectVocabs.value = selectVocabs
    }

    /**
     * Current book id from the app config, the key for both the book and its study plans.
     */
    private fun getSavedSetting() : String {
        return AppConfigProvider.appConfig.currentBookId
    }

    private suspend fun loadStudyPlans(): List<StudyPlan>  {
        return dataRepository.loadStudyPlans(getSavedSetting())
    }

    /**
     * Counts entries, not distinct words, so a vocabulary that appears in two plans counts twice.
     */
    fun countUnfamiliarVocs(plans: List<StudyPlan>): Int {
        val familiarIds = familiarVocs.map { it.vocOriginId }
        return plans.flatMap { it.vocs }
            .count { !familiarIds.contains(it.vocOriginId) }
    }

    /**
     * Mirror of undockSelected that marks the selected words known and signals knownEvent.
     */
    fun markSelectedKnown() {
        launchSafely {
            val selectVocabs = selectVocabsView.value ?: return@launchSafely
            val selectedVocs = selectVocabs.filter { it.isSelect }
            localNotepadUseCase.markAsKnown(selectedVocs.map { it.vocOriginId })
            this@LearnedViewModel.selectVocabs.value = this@LearnedViewModel.selectVocabs.value?.apply {
                removeAll(selectedVocs.toSet())
            }
            showToastRes(R.string.label_known)
            knownEvent.value = true
        }
    }

    fun markReviewingItemChecked(position: Int, vocabulary: Vocabulary) {
        // Lowers unfamiliarity and writes the result into familiarizedVocs at position.
        vocabularyUseCase.decreaseUnfamiliarity(vocabulary) { newVoc ->
            replaceFamiliarizedVoc(position, newVoc)
            launchSafely {
                localNotepadUseCase.refreshVocabulary(newVoc)
            }
        }
    }

    fun markReviewedItemChecked(position: Int, vocabulary: Vocabulary) {
        vocabularyUseCase.decreaseUnfamiliarity(vocabulary) { newVoc ->
            replaceReviewedVoc(position, newVoc)
            launchSafely {
                localNotepadUseCase.refreshVocabulary(newVoc)
            }
        }
    }

    fun markFamiliarizedItemChecked(position: Int, vocabulary: Vocabulary) {
        vocabularyUseCase.decreaseUnfamiliarity(vocabulary) { newVoc ->
            replaceReviewingAt(position, newVoc)
            launchSafely {
                localNotepadUseCase.refreshVocabulary(newVoc)
            }
        }
    }

    fun clearSelection() {
        selectedVocIds.clear()
        selectionCleared.value = true
    }

    /**
     * Flattens the familiar date groups in their newest-first order and then applies the chosen
     * sort; with no groups yet it posts an empty list.
     */
    fun updateFamiliarizedVocs() {
        val vocs: MutableList<Vocabulary> = ArrayList()
        val familiarized = vocGroupsByDate.value
        if (familiarized != null) {
            vocs.addAll(familiarized.flatMap { it.second })
            sortVocs(order, vocs)
        }
        familiarizedVocs.value = Pair(false, vocs)
    }

    /**
     * Writes at position in the posted list and posts it again flagged true; with no value yet it
     * posts null.
     */
    private fun replaceFamiliarizedVoc(position: Int, voc: Vocabulary) {
        val cachedVocabularies = familiarizedVocs.value
        familiarizedVocs.value = if (cachedVocabularies != null) {
            cachedVocabularies.second[position] = voc
            Pair(true, cachedVocabularies.second)
        } else {
            null
        }
    }

    /**
     * Refreshes the stored entry from the notepad and, only when it is now unfamiliar, removes it
     * from this list, undocks it and reloads plans.
     */
    fun markFamiliarized(position: Int) {
        launchSafely {
            val vocabulary = familiarizedVocs.value?.second?.get(position) ?: return@launchSafely
            localNotepadUseCase.refreshVocabulary(vocabulary)
            if (vocabulary.isUnfamiliar) {
                removeFamiliarizedAt(position)
                markAsUnfamiliar(vocabulary)
                loadPlans()
            }
        }
    }

    private fun replaceReviewedVoc(position: Int, voc: Vocabulary) {
        val reviewed = reviewedVocs.value
        reviewedVocs.value = if (reviewed != null) {
            reviewed.second[position] = voc
            Pair(true, reviewed.second)
        } else {
            null
        }
    }

    /**
     * Refreshes the reviewed entry at position and posts the list again flagged true; writing the
     * same object back makes observers see whatever the refresh changed.
     */
    fun toggleFamiliarizedVoc(position: Int) {
        launchSafely {
            val vocabulary = reviewedVocs.value?.second?.get(position) ?: return@launchSafely
            localNotepadUseCase.refreshVocabulary(vocabulary)
            reviewedVocs.value = reviewedVocs.value?.second?.apply {
                this[position] = vocabulary
            }?.let { Pair(true, it) }
        }
    }

    /**
     * Builds reviewedVocs from every plan in reviewedPlanGroups, minus familiar words, in the
     * current sort order, and posts it flagged false.
     */
    fun refreshUnfamiliarReviewing() {
        val unfamiliar: MutableList<Vocabulary> = ArrayList()
        val planGroups = reviewedPlanGroups.value
        if (planGroups != null) {
            unfamiliar.addAll(planGroups.flatMap { it.second }.flatMap { it.vocs })
            removeFamiliarVocs(unfamiliar)
            sortVocs(order, unfamiliar)
        }
        reviewedVocs.value = Pair(false, unfamiliar)
    }

    fun getReviewedPlanGroupCount(): Int {
        return reviewedPlanGroups.value?.size ?: 0
    }

    private fun replaceReviewingAt(position: Int, voc: Vocabulary) {
        val vocabularies = reviewingVocs.value
        reviewingVocs.value = if (vocabularies != null) {
            vocabularies.second[position] = voc
            Pair(true, vocabularies.second)
        } else {
            null
        }
    }

    /**
     * Zero when no reviewed groups are loaded; like countUnfamiliarVocs, it counts repeats.
     */
    fun countReviewedUnfamiliar(): Int {
        val familiarIds = familiarVocs.map { it.vocOriginId }
        return reviewedPlanGroups.value?.flatMap { it.second }
            ?.flatMap { it.vocs }?.count { !familiarIds.contains(it.vocOriginId) } ?: 0
    }

    fun markReviewingChecked(position: Int) {
        launchSafely {
            val vocabulary = reviewingVocs.value?.second?.get(position) ?: return@launchSafely
            localNotepadUseCase.refreshVocabulary(vocabulary)
            reviewingVocs.value = reviewingVocs.value?.second?.apply {
                this[position] = vocabulary
            }?.let { Pair(true, it) }
        }
    }

    fun getReviewingPlanCount(): Int {
        return reviewingPlans.value?.size ?: 0
    }

    /**
     * Same construction as refreshUnfamiliarReviewing, over reviewingPlans.
     */
    fun refreshReviewingVocs() {
        val vocs: MutableList<Vocabulary> = ArrayList()
        val plans = reviewingPlans.value
        if (plans != null) {
            vocs.addAll(plans.flatMap { it.second }.flatMap { it.vocs })
            removeFamiliarVocs(vocs)
            sortVocs(order, vocs)
        }
        reviewingVocs.value = Pair(false, vocs)
    }

    fun countReviewingUnfamiliar(): Int {
        val familiarIds = familiarVocs.map { it.vocOriginId }
        return reviewingPlans.value?.flatMap { it.second }
            ?.flatMap { it.vocs }?.count { !familiarIds.contains(it.vocOriginId) } ?: 0
    }

    /**
     * A copy with the flag flipped goes into the list of the current mode, and in Familiarized
     * mode no list changes. The notepad call and toast follow the flag as it was before the flip:
     * an unfamiliar word is removed from the unfamiliar words, any other word is added.
     */
    fun toggleUnfamiliar(position: Int, vocabulary: Vocabulary) {
        if (mode == LearnedStatus.Reviewing) {
            replaceReviewingAt(
                position,
                vocabulary.copy(isUnfamiliar = !vocabulary.isUnfamiliar)
            )
        } else if (mode == LearnedStatus.Reviewed) {
            replaceReviewedVoc(
                position, vocabulary.copy(isUnfamiliar = !vocabulary.isUnfamiliar)
            )
        }
        if (vocabulary.isUnfamiliar) {
            removeFromUnfamiliar(vocabulary)
            showToastRes(R.string.label_has_remove_from_unfamiliar_words)
        } else {
            addToUnfamiliar(vocabulary)
            showToastRes(R.string.label_has_add_to_unfamiliar_words)
        }
    }

    /**
     * With no list yet, null is posted back.
     */
    fun toggleSelectAt(position: Int) {
        val selectVocabs = selectVocabsView.value
        selectVocabs?.get(position)?.apply { isSelect = (!isSelect)}
        this@LearnedViewModel.selectVocabs.value = selectVocabs
    }

    /**
     * Falls back to an empty list when the current mode's LiveData has no value.
     */
    fun getModeVocIds(): List<Int> {
        val list = when (mode) {
            LearnedStatus.Reviewing -> reviewingVocs.value?.second
            LearnedStatus.Reviewed -> reviewedVocs.value?.second
            LearnedStatus.Familiarized -> familiarizedVocs.value?.second
        }
        return list?.map { it.vocOriginId } ?: ArrayList()
    }

    /**
     * Returns a copy, so loadStudyLogs works on a list separate from the displayed one.
     */
    private fun getModeVocs() : MutableList<Vocabulary> {
        val list = when (mode) {
            LearnedStatus.Reviewing -> reviewingVocs.value?.second
            LearnedStatus.Reviewed -> reviewedVocs.value?.second
            LearnedStatus.Familiarized -> familiarizedVocs.value?.second
        }
        return list?.toMutableList() ?: mutableListOf()
    }

    /**
     * Plans sort by backUpTime, newest first, and are keyed by formatted date; a plan without
     * backUpTime sorts last yet is keyed by today's date. LinkedHashMap keeps the keys in the
     * order first seen.
     */
    private fun groupPlansByDate(plans: List<StudyPlan>): MutableList<Pair<String, List<StudyPlan>>> {
        val planGroups = LinkedHashMap<String, MutableList<StudyPlan>>()
        plans.asSequence().sortedByDescending { it.backUpTime }.forEach { plan ->
            val dateKey = DateFormatter.formatDate(plan.backUpTime ?: System.currentTimeMillis())
            planGroups.getOrPut(dateKey) { mutableListOf() }.add(plan)
        }
        return planGroups.toList().toMutableList()
    }

    /**
     * Searches reviewing, then reviewed, then familiarized, and posts only the first hit; if
     * nothing matches, no event is posted.
     */
    fun findVocPosition(vocId: String) {
        var i = reviewingVocs.value?.second?.indexOfFirst { it.vocId == vocId } ?: -1
        if (i >= 0) {
            positionEvent.value = Pair(LearnedStatus.Reviewing, i)
            return
        }
        i = reviewedVocs.value?.second?.indexOfFirst { it.vocId == vocId } ?: -1
        if (i >= 0) {
            positionEvent.value = Pair(LearnedStatus.Reviewed, i)
            return
        }
        i = familiarizedVocs.value?.second?.indexOfFirst { it.vocId == vocId } ?: -1
        if (i >= 0) {
            positionEvent.value = Pair(LearnedStatus.Familiarized, i)
            return
        }
    }

    /**
     * Builds shuffle items from the current mode's vocabularies, replaces the review log items
     * with them and then signals loadedEvent.
     */
    fun loadStudyLogs() {
        launchSafely {
            val studyLogs = studyLogUseCase.reviewLog
            val vocs = getModeVocs()
            studyLogs.updateItems(studyLogUseCase.buildShuffleItems(vocs))
            loadedEvent.value = true
        }
    }

    private suspend fun loadFamiliarVocs() {
        familiarVocs = localNotepadUseCase.getFamiliarWords().toMutableList()
    }

    /**
     * Keeps only book vocabularies that are also familiar words, copying each with the
     * createdTimeByUser stored on its familiar record, and groups them newest first by formatted
     * date. Familiar words outside the current book are left out.
     */
    private fun buildVocGroups() {
        val targetVocs = vocs.toMutableList()
        val map = familiarVocs.associateBy { it.vocOriginId }
        val validVocs = targetVocs.asSequence().filter { voc ->
            map.containsKey(voc.vocOriginId)
        }.map { voc ->
            voc.copy(createdTimeByUser = map[voc.vocOriginId]!!.createdTimeByUser)
        }.toList().sortedByDescending { it.createdTimeByUser }
        val groups = LinkedHashMap<String, MutableList<Vocabulary>>()
        validVocs.forEach { voc ->
            val key = DateFormatter.formatDate(voc.createdTimeByUser)
            groups.getOrPut(key) { ArrayList() }.add(voc)
        }
        vocGroups.value = groups.toList().toMutableList()
        vocGroupsByDate.value = groups.toList().toMutableList()
    }

    /**
     * Familiar words are removed first, so no plan receives them. Plans are split once, and the
     * cross-refs for every distinct listId are fetched in one call and grouped by list.
     */
    private suspend fun loadPlans() {
        val targetVocs = vocs.toMutableList()
        val familiarIds = familiarVocs.map { it.vocOriginId }
        targetVocs.removeIf { familiarIds.contains(it.vocOriginId) }
        val studyPlans = loadStudyPlans()
        val (learning, learned) = splitPlansByLearned(studyPlans)

        val listItems = dataRepository.loadListVocCrossRefs(studyPlans.map { it.listId }.distinct())
        val id2ListItems = listItems.groupBy { it.listId }

        applyPlanVocs(learning, id2ListItems, targetVocs)
        reviewingPlanGroups.value = groupPlansByDate(learning)
        // refreshReviewingVocs reads reviewingPlans, so it must come after this assignment.
        reviewingPlans.value = reviewingPlanGroups.value?.toMutableList()
        refreshReviewingVocs()

        applyPlanVocs(learned, id2ListItems, targetVocs)
        // The learned groups are set here, and refreshUnfamiliarReviewing reads the copy in
        // reviewedPlanGroups, so it must come after the next line.
        reviewedPlans.value = groupPlansByDate(learned)
        reviewedPlanGroups.value = reviewedPlans.value?.toMutableList()
        refreshUnfamiliarReviewing()
    }

    /**
     * Wraps each vocabulary of the current mode's list in a SelectVocabulary; with no list, an
     * empty selection is posted.
     */
    fun updateSelectVocabs() {
        val vocabularies = when (mode) {
            LearnedStatus.Reviewing -> reviewingVocs.value?.second?.map { SelectVocabulary.getSelectVocabulary(it)}?.toMutableList()
            LearnedStatus.Reviewed -> reviewedVocs.value?.second?.map {SelectVocabulary.getSelectVocabulary(it)}?.toMutableList()
            LearnedStatus.Familiarized -> familiarizedVocs.value?.second?.map {SelectVocabulary.getSelectVocabulary(it)}?.toMutableList()
        }
        selectVocabs.value = vocabularies ?: ArrayList()
    }

    private suspend fun loadVocs() {
        // The !! throws when loadBook returns null for the saved id, which ends the load before
        // vocs is set.
        val book: Book = dataRepository.loadBook(getSavedSetting())!!
        vocs = dataRepository.loadVocabularies(book).toMutableList()
    }
}
