/*
 * Sealed hierarchy of challenge lengths, each variant carrying a default list of stage day counts,
 * created from a day number by the companion factory.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

sealed class ChallengeType {
    abstract val stages: List<Int>

    data class Day7(
        override val stages: List<Int> = listOf(3, 5, 7)
    ) : ChallengeType()

    data class Day14(
        override val stages: List<Int> = listOf(3, 7, 14)
    ) : ChallengeType()

    data class Day30(
        override val stages: List<Int> = listOf(7, 14, 30)
    ) : ChallengeType()

    data class UndefineDay(
        override val stages: List<Int> = listOf()
    ) : ChallengeType()

    companion object {
        // Only 7, 14 or 30 match a variant; any other day, such as 10, yields UndefineDay with an
        // empty stage list.
        fun getChallengeType(day: Int) =
            when (day) {
                7 -> Day7()
                14 -> Day14()
                30 -> Day30()
                else -> UndefineDay()
            }
    }
}
