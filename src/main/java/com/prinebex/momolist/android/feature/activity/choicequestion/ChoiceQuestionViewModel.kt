/*
 * Runs a multiple-choice vocabulary quiz whose questions are rebuilt from a saved study log picked
 * by the source type, and keeps answers, wrong answers and each word's notepad and familiarity
 * status in step with local storage. The init block loads the log, resolves the logged ids to
 * local vocabularies and posts the first state. From then on, questions holds the whole quiz while
 * questionState holds a shown prefix of it that grows by one question whenever the last shown one
 * is answered. The same QuestionItem objects sit in questions, in the shown prefix and in
 * wrongQuestions, so changing an item through one list shows in the others. Wrong questions can
 * later be turned into a fresh quiz (checkInitialize) or offered as a selectable list for the
 * notepad, and saveStudyLogs writes the unfinished quiz back to the config so it can be resumed.
 */
package com.prinebex.momolist.android.feature.activity.choicequestion

import com.blankj.utilcode.util.StringUtils
import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.GetTaskResponse
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.extension.toIndexMap
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.feature.common.fragment.missionrewards.NoviceTaskManager
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.book.BookUseCase
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.pr.PronunciationUseCase
import com.prinebex.momolist.android.feature.common.usecase.studylog.LogQuestion
import com.prinebex.momolist.android.feature.common.usecase.studylog.StudyLogManager
import com.prinebex.momolist.android.feature.common.usecase.vocabulary.VocabularyUseCase
import com.prinebex.momolist.android.model.SourceType
import com.prinebex.momolist.android.model.api.TaskType
import com.prinebex.momolist.android.feature.activity.spelling.bean.NotifyType

