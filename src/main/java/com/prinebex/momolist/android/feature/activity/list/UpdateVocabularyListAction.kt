/*
 * Suspending action that passes the held vocabulary, wrapped in a one-element list, to the list
 * repository's updateVocabularies.
 */
package com.prinebex.momolist.android.feature.activity.list

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class UpdateVocabularyListAction(private val model:ListViewModel,private val vocabulary:Vocabulary){
    suspend operator fun invoke(){
        model.getListDataRepository().updateVocabularies(listOf(vocabulary))
    }
}
