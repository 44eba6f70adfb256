/*
 * Keeps a vocabulary entry only if its vocOriginId is in the given list; an empty list rejects
 * every entry.
 */
package com.prinebex.momolist.android.feature.common.usecase.localnotepad

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class FamiliarVocabularyFilter(private val familiarVocOriginIds: List<Int>) : (Vocabulary) -> Boolean {
    override fun invoke(p1: Vocabulary): Boolean {
        return familiarVocOriginIds.contains(p1.vocOriginId)
    }
}
