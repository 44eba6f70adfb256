/*
 * Sorts vocabularies by user creation time, largest first; swapping the arguments reverses the
 * order, so 200 comes before 100.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class CreatedTimeComparator : Comparator<Vocabulary> {
    override fun compare(
        vocabulary1: Vocabulary,
        vocabulary2: Vocabulary
    ): Int =
        compareValues(vocabulary2.createdTimeByUser, vocabulary1.createdTimeByUser)
}
