/*
 * Keeps one vocabulary and, when called as a suspend function, hands it to the view model's
 * repository update method.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class RemoveVocabularyTask(
    private val viewModel: LearnedViewModel,
    private val vocabulary: Vocabulary
) {
    suspend operator fun invoke() {
        viewModel.dataRepository.updateVocabulary(vocabulary)
    }
}
