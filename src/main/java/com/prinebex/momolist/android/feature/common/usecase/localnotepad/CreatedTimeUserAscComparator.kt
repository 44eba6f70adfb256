/*
 * Orders vocabulary by createdTimeByUser, earliest first, comparing the same field in the same way
 * as CreatedTimeAscComparator.
 */
package com.prinebex.momolist.android.feature.common.usecase.localnotepad

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class CreatedTimeUserAscComparator : Comparator<Vocabulary> {
    override fun compare(p0: Vocabulary, p1: Vocabulary): Int {
        return compareValues(
            p0.createdTimeByUser,
            p1.createdTimeByUser
        )
    }
}
