/*
 * Reduces vocabulary lists to words not linked to the "known" notepad: each list's words are
 * loaded, their origin ids are checked against cross-refs, and each word gets an isKnown flag.
 */
package com.prinebex.momolist.android.feature.common.usecase.voclist

import com.prinebex.momolist.android.core.data.local.entities.VocList
import com.prinebex.momolist.android.feature.common.usecase.vocabulary.VocabularyUseCase

class VocListFilterUseCase {

    /**
     * Built lazily, so the notepad use case and its database handle are created only on the first
     * filter call.
     */
    val notepadUseCaseLazy = lazy {
        NotepadVocCrossRefUseCase()
    }

    fun getNotepadUseCase() = notepadUseCaseLazy.value

    val vocabularyStore = VocabularyUseCase()

    // Removes words in the "known" notepad from each list and keeps only lists that still have words.
    suspend fun filterUnknownLists(lsVocList: List<VocList>): List<VocList> {
        lsVocList.forEach {
            val lsVoc = vocabularyStore.loadVocsForCurrentBook(it.listId!!)
            val knownIds = getNotepadUseCase().loadCrossRefs(
                    "known",
                    lsVoc.map {
                        it.vocOriginId
                    }).map {
                it.vocOriginId
            }
            lsVoc.forEach {
                it.isKnown = knownIds.contains(it.vocOriginId)
            }
            // Overwrites lsVoc on the caller's list objects; for example, words A, B and C with B
            // known leave [A, C].
            it.lsVoc = lsVoc.filter { !it.isKnown }.toMutableList()
        }
        // The !! holds because the loop gave every list a non-null lsVoc; a list whose words were
        // all known is dropped.
        return lsVocList.filter { it.lsVoc!!.isNotEmpty() }
    }
}
