/*
 * Keeps the learner's study progress in the shared AppConfigProvider.appConfig, reading and
 * writing it on every call rather than holding any copy in this object. The outer class plans the
 * day's word lists, builds multiple-choice questions from the current book and the local notepad,
 * and records each list's offset, sort order and cover clicks. Each inner class owns one stored
 * record: a spell session, an unfamiliar queue, the notepad and known spell sessions, and the
 * error, learning and review question lists. resetStudySession clears the plan together with the
 * spell session and the unfamiliar queue.
 */
package com.prinebex.momolist.android.feature.common.usecase.studylog

import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyLog
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.feature.common.usecase.book.BookUseCase
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import kotlin.random.Random
import com.prinebex.momolist.android.model.SortOrder

class StudyLogManager {

    /**
     * The notepad and book use cases are only read by buildShuffleItems, as the source of wrong
     * options.
     */
    private val localNotepadRepo = LocalNotepadUseCase()

    private val bookRepo = BookUseCase()

    companion object {
        @JvmStatic
        fun getSortOrder(): String {
            val sortElicit = StudyLog.Sort.Original
            val sortLearning = StudyLog.Sort.LetterAsc
            val sortReview = StudyLog.Sort.Random
            val sortUnfamiliarity = StudyLog.Sort.Unknown

            // The stored sortOrder is read as an index into SortOrder.entries, so it must be a
            // valid ordinal; the when covers all four entries and returns the matching
            // StudyLog.Sort string.
            return when (SortOrder.entries[AppConfigProvider.appConfig.sortOrder]) {
                SortOrder.ORDER_ORIGINAL -> sortElicit.sort

                SortOrder.ORDER_ASC_BY_LETTER -> sortLearning.sort

                SortOrder.ORDER_RANDOM -> sortReview.sort

                SortOrder.ORDER_UNFAMILIARITY -> sortUnfamiliarity.sort
            }
        }
    }

    fun getStudyLists(): List<StudyLog.Lists>? {
        return AppConfigProvider.appConfig.studyLists
    }

    /**
     * Returns null when no plan is stored or no list has this id; with duplicate ids the first one
     * wins.
     */
    fun getListById(listId: Int): StudyLog.Lists? {
        return getStudyLists()?.firstOrNull { it.listId == listId }
    }

    fun planStudyLists(
        day: Int,
        plans: List<StudyPlan>
    ) {
        // An empty plan leaves any stored plan untouched.
        if (plans.isEmpty()) return

        // Check if planned already
        val currentStudy = AppConfigProvider.appConfig.studyLists
        // Re-planning is skipped only on the same day when every new list id is already stored:
        // stored [1,2,3] with plans [2,3] returns, but plans [2,4] rebuilds every list and drops
        // their saved offsets.
        if (!currentStudy.isNullOrEmpty() && day == AppConfigProvider.appConfig.studyDay) {
            val listIds = currentStudy.map { it.listId }
            val newListIds = plans.map { it.listId }
            if (listIds.containsAll(newListIds)) return
        }

        AppConfigProvider.appConfig.studyDay = day
        // Every list starts at offset 0 with an empty mutable list; the last argument holds the
        // plan's vocabulary origin ids in plan order only under random sort, and is empty
        // otherwise.
        AppConfigProvider.appConfig.studyLists = plans.map {
            StudyLog.Lists(
                it.listId,
                0,
                getSortOrder(),
                mutableListOf(),
                if (AppConfigProvider.appConfig.sortOrder == SortOrder.ORDER_RANDOM.ordinal) {
                    it.vocs.map { vocIt -> vocIt.vocOriginId }.toMutableList()
                } else {
                    mutableListOf()
                },
            )
        }
    }

    /**
     * The defaults, day 0 and list -1, store an empty session.
     */
    fun resetStudySession(
        day: Int = 0,
        learningListId: Int = -1
    ) {
        AppConfigProvider.appConfig.studyDay = day
        AppConfigProvider.appConfig.learningListId = learningListId
        AppConfigProvider.appConfig.studyLists = emptyList()

        // Also clears the spell session and the unfamiliar queue, so no step survives the reset.
        studySpellLog.resetStudy()
        unfamiliarLog.resetUnfamiliar()
    }

