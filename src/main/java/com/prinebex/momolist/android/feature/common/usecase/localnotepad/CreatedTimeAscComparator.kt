/*
 * Sorts vocabulary by createdTimeByUser in ascending order, so the earliest entry comes first;
 * equal times compare as equal.
 */
package com.prinebex.momolist.android.feature.common.usecase.localnotepad

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class CreatedTimeAscComparator : Comparator<Vocabulary> {
    override fun compare(p0: Vocabulary, p1: Vocabulary): Int {
        return compareValues(
            p0.createdTimeByUser,
            p1.createdTimeByUser
        )
    }
}
