/*
 * Orders group pairs only by their string key and ignores the word lists.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.familiarwords.filter

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class GroupKeyComparator : Comparator<Pair<String, List<Vocabulary>>> {

    override fun compare(
        pair1: Pair<String, List<Vocabulary>>,
        pair2: Pair<String, List<Vocabulary>>
    ): Int {
        // Compares the keys as plain strings, not as parsed dates.
        return compareValues(pair1.first, pair2.first)
    }
}
