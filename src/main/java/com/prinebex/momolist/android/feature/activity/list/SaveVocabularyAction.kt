/*
 * Suspending action that writes the single held vocabulary back through the view model's list
 * repository as a one-item update.
 */
package com.prinebex.momolist.android.feature.activity.list

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class SaveVocabularyAction(private val model:ListViewModel,private val vocabulary:Vocabulary){
    suspend operator fun invoke() {
        model.getListDataRepository().updateVocabularies(listOf(vocabulary))
    }
}
