/*
 * Orders vocabulary by click count, fewest first; ties return 0, so a stable sort keeps their
 * prior order.
 */
package com.prinebex.momolist.android.feature.common.usecase.localnotepad

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class ClicksAscComparator : Comparator<Vocabulary> {

    override fun compare(p0: Vocabulary, p1: Vocabulary): Int {
        return compareValues(
            p0.clicks,
            p1.clicks
        )
    }
}
