/*
 * Carries one vocabulary; calling it inside a coroutine forwards that vocabulary to the view
 * model's repository as an update.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class SyncVocabularyTask(
    private val viewModel: LearnedViewModel,
    private val vocabulary: Vocabulary
) {
    suspend operator fun invoke() {
        viewModel.dataRepository.updateVocabulary(vocabulary)
    }
}
