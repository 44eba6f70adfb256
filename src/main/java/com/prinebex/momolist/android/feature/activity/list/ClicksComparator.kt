/*
 * Orders vocabularies by clicks, highest first: compareValues gets o2 before o1, so an entry with
 * 5 clicks sorts ahead of one with 2.
 */
package com.prinebex.momolist.android.feature.activity.list

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import java.util.Comparator

class ClicksComparator : Comparator<Vocabulary> {

    override fun compare(o1: Vocabulary, o2: Vocabulary): Int {
        return compareValues(o2.clicks, o1.clicks)
    }

}
