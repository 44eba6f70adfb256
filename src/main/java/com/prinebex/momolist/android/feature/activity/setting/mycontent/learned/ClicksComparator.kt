/*
 * Sorts vocabularies by clicks, highest first, because the arguments are swapped: 9 clicks sorts
 * before 4.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class ClicksComparator : Comparator<Vocabulary> {
    override fun compare(
        vocabulary1: Vocabulary,
        vocabulary2: Vocabulary
    ): Int = compareValues(vocabulary2.clicks, vocabulary1.clicks)
}
