/*
 * Sorts vocabulary by the rank that originRanks gives each vocOriginId, lowest rank first.
 */
package com.prinebex.momolist.android.feature.common.usecase.localnotepad

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class OriginRankAscAltComparator(
    private val originRanks: Map<Int, Int>
) : Comparator<Vocabulary> {
    override fun compare(p0: Vocabulary, p1: Vocabulary): Int {
        // Unmapped origins count as 0, so with the map {7 to 2}, origin 9 sorts before origin 7.
        val vocOriginOrder0 = originRanks[p0.vocOriginId] ?: 0
        val vocOriginOrder1 = originRanks[p1.vocOriginId] ?: 0
        return compareValues(
            vocOriginOrder0,
            vocOriginOrder1
        )
    }
}
