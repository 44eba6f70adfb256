/*
 * Orders vocabularies by the index their vocOriginId maps to. compareValues puts ids that are
 * missing from the map, or mapped to null, before all others.
 */
package com.prinebex.momolist.android.feature.activity.exportpdf

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class OriginIdComparator(
    private val map: Map<Int, Int?>
) : Comparator<Vocabulary> {

    override fun compare(vocabulary: Vocabulary, vocabulary2: Vocabulary): Int {
        val index1 = map[vocabulary.vocOriginId]
        val index2 = map[vocabulary2.vocOriginId]
        return compareValues(index1, index2)
    }
}
