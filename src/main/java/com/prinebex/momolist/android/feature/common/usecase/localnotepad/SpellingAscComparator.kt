/*
 * Orders vocabulary by spelling, ignoring case.
 */
package com.prinebex.momolist.android.feature.common.usecase.localnotepad

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import java.util.Locale

class SpellingAscComparator : Comparator<Vocabulary> {
    override fun compare(p0: Vocabulary, p1: Vocabulary): Int {
        // Lowercasing under a fixed English locale makes "Apple" and "apple" compare equal, and
        // both precede "banana" whatever the device locale.
        val p0Spelling = p0.spelling.lowercase(Locale.ENGLISH)
        val p1Spelling = p1.spelling.lowercase(Locale.ENGLISH)
        return compareValues(
            p0Spelling,
            p1Spelling
        )
    }
}
