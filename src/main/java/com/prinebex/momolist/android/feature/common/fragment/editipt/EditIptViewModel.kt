/*
 * Backs the screen for editing a word's Chinese interpretation: it loads the word from the local
 * cache, looks up its server details, and saves the user's text either as a custom interpretation
 * or as a return to the server wording. loadVocabulary fills vocabulary and exactVocs. Both
 * prefillInterpretation and saveCustomIpt read those values, so they do nothing until it has
 * finished. Network and database work goes through InterpretationRepository inside launchSafely
 * coroutines, and results reach the UI through LiveData and the updateView callback.
 */
package com.prinebex.momolist.android.feature.common.fragment.editipt

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.params.InsertOrUpdateMyInterpretationsBody
import com.prinebex.momolist.android.core.data.remote.entites.params.ResetInterpretationBody
import com.prinebex.momolist.android.core.data.remote.entites.params.RestoreInterpretationsBody
import com.prinebex.momolist.android.core.data.remote.entites.response.GetExactVocs
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.query.QueryUseCase

class EditIptViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val repository: InterpretationRepository = InterpretationRepository()

    // 原始单词
    private val vocabularyData = MutableLiveData<Vocabulary>()
    val vocabulary: LiveData<Vocabulary> = vocabularyData

    // 查询得到的单词详情
    val exactVocs = MutableLiveData<Result<GetExactVocs.Vocabulary?>>()

    private val queryUseCase = QueryUseCase()

    // 预填写的中文翻译
    private val interpretationData = MutableLiveData<String>()
    val interpretationText: LiveData<String> = interpretationData

    // 当前编辑的中文翻译
    private val iptInput = MutableLiveData<String>()
    val iptText: LiveData<String> = iptInput

    // 保存状态
    val saved = MutableLiveData<Boolean>()


    /**
     * Expects the cache to hold vocId: vocList[0] throws on an empty list, and exactVocs then
     * stays unset.
     */
    fun loadVocabulary(vocId: String) {
        launchSafely {
            val vocList = repository.getVocabulariesByIds(listOf(vocId))
            val data = vocList[0]
            vocabularyData.value = data

            // runCatching turns a failed lookup into a failed Result for observers. An empty
            // vocabularies list gives a successful Result holding null, which the later methods
            // treat as nothing to do.
            exactVocs.value = runCatching {
                queryUseCase.getExactVocsBySpellings(listOf(data.spelling))
                    .vocabularies.getOrNull(0)
            }
        }
    }

    /**
     * 保存用户自定义的 iptText
     */
    fun saveCustomIpt(customIpt: String,
                      updateView: (vocId: String, customIpt: String, restored: Boolean) -> Unit) {
        launchSafely {
            // If any of these four values is missing, the save ends silently, so saved stays unset
            // and updateView is not called.
            val vocab = vocabulary.value ?: return@launchSafely
            val exactVoc = exactVocs.value?.getOrNull() ?: return@launchSafely
            val interpretation = exactVoc.interpretation ?: return@launchSafely
            val oldIpt = interpretation.interpretation ?: return@launchSafely

            // Text equal to the server wording counts as a restore. For example, server text
            // "apple" and input "apple" take the restore branch and pass restored = true to
            // updateView.
            val isRestore = customIpt == oldIpt
            if (isRestore) {
                // Case: 使用服务器的翻译
                // 1. 清除自定义翻译
                repository.restoreInterpretations(RestoreInterpretationsBody(listOf(vocab.spelling)))

                // 2. 从服务器获取官方的翻译
                val mIpts = repository.fetchMyInterpretation(exactVoc.vocabulary.id)
                // Only the first interpretation returned is reset; an empty list skips the reset
                // step.
                val mIptId = mIpts.data.interpretations.firstOrNull()?.id
                if (mIptId != null) {
                    // 3. 将缓存的翻译恢复为官方翻译
                    repository.resetInterpretation(ResetInterpretationBody(listOf(mIptId)))
                }
            } else {
                // CASE: 更新自定义的翻译
                repository.insertOrUpdateMyInterpretation(
                    InsertOrUpdateMyInterpretationsBody(
                        vocId = exactVoc.vocabulary.id,
                        interpretation = customIpt,
                        type = "CUSTOMIZED"
                    )
                )
            }

            // CASE：更新缓存中的翻译
            repository.updateVocabularies(
                listOf(vocab.copy(interpretation = customIpt))
            )
            // 更新 View 界面的显示
            updateView(vocab.vocId, customIpt, isRestore)

            // Set only after the server calls and the cache update have returned, so observers see
            // it only for a completed save.
            saved.value = true
        }
    }

    /**
     * 先预填为：服务器的翻译
     */
    fun prefillInterpretation() {
        // Returns at once unless loadVocabulary's lookup succeeded, and interpretationData keeps
        // its previous value when the server has no interpretation text.
        val exactVoc = exactVocs.value?.getOrNull() ?: return
        (exactVoc.interpretation)?.interpretation?.let {
            interpretationData.value = it
        }
    }

    fun setIptInput(ipt: String) {
        iptInput.value = ipt
    }
}
