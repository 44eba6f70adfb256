/*
 * Backs the add-word screen. searchWord looks a spelling up on the server, puts a locally stored
 * interpretation onto the match, and publishes the outcome as a Result. addWithInterpretation
 * reads that published result, so it only does work after a successful search. It uploads the
 * user's interpretation, writes matching local rows, adds the word to the notepad and then signals
 * successLiveData.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords.add

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.CustomVoc
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.params.InsertOrUpdateMyInterpretationsBody
import com.prinebex.momolist.android.core.data.remote.entites.response.GetExactVocs
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords.NewWordsRepository
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.query.QueryUseCase

class AddWordViewModel(application: Application): BaseAndroidViewModel(application) {

    //数据仓库
    private val repository = NewWordsRepository()
    /**
     * Holds either the first server match (null when the server returns none) or the failure
     * captured by runCatching.
     */
    val queryResultLiveData = MutableLiveData<Result<GetExactVocs.Vocabulary?>>()
    private val queryUseCase = QueryUseCase()
    private val notepadUseCase = LocalNotepadUseCase()
    val successLiveData = MutableLiveData<Boolean>()

    fun searchWord(mSpelling:String) {
        launchSafely {
            queryResultLiveData.value = runCatching {
                val response = queryUseCase.getExactVocsBySpellings(listOf(mSpelling))
                val vocData = response.vocabularies.getOrNull(0)
                val notExactVoc = repository.loadVocBySpelling(mSpelling)
                // When the word already exists locally, its interpretation replaces the server's
                // on the returned object; the safe calls make this do nothing when the server
                // found no match.
                if(notExactVoc != null) {
                    vocData?.interpretation?.interpretation = notExactVoc.interpretation
                }
                vocData
            }
        }
    }

    fun addWithInterpretation(customInter:String) {
        launchSafely {
            // Without a prior successful, non-null search the call ends quietly and
            // successLiveData is never set.
            val vocResult = queryResultLiveData.value?.getOrNull() ?: return@launchSafely
            //将单词同步到服务器
            repository.uploadInterpretations(InsertOrUpdateMyInterpretationsBody(listOf(InsertOrUpdateMyInterpretationsBody.Interpretation(vocResult.vocabulary.id,customInter,"CUSTOMIZED"))))
            //本地更新单词,和后端的单词id一致
            val localVoc = repository.loadVocBySpelling(vocResult.vocabulary.spelling)
            // Reuses the local row's ids and clicks when one exists, so the upsert updates it.
            // Otherwise vocId takes the server id and vocOriginId the next value: a local maximum
            // of 41 gives 42, and an empty table gives 1.
            val vocabulary = Vocabulary(
                    vocId = localVoc?.vocId ?: vocResult.vocabulary.id,
                    vocOriginId = localVoc?.vocOriginId ?: ((repository.loadMaxVocOriginId() ?: 0) + 1),
                    interpretation = customInter,
                    spelling = vocResult.vocabulary.spelling,
                    phoneticUk = vocResult.vocabulary.phoneticUk ?: "",
                    phoneticUs = vocResult.vocabulary.phoneticUs ?: "",
                    clicks = localVoc?.clicks ?: 0
            )
            // Stores the interpretation held in the query result, which searchWord may already
            // have replaced with the local one, not customInter.
            val customVoc = CustomVoc(
                    vocId =vocResult.vocabulary.id,
                    interpretation = vocResult.interpretation?.interpretation ?: "",
                    isPreset = false,
                    isBackup = true
            )
            // The vocabulary is written before the notepad entry, which refers to it by
            // vocOriginId.
            repository.insertVocs(listOf( vocabulary))
            repository.insertCustomVocs(listOf(customVoc))
            //加入生词本
            notepadUseCase.addToNotepad(listOf(vocabulary.vocOriginId))
            successLiveData.value = true
        }
    }

    companion object

}
