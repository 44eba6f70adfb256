/*
 * Stores one vocabulary, and its suspend invoke passes that vocabulary to the data repository's
 * update call through the view model.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class SaveVocabularyTask(
    private val viewModel: LearnedViewModel,
    private val vocabulary: Vocabulary
) {
    suspend operator fun invoke() {
        viewModel.dataRepository.updateVocabulary(vocabulary)
    }
}
