package com.prinebex.momolist.android.feature.activity.choicequestion

// Compares option ids by their index; an id without an index compares as equal.
class OptionOrderComparator(private val optionIdToIndex: Map<Int, Int>) : (Int, Int) -> Int {
    /**
     * If only the second id lacks an index, it counts as index 0.
     */
    override operator fun invoke(optionId: Int, otherOptionId: Int) =
            optionIdToIndex[optionId]?.compareTo(optionIdToIndex[otherOptionId] ?: 0) ?: 0
}
