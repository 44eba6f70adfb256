/*
 * Orders vocabularies by the integer their vocOriginId maps to. compareValues treats a missing
 * entry as null, so those vocabularies sort before all mapped ones.
 */
package com.prinebex.momolist.android.feature.common.service.hear

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class VocOriginComparator(
    private val map: Map<Int, Int>
): Comparator<Vocabulary> {
    override fun compare(first: Vocabulary, second: Vocabulary): Int {
        return compareValues(
            map[first.vocOriginId],
            map[second.vocOriginId]
        )
    }

}
