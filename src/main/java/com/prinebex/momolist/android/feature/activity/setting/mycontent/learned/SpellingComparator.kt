/*
 * Sorts vocabularies alphabetically by spelling without regard to case.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import java.util.Locale

class SpellingComparator : Comparator<Vocabulary> {
    override fun compare(
        vocabulary1: Vocabulary,
        vocabulary2: Vocabulary
    ): Int {
        // A fixed English locale makes lowercasing independent of the device's locale, so "Apple"
        // and "apple" always compare as equal.
        val spelling1 = vocabulary1.spelling.lowercase(Locale.ENGLISH)
        val spelling2 = vocabulary2.spelling.lowercase(Locale.ENGLISH)
        return compareValues(spelling1, spelling2)
    }
}
