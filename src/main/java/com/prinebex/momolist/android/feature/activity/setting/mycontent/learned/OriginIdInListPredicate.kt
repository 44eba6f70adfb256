/*
 * Tests whether a vocabulary's origin id occurs in the list; duplicate ids in the list change
 * nothing.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class OriginIdInListPredicate(private val ids: List<Int>) : (Vocabulary) -> Boolean {
    override fun invoke(vocabulary: Vocabulary): Boolean = ids.contains(vocabulary.vocOriginId)
}
