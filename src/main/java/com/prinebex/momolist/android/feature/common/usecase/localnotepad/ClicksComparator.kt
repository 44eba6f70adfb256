/*
 * Sorts vocabulary by ascending click count, exactly as ClicksAscComparator does; reverse it to
 * put the most-clicked first.
 */
package com.prinebex.momolist.android.feature.common.usecase.localnotepad

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class ClicksComparator : Comparator<Vocabulary> {

    override fun compare(p0: Vocabulary, p1: Vocabulary): Int {
        return compareValues(
            p0.clicks,
            p1.clicks
        )
    }
}