class ChoiceQuestionViewModel @Keep constructor(
    application: Application,
    sourceType: SourceType,
) : BaseAndroidViewModel(application) {

    private val sourceType = sourceType

    /**
     * Loads and saves vocabularies and plans; every database write in this class goes through it.
     */
    private val choiceRepository = StudyRepository()

    /**
     * The shown state: its questions are a prefix of questions, in the same order, and its index
     * is the question in view.
     */
    val questionState = MutableLiveData<ChoiceQuestionState>()
    val finished = MutableLiveData<Boolean>()
    /**
     * The full quiz in order; the shown list is cut from its front and grows from it, so both
     * lists share indices.
     */
    val questions = mutableListOf<QuestionItem>()
    /**
     * Questions answered wrongly or marked wrong, holding the same objects as questions;
     * clearWrongQuestions and checkInitialize empty it.
     */
    val wrongQuestions = mutableListOf<QuestionItem>()
    /**
     * First is true once a backup has run; second is true when this run also set the study plan as
     * learned.
     */
    val buttonState = MutableLiveData<Pair<Boolean, Boolean>>()

    private val localNotepadUseCase = LocalNotepadUseCase()
    private val bookUseCase = BookUseCase()
    private val studyLogUseCase = StudyLogManager()
    private val backUpUseCase = BackUpUseCase()
    private val pronunciationUseCase = PronunciationUseCase()
    private val vocabularyUseCase = VocabularyUseCase()

    /**
     * The wrong list is filled before the full list, and the state is posted last, once both lists
     * are ready.
     */
    init {
        launchSafely {
            val newQuestions = fetchStudyLogQuestions()
            addWrongQuestions(newQuestions)
            addAllToQuestions(newQuestions)
            postQuestions(newQuestions)
        }
    }

    private fun addAllToQuestions(newQuestions: List<QuestionItem>) {
        questions.addAll(newQuestions)
    }

    /**
     * Read again on each access, so it returns whatever the study log manager holds at that
     * moment: List uses unfamiliarLog, UnfamiliarWords errorLog, FamiliarWords learningLog and
     * BookVoc reviewLog.
     */
    private val studyLogs: List<LogQuestion>
        get() = when (sourceType) {
            is SourceType.List<*> -> {
                studyLogUseCase.unfamiliarLog.getItems()
            }
            is SourceType.UnfamiliarWords -> {
                studyLogUseCase.errorLog.getItems()
            }
            is SourceType.FamiliarWords -> {
                studyLogUseCase.learningLog.getItems()
            }
            is SourceType.BookVoc -> {
                studyLogUseCase.reviewLog.getItems()
            }
        }

    /**
     * Builds questions from the log and then sets each word's known and unfamiliar flags for the
     * current source type.
     */
    private suspend fun fetchStudyLogQuestions(): List<QuestionItem> {
        val list = studyLogs
        val result = buildQuestionList(list)
        applyKnownStatus(result)
        return result
    }

    /**
     * Gathers the option ids of all logs into one distinct list, so a single repository call loads
     * every word the quiz needs.
     */
    private suspend fun buildQuestionList(logs: List<LogQuestion>): List<QuestionItem> {
        val questionOriginVocIds = mutableListOf<Int>()
        logs.forEach {
            questionOriginVocIds.addAll(it.options)
        }
        // Keyed by vocOriginId, which is the id that saveStudyLogs writes into the log for words,
        // options and selections.
        val questionLocalVocabularies = choiceRepository.loadVocabulariesByOriginIds(questionOriginVocIds.distinct())
            .associateBy { it.vocOriginId }
        return logs.map { question ->
            // keep the options in the order they were logged
            val optionOrder = question.options.toIndexMap()
            // optionOrder maps each logged id to its position, so sorting by it restores the
            // logged order; options [30, 10, 20] give the words for 30, 10, 20. Ids that did not
            // load are left out by filterKeys.
            val orderedOptions = questionLocalVocabularies
                .filterKeys { question.options.contains(it) }
                .toSortedMap(compareBy { optionOrder.getValue(it) })
                .map { it.value }
            // The question's own word must be among the loaded ones, or the !! fails. A logged
            // answer with no selected id, or one that did not load, keeps a null selection.
            QuestionItem(
                vocabulary = questionLocalVocabularies[question.vocId]!!,
                options = orderedOptions,
                answer = question.answer?.let {
                    QuestionItem.QuestionAnswer(
                        selected = it.selectVoc?.let { selectedLocalId ->
                            questionLocalVocabularies[selectedLocalId]
                        }
                    )
                }
            )
        }
    }

    /**
     * Both notepad lists are loaded before the branch, though FamiliarWords uses neither of them.
     */
    private suspend fun applyKnownStatus(questions: List<QuestionItem>) {
        val unfamiliarOriginIds = localNotepadUseCase.loadNotepadVocabularies().map { it.vocOriginId }
        val knownOriginIds = localNotepadUseCase.getFamiliarWords().map { it.vocOriginId }
        // List and UnfamiliarWords set every word as not known, FamiliarWords sets all as known
        // and not unfamiliar, and BookVoc reads both flags from the notepad lists.
        when (sourceType) {
            is SourceType.List<*> -> questions.forEach {
                it.vocabulary.isKnown = false
                it.vocabulary.isUnfamiliar = unfamiliarOriginIds.contains(it.vocabulary.vocOriginId)
            }

            is SourceType.UnfamiliarWords -> questions.forEach {
                it.vocabulary.isKnown = false
                it.vocabulary.isUnfamiliar = unfamiliarOriginIds.contains(it.vocabulary.vocOriginId)
            }

            is SourceType.FamiliarWords -> questions.forEach {
                it.vocabulary.isKnown = true
                it.vocabulary.isUnfamiliar = false
            }

            is SourceType.BookVoc -> questions.forEach {
                it.vocabulary.isKnown = knownOriginIds.contains(it.vocabulary.vocOriginId)
                it.vocabulary.isUnfamiliar = unfamiliarOriginIds.contains(it.vocabulary.vocOriginId)
            }
        }
    }

    private fun addWrongQuestions(newQuestions: List<QuestionItem>) {
        // A question counts as wrong only when it has an answer whose selection differs from its
        // word; a null selection counts as wrong, and an unanswered one does not.
        wrongQuestions.addAll(newQuestions.filter { it.answer?.let { answer -> answer.selected != it.vocabulary } ?: false })
    }

    /**
     * The fourth argument, here as in resetQuestions, is the pronunciation-mode flag.
     */
    private fun postQuestions(newQuestions: List<QuestionItem>) {
        // Shows every question up to and including the first unanswered one, so a resumed quiz
        // continues where it stopped.
        val questionIndex = indexOfUnanswered(newQuestions)
        questionState.value = ChoiceQuestionState(
            index = questionIndex,
            questions = newQuestions.take(questionIndex + 1).toMutableList(),
            notifyType = NotifyType.NotifyTypeRefresh,
            isPronunciationMode()
        )
    }

    /**
     * Answers [set, set, null, null] give 2, so three questions are shown. With all four answered,
     * indexOfFirst gives -1 and lastIndex 3 is used, so all four are shown. An empty list gives
     * -1.
     */
    private fun indexOfUnanswered(questionList: List<QuestionItem>): Int {
        val result = questionList.indexOfFirst { it.answer == null }
        return if (result == -1) questionList.lastIndex else result
    }

    val refreshed = MutableLiveData<Boolean>()
    val initialized = MutableLiveData<Boolean>()
    val taskData = MutableLiveData<GetTaskResponse.Task>()

    private val missionRewardsUseCase = NoviceTaskManager()

    /**
     * The wrong words offered for selection; only vocabularies is exposed, so changes come through
     * toggleSelected, toggleAllSelected, clearSelectable and loadQuestionsAgain.
     */
    private val selectableVocabularies = MutableLiveData<List<Vocabulary>>()

    val vocabularies: LiveData<List<Vocabulary>> = selectableVocabularies

    val readyState = MutableLiveData<Boolean>()

    /**
     * Stops checkInitialize from starting a second rebuild while one is running.
     */
    private var initializing: Boolean = false

    /**
     * Matches by vocId and copies the new interpretation into the question's word, into the
     * matching option, and into the selected answer when that is the same word.
     */
    private fun syncVocabularyToQuestion(question: QuestionItem, newVoc: Vocabulary) {
        val isCurrent = newVoc.vocId == question.vocabulary.vocId
        if (isCurrent) {
            question.vocabulary.interpretation = newVoc.interpretation
        }
        question.options.find { newVoc.vocId == it.vocId }?.interpretation = newVoc.interpretation
        if (newVoc.vocId == question.answer?.selected?.vocId) {
            question.answer?.selected?.interpretation = newVoc.interpretation
        }
    }

    /**
     * Marks the current index as changed and sets the same object again, so observers are told
     * even though no new state was made.
     */
    fun refreshQuestionState() {
        val state = questionState.value
        state?.let {
            it.notifyChange(NotifyType.NotifyTypeChanged(it.index))
        }
        questionState.value = state
    }

    // reloads the options of the current question and syncs their interpretations
    fun refreshCurrentOptions() {
        launchSafely {
            val state = questionState.value ?: return@launchSafely
            val loaded = choiceRepository.loadVocabulariesByOriginIds(
                state.questions[state.index].options.map { it.vocOriginId }
            )
            // Each loaded option is synced into a matching wrong question, into the full-list
            // question when it is that question's word, and into the shown question.
            loaded.forEach { voc ->
                wrongQuestions.find { voc.vocId == it.vocabulary.vocId }?.let {
                    syncVocabularyToQuestion(it, voc)
                }
                if (voc.vocId == questions[state.index].vocabulary.vocId) {
                    syncVocabularyToQuestion(questions[state.index], voc)
                }
                // toMutableList copies only the list; the element is the same QuestionItem, so the
                // sync reaches the shown question.
                syncVocabularyToQuestion(questionState.value!!.questions.toMutableList()[state.index], voc)
            }
            refreshQuestionState()
        }
    }

    /**
     * The list object is changed in place and set again to notify observers; a null list is set
     * back as null.
     */
    fun toggleSelected(position: Int) {
        val list = vocabularies.value
        if (list != null) {
            list[position].isSelect = !list[position].isSelect
        }
        selectableVocabularies.value = list
    }

    /**
     * The full-list item gets only the click count, while the shown item gets the whole
     * vocabulary; the new values are then saved in the background.
     */
    private fun updateVocabularyAt(index: Int, voc: Vocabulary) {
        questions[index].vocabulary.clicks = voc.clicks
        val state = questionState.value!!
        state.questions[index].updateVocabulary(voc)
        state.notifyChange(NotifyType.NotifyTypeSet)
        state.pendingNext = false
        questionState.value = state
        launchSafely {
            choiceRepository.updateVocabularies(listOf(voc))
        }
    }

    /**
     * Words already in the notepad are left out, so only newly selected words are added.
     */
    fun saveSelectedToNotepad() {
        launchSafely {
            val voc = vocabularies.value ?: return@launchSafely
            localNotepadUseCase.addToNotepad(voc.filter { !it.isUnfamiliar && it.isSelect }.map { it.vocOriginId })
        }
    }

    /**
     * Requests out of range, or for a question that already has an answer, are ignored, so a
     * question is answered once.
     */
    fun selectOption(questionIndex: Int, optionIndex: Int) {
        val state = questionState.value ?: return
        val displayedQuestion = state.questions.getOrNull(questionIndex) ?: return
        val option = displayedQuestion.options.getOrNull(optionIndex) ?: return
        if (displayedQuestion.isAnswered()) {
            return
        }

        // Answering the last shown question reveals the next one from the full list; nothing is
        // added once the full list is used up.
        if (state.questions.size <= questionIndex + 1) {
            questions.getOrNull(questionIndex + 1)?.let {
                state.questions.add(it)
            }
        }

        state.questions[questionIndex] = displayedQuestion.apply {
            answer = QuestionItem.QuestionAnswer(option)
            // Whether the answer is right decides which config flag may lower or raise the word's
            // unfamiliarity; a wrong question joins wrongQuestions once.
            if (isCorrect()) {
                if (AppConfigProvider.appConfig.chooseRightMinusMarker) {
                    vocabulary.minusUnfamiliarity()
                }
            } else {
                if (AppConfigProvider.appConfig.chooseErrorPlusMarker) {
                    vocabulary.plusUnfamiliarity()
                }
                if (!wrongQuestions.contains(this)) {
                    wrongQuestions.add(this)
                }
            }
        }

        state.notifyChange(NotifyType.NotifyTypeChanged(questionIndex))
        state.pendingNext = false
        // The finished check uses the state's current index, not the answered index.
        if (state.index == questions.lastIndex) {
            finished.value = true
        }
        questionState.value = state
        // The changed vocabulary, including any new unfamiliarity, is saved after the state has
        // been posted.
        launchSafely {
            questionState.value?.questions?.getOrNull(questionIndex)?.vocabulary?.let {
                choiceRepository.updateVocabularies(listOf(it))
            }
        }
    }

    /**
     * Counts every question not in wrongQuestions as correct: 10 questions with 3 wrong give 70.0,
     * and unanswered ones count as correct.
     */
    val progressPercent: Double
        get() {
            val total = questions.size
            val correct = total - wrongQuestions.size
            return correct.toDouble() / total.toDouble() * 100
        }

    /**
     * False when there is no state or the current index is outside the shown list.
     */
    fun hasAnsweredCurrent(): Boolean {
        val state = questionState.value ?: return false
        return state.questions.getOrNull(state.index)?.answer != null
    }

    fun isOnLastShownQuestion(): Boolean {
        val index = questionState.value!!.index
        return index == questionState.value!!.questions.lastIndex
    }

    /**
     * True in pronunciation mode when the last shown question is in view and still has no answer.
     */
    fun shouldShowNext() = isPronunciationMode() && isOnLastShownQuestion() && !hasAnsweredCurrent()

    /**
     * questionMode is stored as an enum ordinal: Pronunciation mode counts, and so does Spelling
     * when changeWordPronunciation is set.
     */
    fun isPronunciationMode() =
        AppConfigProvider.appConfig.questionMode == QuestionMode.Pronunciation.ordinal
                || (AppConfigProvider.appConfig.questionMode == QuestionMode.Spelling.ordinal
                && AppConfigProvider.appConfig.changeWordPronunciation)

    fun clearWrongQuestions() {
        wrongQuestions.clear()
    }

    fun clearSelectable() {
        selectableVocabularies.value = mutableListOf()
    }

    fun playVocabulary(voc: Vocabulary) {
        launchSafely {
            pronunciationUseCase.playVocabulary(voc, AppConfigProvider.appConfig.pronunciationType)
        }
    }

    /**
     * Plays the word of the current question, reading it through currentQuestion, which needs
     * questionState to be set.
     */
    fun playCurrentVocabulary(onPlayListener: SoundPlayListener?) {
        launchSafely {
            pronunciationUseCase.playVocabulary(currentQuestion.vocabulary, AppConfigProvider.appConfig.pronunciationType, onPlayListener)
        }
    }

    /**
     * The callback gets the updated vocabulary and writes it into the question that was current
     * when the call began, since index is read first.
     */
    fun editCurrentVocabulary() {
        val index = questionState.value!!.index
        val item = questionState.value!!.questions[index].vocabulary
        vocabularyUseCase.increaseUnfamiliarity(item) {
            updateVocabularyAt(index, it)
        }
    }

    fun reduceCurrentUnfamiliarity() {
        val index = questionState.value!!.index
        val item = questionState.value!!.questions[index].vocabulary
        vocabularyUseCase.decreaseUnfamiliarity(item) {
            updateVocabularyAt(index, it)
        }
    }

    /**
     * Fails through !! if no state has been posted yet.
     */
    val currentQuestion: QuestionItem
        get() {
            val current = questionState.value!!
            return current.current
        }

    /**
     * Clearing answers on the shared objects also clears them in wrongQuestions; the quiz then
     * starts again with only the first question shown.
     */
    fun resetQuestions() {
        if (questions.isEmpty()) {
            return
        }

        questions.forEach {
            it.answer = null
        }
        questionState.value = ChoiceQuestionState(
            index = 0,
            questions = questions.take(1).toMutableList(),
            notifyType = NotifyType.NotifyTypeRefresh,
            pendingNext = isPronunciationMode()
        )
    }

    /**
     * If any word is unselected all become selected, otherwise all are deselected: [on, off] gives
     * [on, on], and [on, on] gives [off, off].
     */
    fun toggleAllSelected() {
        val voc = vocabularies.value ?: return
        val select = voc.any { !it.isSelect }
        voc.forEach { it.isSelect = select }
        selectableVocabularies.value = voc
    }

    /**
     * Saves a log of the full quiz with any answers given so far; 5 questions with 3 shown and 2
     * answered give 5 entries, 2 of them with answers.
     */
    fun saveStudyLogs() {
        val state = questionState.value ?: return

        // Not started means only the first question is shown and it has no answer.
        val notStarted = state.questions.size == 1 && state.questions.firstOrNull()?.answer == null
        // Finished means the whole quiz is shown and every question has an answer.
        val allAnswered = state.questions.size == questions.size && state.questions.all { it.answer != null }
        // nothing to resume: an empty log is saved
        val logs = if (notStarted || allAnswered) {
            emptyList()
        } else {
            questions.map { question ->
                LogQuestion(
                    vocId = question.vocabulary.vocOriginId,
                    options = question.options.map { it.vocOriginId },
                    answer = question.answer?.let { answer ->
                        LogQuestion.Answer(answer.selected?.vocOriginId)
                    },
                )
            }
        }
        saveQuestionLogs(logs)
    }

    /**
     * Each source type writes to its own config entry; BookVoc logs are not stored.
     */
    private fun saveQuestionLogs(logs: List<LogQuestion>) {
        when (sourceType) {
            is SourceType.List<*> -> {
                AppConfigProvider.appConfig.unfamiliarItems = logs
                // The question in view, which the list's 选择题 reads to offer to continue.
                AppConfigProvider.appConfig.unfamiliarIndex = questionState.value?.index ?: -1
            }
            is SourceType.UnfamiliarWords -> {
                AppConfigProvider.appConfig.errorItems = logs
            }
            is SourceType.FamiliarWords -> {
                AppConfigProvider.appConfig.learningItems = logs
            }
            else -> {}
        }
    }

    /**
     * Works like a wrong answer in selectOption: reveals the next question if needed, marks this
     * one wrong, may raise its unfamiliarity, adds it to wrongQuestions once and saves the word.
     */
    fun markCurrentWrong() {
        questionState.value?.also { state ->
            val question = state.questions.getOrNull(state.index) ?: return
            if (question.isAnswered()) {
                return
            }
            if (state.questions.size <= state.index + 1) {
                questions.getOrNull(state.index + 1)?.let {
                    state.questions.add(it)
                }
            }

            state.questions[state.index] = question.apply {
                markWrong()
                if (AppConfigProvider.appConfig.chooseErrorPlusMarker) {
                    vocabulary.plusUnfamiliarity()
                }
                if (!wrongQuestions.contains(this)) {
                    wrongQuestions.add(this)
                }
            }

            // As in selectOption, the finished check uses the state's current index.
            if (state.index == questions.lastIndex) {
                finished.value = true
            }

            launchSafely {
                choiceRepository.updateVocabularies(listOf(state.questions[state.index].vocabulary))
            }
        }
    }

    // [SPELL] 将一个单词从选择题中移除
    fun addCurrentToFamiliar() {
        launchSafely {
            val state = questionState.value!!
            val currentIndex = state.index
            val currentQuestion = state.questions[currentIndex]
            // The same list as the questions property, so removals here change the full quiz.
            val questions = this@ChoiceQuestionViewModel.questions
            // The same list object as the shown state's questions, not a copy.
            val questionsToBeSpelled = questionState.value!!.questions

            // The word is marked as known and dropped from the unfamiliar log before the quiz
            // lists change.
            localNotepadUseCase.markAsKnown(listOf(currentQuestion.vocabulary.vocOriginId))
            studyLogUseCase.unfamiliarLog.removeUnfamiliar(currentQuestion.vocabulary.vocOriginId)

            when {
                // [SPELL] 如果对应的列表只有一个，则直接判定为结束并退出
                questions.size == 1 -> {
                    showSpellFinishMessage()
                    saveStudyPlanAndBackup()
                }
                // not the last shown question: drop it, the next one moves into its place
                currentIndex < questionsToBeSpelled.lastIndex -> {
                    // Both lists drop the same index, which works because the shown list is a
                    // prefix of the full list; with 5 questions, 4 shown and index 1, both lists
                    // shift down and the old index 2 comes into view.
                    this@ChoiceQuestionViewModel.wrongQuestions.remove(questions[currentIndex])
                    questions.removeAt(currentIndex)
                    val current = questionState.value
                    current?.let {
                        it.index = currentIndex
                        it.questions.removeAt(currentIndex)
                        it.notifyChange(NotifyType.NotifyTypeRemoved(currentIndex))
                        it.pendingNext = false
                    }
                    questionState.value = current
                }
                // last shown question with more questions left: show the next question in its place
                questionsToBeSpelled.size < questions.size -> {
                    this@ChoiceQuestionViewModel.wrongQuestions.remove(questions[currentIndex])
                    questions.removeAt(currentIndex)
                    val current = questionState.value
                    current?.let {
                        it.index = currentIndex
                        // After removeAt the next unshown question has moved into currentIndex;
                        // with 5 questions, 3 shown and index 2, the old fourth question fills
                        // slot 2.
                        it.questions[currentIndex] = questions[currentIndex]
                        it.notifyChange(NotifyType.NotifyTypeChanged(currentIndex))
                        it.pendingNext = shouldShowNext()
                    }
                    questionState.value = current
                }
                // last question overall: go back to the previous one and finish
                questionsToBeSpelled.size == questions.size -> {
                    this@ChoiceQuestionViewModel.wrongQuestions.remove(questions[currentIndex])
                    questions.removeAt(currentIndex)
                    val current = questionState.value
                    current?.let {
                        // With 3 questions all shown and index 2 removed, the view steps back to
                        // index 1 and the quiz ends.
                        it.index = currentIndex - 1
                        it.questions.removeAt(currentIndex)
                        it.notifyChange(NotifyType.NotifyTypeRemoved(currentIndex))
                        it.pendingNext = false
                    }
                    questionState.value = current

                    finished.value = true
                }
                else -> {
                    throw NullPointerException()
                }
            }
            // Shown after any branch; in the single-question branch the quiz lists are left
            // unchanged.
            showToastRes(R.string.label_has_add_to_familiar_words)
        }
    }

    /**
     * Adds the word to the notepad or removes it depending on its flag, then sets the flag on the
     * current shown question to the opposite of what it was.
     */
    fun toggleCurrentUnfamiliar() {
        launchSafely {
            val current = questionState.value!!
            val voc = current.questions[current.index].vocabulary
            if (voc.isUnfamiliar) {
                localNotepadUseCase.removeFromNotepad(listOf(voc.vocOriginId))
            } else {
                localNotepadUseCase.addToNotepad(listOf(voc.vocOriginId))
            }
            val nowUnfamiliar = !voc.isUnfamiliar
            val state = questionState.value
            state?.let {
                it.questions[questionState.value!!.index].vocabulary.isUnfamiliar = nowUnfamiliar
                it.notifyChange(NotifyType.NotifyTypeSet)
                it.pendingNext = false
            }
            questionState.value = state
            showToastRes(if (nowUnfamiliar) R.string.label_has_add_to_unfamiliar_words else R.string.label_has_remove_from_unfamiliar_words)
        }
    }

    /**
     * Completes the task of the given type and posts the task that comes back.
     */
    fun loadTask(taskType: TaskType) {
        launchSafely {
            val task = missionRewardsUseCase.completeTask(taskType)
            taskData.value = task
        }
    }

    /**
     * Runs only when there are wrong questions and no rebuild is under way.
     */
    fun checkInitialize() {
        if (!initializing && wrongQuestions.isNotEmpty()) {
            initializing = true
            launchSafely {
                try {
                    showLoadingMessage(StringUtils.getString(R.string.label_initializing_wrong_book))
                    val createdQuestions = createQuestions()
                    if (createdQuestions.isNotEmpty()) {
                        // Only a non-empty result replaces the quiz: the full list is swapped,
                        // wrongQuestions is cleared, and resetQuestions shows the first new
                        // question.
                        questions.clear()
                        questions.addAll(createdQuestions)
                        clearWrongQuestions()
                        resetQuestions()
                        initialized.value = true
                    }
                    dismissLoading()
                } finally {
                    // Reset in finally, so a failed rebuild does not block later calls.
                    initializing = false
                }
            }
        }
    }

    /**
     * Each wrong word becomes a new unanswered question; the words are shuffled, and their option
     * lists too.
     */
    private suspend fun createQuestions(): List<QuestionItem> {
        val wrongList: List<Vocabulary> = wrongQuestions.map { it.vocabulary }
        if (wrongList.isEmpty()) return emptyList()
        val inBook = bookUseCase.loadBookVocabularies(AppConfigProvider.appConfig.currentBookId)
        val inNotepad = localNotepadUseCase.loadNotepadVocabularies()
        // Distractors come from the current book and the notepad; fewer than 3 other words gives
        // fewer options, such as 2 distractors plus the word for 3 in all.
        val data = inBook + inNotepad

        // three random distractors plus the word itself, in random order
        return wrongList.shuffled()
            .map { voc ->
                val options = data.filter { it.vocId != voc.vocId }.shuffled().take(3).toMutableList()
                options.add(voc)
                options.shuffle()
                QuestionItem(voc, options, null)
            }
    }

    /**
     * Refreshes the wrong words through the notepad use case, publishes them as the selectable
     * list, and sets readyState.
     */
    fun loadQuestionsAgain() {
        launchSafely {
            val vocabMutable = wrongQuestions.map { it.vocabulary }.toMutableList()
            val data = localNotepadUseCase.refreshVocabularies(vocabMutable).map {
                // words already in the notepad start out selected
                it.isSelect = it.isUnfamiliar
                it
            }
            selectableVocabularies.value = data
            readyState.value = true
        }
    }

    // reloads the vocabularies of the wrong questions and syncs their interpretations
    fun refreshWrongQuestions() {
        // Loads the wrong words again by origin id and syncs each loaded word's interpretation
        // into its matching wrong question before posting refreshed.
        launchSafely {
            val loaded = choiceRepository.loadVocabulariesByOriginIds(
                wrongQuestions.map { it.vocabulary.vocOriginId }
            )
            loaded.forEach { voc ->
                wrongQuestions.find { voc.vocId == it.vocabulary.vocId }?.let {
                    syncVocabularyToQuestion(it, voc)
                }
            }
            refreshed.value = true
        }
    }

    /**
     * Picks the finish message by source type; for List it names the learning list, or uses an
     * empty name when the list is not found.
     */
    private fun showSpellFinishMessage() {
        launchSafely {
            val message = when (sourceType) {
                is SourceType.List<*> -> {
                    val list = choiceRepository.loadVocListsByPlanIds(listOf(AppConfigProvider.appConfig.learningListId)).firstOrNull()
                    BaseApplication.application.getString(R.string.format_choice_question_finish, list?.listName ?: "")
                }
                is SourceType.FamiliarWords -> {
                    BaseApplication.application.getString(R.string.label_familiar_words_book_spell_finish)
                }
                is SourceType.UnfamiliarWords -> {
                    BaseApplication.application.getString(R.string.label_unfamiliar_words_book_spell_finish)
                }
                is SourceType.BookVoc -> {
                    BaseApplication.application.getString(R.string.label_spell_finished)
                }
            }
            showToast(message)
        }
    }

    /**
     * For List sources a plan not yet learned is set as learned with a backup time, and isNew
     * records this for buttonState.
     */
    fun saveStudyPlanAndBackup() {
        launchSafely {
            var isNew = false
            if (sourceType is SourceType.List<*>) {
                val planId = AppConfigProvider.appConfig.learningListId
                val plan = choiceRepository.loadPlan(planId)
                if (plan != null && !plan.isLearned) {
                    // The backup time is the Date header of the server's response in milliseconds,
                    // or 0 when the header is missing.
                    val serverTime = choiceRepository.fetchSystemAlive().headers().getDate("date")
                    val newPlan = plan.copy(isLearned = true, backUpTime = serverTime?.time ?: 0L)
                    choiceRepository.updatePlan(newPlan)
                    isNew = true
                }
            }
            showLoadingMessage(BaseApplication.application.getString(R.string.label_backuping))

            // When the book is new to the server a backup-failure event is shown and nothing is
            // backed up; otherwise the backup runs and buttonState is posted.
            if (backUpUseCase.isBookNewToServer()) {
                showBackUpFailEvent()
            } else {
                backUpUseCase.backUpWithType()
                buttonState.value = true to isNew
            }

            dismissLoading()
        }
    }
}
