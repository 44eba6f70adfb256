/*
 * Wraps one vocabulary; invoking it from a coroutine sends that vocabulary to the view model's
 * data repository as an update.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class RestoreVocabularyTask(
    private val viewModel: LearnedViewModel,
    private val vocabulary: Vocabulary
) {
    suspend operator fun invoke() {
        viewModel.dataRepository.updateVocabulary(vocabulary)
    }
}
