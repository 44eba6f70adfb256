/*
 * Session state that the choice-question screen changes in place; a copy made with copy shares the
 * same questions list.
 */
package com.prinebex.momolist.android.feature.activity.choicequestion

import com.prinebex.momolist.android.feature.activity.spelling.bean.NotifyType

/**
 * The questions shown so far, the one in view, how the pages must be notified of the last change,
 * and whether the next question shows on its own once this one is answered.
 */
data class ChoiceQuestionState(
    var index: Int,
    val questions: MutableList<QuestionItem>,
    var notifyType: NotifyType,
    var pendingNext: Boolean,
) {
    /**
     * Throws on an empty list or an out-of-range index.
     */
    val current: QuestionItem get() = questions[index]

    fun notifyChange(type: NotifyType) {
        notifyType = type
    }
}
