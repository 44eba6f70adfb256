/*
 * Keeps one question's answer state in place. isCorrect compares vocIds rather than objects, so a
 * reloaded copy of the same word still counts.
 */
package com.prinebex.momolist.android.feature.activity.choicequestion

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

/**
 * One choice question: the word asked, its options (the word among them) and the answer once
 * given; a null answer means unanswered.
 */
data class QuestionItem(
    var vocabulary: Vocabulary,
    val options: List<Vocabulary>,
    var answer: QuestionAnswer?,
) {
    /**
     * The option picked; null when the question was skipped without a pick.
     */
    data class QuestionAnswer(val selected: Vocabulary?)

    /**
     * A skipped question also counts as answered, because markWrong stores an answer with a null
     * pick.
     */
    fun isAnswered(): Boolean = answer != null

    /** The pick is the word asked. */
    fun isCorrect(): Boolean = answer?.selected?.vocId == vocabulary.vocId

    /** Answers the question as wrong, without a pick. */
    fun markWrong() {
        answer = QuestionAnswer(null)
    }

    /**
     * Swaps in a fresh copy of the word; the options and the answer stay as they were.
     */
    fun updateVocabulary(voc: Vocabulary) {
        vocabulary = voc
    }
}
