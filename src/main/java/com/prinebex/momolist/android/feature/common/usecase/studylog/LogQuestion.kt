/*
 * Holds a question's vocId, its option ids and an optional answer.
 */
package com.prinebex.momolist.android.feature.common.usecase.studylog

data class LogQuestion(
    val vocId: Int,
    val options: List<Int>,
    val answer: Answer?,
) {
    data class Answer(
        val selectVoc: Int?,
    )
}
