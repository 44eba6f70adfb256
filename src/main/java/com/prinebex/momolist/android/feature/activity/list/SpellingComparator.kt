/*
 * Orders vocabularies alphabetically by spelling, ignoring case, so "Apple" and "apple" compare
 * equal.
 */
package com.prinebex.momolist.android.feature.activity.list

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import java.util.Comparator
import java.util.Locale

class SpellingComparator : Comparator<Vocabulary> {

    override fun compare(o1: Vocabulary, o2: Vocabulary): Int {
        // The fixed English locale keeps lowercasing independent of the device locale, such as
        // Turkish dotted and dotless i.
        val spell1 = o1.spelling.lowercase(Locale.ENGLISH)
        val spell2 = o2.spelling.lowercase(Locale.ENGLISH)
        return compareValues(spell1, spell2)
    }

}
