/*
 * Orders group pairs by their group name alone, in natural string order, and ignores the
 * vocabulary lists they carry.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords.filter

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class GroupNameComparator : Comparator<Pair<String, List<Vocabulary>>> {
    override fun compare(p0: Pair<String, List<Vocabulary>>, p1: Pair<String, List<Vocabulary>>): Int {
        return compareValues(p0.first, p1.first)
    }

}
