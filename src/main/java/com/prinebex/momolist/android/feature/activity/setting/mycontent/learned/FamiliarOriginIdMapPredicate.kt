/*
 * Matches a vocabulary whose origin id is a key of the map, ignoring the mapped values; an empty
 * map matches nothing.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class FamiliarOriginIdMapPredicate(
    private val familiarVocByOriginId: Map<Int, Vocabulary>
) : (Vocabulary) -> Boolean {
    override fun invoke(vocabulary: Vocabulary): Boolean =
        familiarVocByOriginId.keys.contains(vocabulary.vocOriginId)
}
