/*
 * Orders vocabulary by createdTimeByUser, latest first, by negating both times before comparing;
 * for 100 and 200 it returns a positive value, which places 200 first.
 */
package com.prinebex.momolist.android.feature.common.usecase.localnotepad

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class CreatedTimeUserDescComparator : Comparator<Vocabulary> {
    override fun compare(vocabulary0: Vocabulary, vocabulary1: Vocabulary): Int {
        return compareValues(
            -vocabulary0.createdTimeByUser,
            -vocabulary1.createdTimeByUser
        )
    }
}
