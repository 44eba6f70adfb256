/*
 * Orders vocabularies by their vocId's position in the map; ids absent from it compare as null and
 * sort first.
 */
package com.prinebex.momolist.android.feature.activity.list.query.history

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class VocIndexComparator(val indexes: Map<String, Int>) : Comparator<Vocabulary> {
    override fun compare(o1: Vocabulary, o2: Vocabulary): Int {
        return compareValues(indexes[o1.vocId], indexes[o2.vocId])
    }

}
