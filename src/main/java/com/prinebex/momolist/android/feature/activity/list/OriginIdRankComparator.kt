/*
 * Orders vocabularies by the rank mapped to their vocOriginId. A missing or null rank sorts first,
 * because compareValues places null before any value.
 */
package com.prinebex.momolist.android.feature.activity.list

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import java.util.Comparator

class OriginIdRankComparator(private val rank: Map<Int, Int?>): Comparator<Vocabulary> {
    override fun compare(a: Vocabulary, b: Vocabulary): Int = compareValues(rank[a.vocOriginId], rank[b.vocOriginId])

}
