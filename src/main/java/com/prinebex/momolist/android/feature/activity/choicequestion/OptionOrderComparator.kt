package com.prinebex.momolist.android.feature.activity.choicequestion

// Compares option ids by their index; an id without an index counts as index 0.
class OptionOrderComparator(private val optionIdToIndex: Map<Int, Int>) : (Int, Int) -> Int {
    /**
     * An id that lacks an index counts as index 0.
     */
    override operator fun invoke(optionId: Int, otherOptionId: Int) =
            (optionIdToIndex[optionId] ?: 0).compareTo(optionIdToIndex[otherOptionId] ?: 0)
}
