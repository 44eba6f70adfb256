/*
 * Orders vocabulary by ascending rank, looked up per vocOriginId in originRanks; the code matches
 * OriginRankAscAltComparator.
 */
package com.prinebex.momolist.android.feature.common.usecase.localnotepad

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class OriginRankAscComparator(
    private val originRanks: Map<Int, Int>
) : Comparator<Vocabulary> {
    override fun compare(p0: Vocabulary, p1: Vocabulary): Int {
        // A missing origin defaults to rank 0, which places it ahead of any entry with a positive
        // rank.
        val vocOriginOrder0 = originRanks[p0.vocOriginId] ?: 0
        val vocOriginOrder1 = originRanks[p1.vocOriginId] ?: 0
        return compareValues(
            vocOriginOrder0,
            vocOriginOrder1
        )
    }
}