    /**
     * Builds one question per vocabulary, in shuffled order. Each has the target plus up to three
     * other vocabularies from the current book and the notepad, chosen at random from those whose
     * origin id differs. With five candidates the target joins three distractors, giving four
     * options; with one candidate it gives two. The last field is left null.
     */
    suspend fun buildShuffleItems(vocs: List<Vocabulary>): List<LogQuestion> {
        val currentBookId = AppConfigProvider.appConfig.currentBookId
        val bookShortVocs = bookRepo.loadBookVocabularies(currentBookId)
        val localNotepadVocs = localNotepadRepo.loadNotepadVocabularies()
        val otherVocs = bookShortVocs + localNotepadVocs

        return vocs.shuffled().map {
            val mutableList = otherVocs.filter { vocIt ->
                vocIt.vocOriginId != it.vocOriginId
            }.shuffled().take(3).toMutableList()
            // The bound is size + 1, so the target can also land after the last distractor: with
            // three distractors, nextInt(4) gives a position from 0 to 3.
            val random = Random.nextInt(mutableList.size + 1)
            mutableList.add(random, it)

            LogQuestion(
                it.vocOriginId,
                mutableList.map { v -> v.vocOriginId },
                null
            )
        }
    }

    /**
     * 更新单词书进度
     */
    fun updateListProgress(
        listId: Int,
        offset: Int? = null,
        vocSortOrders: List<Int>? = null,
        vocCoverClicks: List<Int>? = null
    ) {
        // With no stored lists nothing is written; an unknown listId writes the lists back
        // unchanged.
        val lists = AppConfigProvider.appConfig.studyLists ?: return
        lists.firstOrNull { it.listId == listId }?.also {
            // Null arguments leave their field as it was, so callers can update one field at a
            // time.
            if (offset != null) it.offset = offset
            if (vocSortOrders != null) it.vocSortOrder = vocSortOrders.toMutableList()
            if (vocCoverClicks != null) it.vocCoverClicks = vocCoverClicks.toMutableList()
        }
        // The list was changed in place, so it is assigned back to make the config setter store
        // it.
        AppConfigProvider.appConfig.studyLists = lists
    }

    val studySpellLog = StudySpellLog()

    inner class StudySpellLog {
        fun hasActiveStudy(): Boolean {
            val studySpell = AppConfigProvider.appConfig.LOG_STUDY_SPELL
            // Both the page and the plan id must be positive for a session to count as active.
            return studySpell.studyPage > 0 && studySpell.studyPlanId > 0
        }

        // Removes the vocabulary id data from the remaining and error lists. The page moves only
        // when data is the current page: it then goes to the id that followed it, or the session
        // is reset if it was last. With page 7 and remaining [5,7,9], data 7 gives page 9 and
        // [5,9], while data 5 keeps page 7 with [7,9].
        fun advanceStudyPage(data: Int) {
            val studySpell = AppConfigProvider.appConfig.LOG_STUDY_SPELL

            val currentPage = studySpell.studyPage
            val currentRemainVocs = studySpell.studyVocs
            val currentErrorVocs = studySpell.studyErrorVocs
            val planId = studySpell.studyPlanId

            // A page of -1 means there is no session; an id that is not in the remaining list
            // changes nothing.
            if (currentPage == -1) return
            if (!currentRemainVocs.contains(data)) return

            // The index is taken from the list before removal, so index + 1 points at the id that
            // followed the current page.
            val curPageIndex = currentRemainVocs.indexOf(currentPage)
            if (currentPage != data) {
                AppConfigProvider.appConfig.LOG_STUDY_SPELL = StudyLog.StudySpell(
                    currentPage,
                    currentRemainVocs - data,
                    currentErrorVocs - data,
                    planId
                )
            } else {
                if (curPageIndex < currentRemainVocs.lastIndex) {
                    AppConfigProvider.appConfig.LOG_STUDY_SPELL = StudyLog.StudySpell(
                        currentRemainVocs[curPageIndex + 1],
                        currentRemainVocs - data,
                        currentErrorVocs - data,
                        planId
                    )
                } else {
                    resetStudy()
                }
            }
        }

        fun resetStudy() {
            AppConfigProvider.appConfig.LOG_STUDY_SPELL = StudyLog.StudySpell()
        }

        fun saveStudySpell(data: StudyLog.StudySpell) {
            AppConfigProvider.appConfig.LOG_STUDY_SPELL = data
        }
    }

    val unfamiliarLog = UnfamiliarLog()

