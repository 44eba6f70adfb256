/*
 * Matches a vocabulary whose origin id is in the list; each call scans the list, so longer lists
 * cost more.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class FamiliarOriginIdListPredicate(
    private val familiarVocOriginIds: List<Int>
) : (Vocabulary) -> Boolean {
    override fun invoke(vocabulary: Vocabulary): Boolean =
        familiarVocOriginIds.contains(vocabulary.vocOriginId)
}
