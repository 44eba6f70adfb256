/*
 * Orders vocabularies by where their vocId first appears in the pair's second list. Ids not in the
 * list get -1 and sort before every listed entry, and each comparison scans the list twice.
 */
package com.prinebex.momolist.android.feature.activity.list

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import java.util.Comparator

class ListPositionComparator(
    private val pair:Pair<*,List<Vocabulary>>
) : Comparator<Vocabulary> {

    override fun compare(lhs: Vocabulary, rhs: Vocabulary): Int {
        val vocStringList = pair.second
        val aPos = vocStringList.indexOfFirst { it.vocId == lhs.vocId }
        val bPos = vocStringList.indexOfFirst { it.vocId == rhs.vocId }
        return compareValues(aPos, bPos)
    }

}
