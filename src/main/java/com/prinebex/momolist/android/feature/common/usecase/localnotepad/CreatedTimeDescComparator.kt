/*
 * Sorts vocabulary newest first by comparing negated createdTimeByUser values; for example, times
 * 5 and 9 become -5 and -9, which puts 9 ahead.
 */
package com.prinebex.momolist.android.feature.common.usecase.localnotepad

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class CreatedTimeDescComparator : Comparator<Vocabulary> {

    override fun compare(p0: Vocabulary, p1: Vocabulary): Int {
        return compareValues(
            -p0.createdTimeByUser,
            -p1.createdTimeByUser
        )
    }
}