    inner class UnfamiliarLog {
        fun getItems(): List<LogQuestion> {
            return AppConfigProvider.appConfig.unfamiliarItems ?: emptyList()
        }

        fun updateItems(data: List<LogQuestion>) {
            AppConfigProvider.appConfig.unfamiliarItems = data
        }

        fun hasUnfamiliarReady(): Boolean {
            val logs = AppConfigProvider.appConfig.unfamiliarItems ?: return false
            val currentIndex = AppConfigProvider.appConfig.unfamiliarIndex
            // Ready only when some items are answered, some are still open, and the stored index
            // is above 0.
            return logs.any { it.answer != null } && logs.any { it.answer == null } && currentIndex > 0
        }

        // Does nothing while the index is -1. Otherwise it removes the first item whose vocId
        // equals data. If that item is the first unanswered one and also the last in the list, the
        // whole list is cleared: with A answered and B open, removing B empties it.
        fun removeUnfamiliar(data: Int) {
            val currentIndex = AppConfigProvider.appConfig.unfamiliarIndex
            val items = AppConfigProvider.appConfig.unfamiliarItems?.toMutableList() ?: mutableListOf()
            val firstNotFinishedQuestion = items.firstOrNull { it.answer == null }

            if (currentIndex != -1) {
                val vocIds = items.map { it.vocId }
                // An unknown id, or a queue where every item is answered, leaves the stored items
                // unchanged.
                if (!vocIds.contains(data) || firstNotFinishedQuestion == null) return

                val currentFinishedIndex = items.indexOf(firstNotFinishedQuestion)
                val exactValIndex = vocIds.indexOf(data)
                if (exactValIndex == currentFinishedIndex &&
                    currentFinishedIndex == items.lastIndex
                ) {
                    AppConfigProvider.appConfig.unfamiliarItems = emptyList()
                } else {
                    items.removeAt(exactValIndex)
                    AppConfigProvider.appConfig.unfamiliarItems = items
                }
            }
        }

        fun resetUnfamiliar() {
            AppConfigProvider.appConfig.unfamiliarIndex = -1
            AppConfigProvider.appConfig.unfamiliarItems = emptyList()
        }
    }

    val notepadSpellLog = NotepadSpellLog()

    inner class NotepadSpellLog {
        fun hasNotepadVocs(): Boolean {
            val spell = AppConfigProvider.appConfig.LOG_NOTEPAD_SPELL
            return spell.notepad > 0 && spell.notepadVocs.isNotEmpty()
        }

        // Removes the ids in data from the vocabulary and error lists, then picks as the new
        // current id the first one at or after the old current position that is still present.
        // With current 4, vocs [2,4,6,8] and data [4,6], the result is current 8 and vocs [2,8].
        // If none is left, the record is reset.
        fun advanceNotepad(data: List<Int>) {
            val spell = AppConfigProvider.appConfig.LOG_NOTEPAD_SPELL

            val refreshId = spell.notepad
            val vocs = spell.notepadVocs
            val errorVocs = spell.notepadErrorVocs

            // A current id of -1 means there is no notepad session.
            if (refreshId == -1) return

            // If the current id is not in vocs, indexOf gives -1 and every position is kept, so
            // the search starts from the first id.
            val currentRefreshId = vocs.indexOf(refreshId)
            // Keeps the current index and every index after it
            val toSolveVocs = vocs.withIndex().filter {
                it.index >= currentRefreshId
            }.map { it.value }

            val newVocs = vocs - data.toSet()
            val newErrorVocs = errorVocs - data.toSet()

            for (vocId in toSolveVocs) {
                if (newVocs.contains(vocId)) {
                    AppConfigProvider.appConfig.LOG_NOTEPAD_SPELL = StudyLog.NotepadSpell(vocId, newVocs, newErrorVocs)
                    return
                }
            }

            AppConfigProvider.appConfig.LOG_NOTEPAD_SPELL = StudyLog.NotepadSpell()
        }

        fun saveNotepadSpell(data: StudyLog.NotepadSpell) {
            AppConfigProvider.appConfig.LOG_NOTEPAD_SPELL = data
        }

        fun resetNotepad() {
            AppConfigProvider.appConfig.LOG_NOTEPAD_SPELL = StudyLog.NotepadSpell()
        }
    }

    val errorLog = ErrorLog()

    inner class ErrorLog {
        fun getItems(): List<LogQuestion> {
            return AppConfigProvider.appConfig.errorItems ?: emptyList()
        }

        fun updateItems(data: List<LogQuestion>) {
            AppConfigProvider.appConfig.errorItems = data
        }

        // Does nothing when every item is answered. The list is cleared when data contains the
        // position of the first unanswered item and that item is last; otherwise every item whose
        // vocId is in data is removed.
        fun removeErrorItems(data: List<Int>) {
            val loggedItems = AppConfigProvider.appConfig.errorItems?.toMutableList() ?: mutableListOf()
            val firstNotFinishedQuestion = loggedItems.firstOrNull { logIt -> logIt.answer == null }
                ?: return

            val currentFinishedIndex = loggedItems.indexOf(firstNotFinishedQuestion)

            if (data.contains(currentFinishedIndex) &&
                currentFinishedIndex == loggedItems.lastIndex
            ) {
                AppConfigProvider.appConfig.errorItems = emptyList()
            } else {
                val newItems = loggedItems.filter {
                    !data.contains(it.vocId)
                }
                AppConfigProvider.appConfig.errorItems = newItems
            }
        }

        fun hasMixedCompletion(): Boolean {
            val items = AppConfigProvider.appConfig.errorItems ?: return false
            // True only when the list holds both answered and unanswered items.
            return items.any { it.answer != null } && items.any { it.answer == null }
        }
    }

    val knownSpellLog = KnownSpellLog()

    inner class KnownSpellLog {
        fun hasKnownVocs(): Boolean {
            val spell = AppConfigProvider.appConfig.LOG_KNOWN_SPELL
            return spell.known > 0 && spell.knownVocs.isNotEmpty()
        }

        // Uses the same rule as advanceNotepad, applied to the known spell record: ids in data
        // leave both lists and the current id moves to the next surviving one, or the record is
        // reset.
        fun advanceKnown(data: List<Int>) {
            val spell = AppConfigProvider.appConfig.LOG_KNOWN_SPELL

            val refreshId = spell.known
            val vocs = spell.knownVocs
            val errorVocs = spell.knownErrorVocs

            // A current id of -1 means there is no known session.
            if (refreshId == -1) return

            val currentRefreshId = vocs.indexOf(refreshId)
            // Keeps the current index and every index after it
            val toSolveVocs = vocs.withIndex().filter {
                it.index >= currentRefreshId
            }.map { it.value }

            val newVocs = vocs - data.toSet()
            val newErrorVocs = errorVocs - data.toSet()

            for (vocId in toSolveVocs) {
                if (newVocs.contains(vocId)) {
                    AppConfigProvider.appConfig.LOG_KNOWN_SPELL = StudyLog.KnownSpell(vocId, newVocs, newErrorVocs)
                    return
                }
            }

            AppConfigProvider.appConfig.LOG_KNOWN_SPELL = StudyLog.KnownSpell()
        }

        fun saveKnownSpell(data: StudyLog.KnownSpell) {
            AppConfigProvider.appConfig.LOG_KNOWN_SPELL = data
        }

        fun resetKnown() {
            AppConfigProvider.appConfig.LOG_KNOWN_SPELL = StudyLog.KnownSpell()
        }
    }

    val learningLog = LearningLog()

    inner class LearningLog {
        fun getItems(): List<LogQuestion> {
            return AppConfigProvider.appConfig.learningItems ?: emptyList()
        }

        fun updateItems(data: List<LogQuestion>) {
            AppConfigProvider.appConfig.learningItems = data
        }

        // Does nothing when every item is answered. The list is cleared when data contains the
        // position of the first unanswered item and that item is last; otherwise every item whose
        // vocId is in data is removed.
        fun removeSkippedItems(data: List<Int>) {
            val loggedItems = AppConfigProvider.appConfig.learningItems?.toMutableList() ?: mutableListOf()
            val firstNotFinishedQuestion = loggedItems.firstOrNull { logIt -> logIt.answer == null }
                ?: return

            val currentFinishedIndex = loggedItems.indexOf(firstNotFinishedQuestion)

            if (data.contains(currentFinishedIndex) &&
                currentFinishedIndex == loggedItems.lastIndex
            ) {
                AppConfigProvider.appConfig.learningItems = emptyList()
            } else {
                val newLoggedItems = loggedItems.filter {
                    !data.contains(it.vocId)
                }
                AppConfigProvider.appConfig.learningItems = newLoggedItems
            }
        }

        fun hasMixedCompletion(): Boolean {
            val items = AppConfigProvider.appConfig.learningItems ?: return false
            // True only when the list holds both answered and unanswered items.
            return items.any { it.answer != null } && items.any { it.answer == null }
        }
    }

    val reviewLog = ReviewLog()

    inner class ReviewLog {
        fun getItems(): List<LogQuestion> {
            // Returns an empty list when nothing is stored, so callers never receive null.
            return AppConfigProvider.appConfig.reviewItems ?: emptyList()
        }

        fun updateItems(data: List<LogQuestion>) {
            AppConfigProvider.appConfig.reviewItems = data
        }
    }
}
