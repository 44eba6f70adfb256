/*
 * Backs a screen that shows one correction sound record and its vocabulary entry, both loaded from
 * CorrectRecordRepository when the view model is created. The thumbs-up flag and count are kept
 * locally, seeded from the loaded detail, and changed by the screen. After setting the new flag,
 * the screen calls toggleLike to send it and updateThumbsUpNum to adjust the count. Privacy
 * changes and deletion show a loading indicator around their repository call.
 */
package com.prinebex.momolist.android.feature.activity.correctdetail

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.StringUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.CorrectSoundRecordDetailResult
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.feature.common.usecase.playaudio.PlayAudioUseCase
import com.prinebex.momolist.android.feature.common.usecase.pr.PronunciationUseCase

/**
 * recordId and vocId are fixed for the lifetime of the view model and passed to every repository
 * call.
 */
class CorrectDetailViewModel @Keep constructor(
    application: Application,
    private val recordId: String,
    private val vocId: String
) : BaseAndroidViewModel(application) {
    private val repository = CorrectRecordRepository()

    private val playAudioUseCase = PlayAudioUseCase()

    private val pronunciationUseCase = PronunciationUseCase()

    private val _detail = MutableLiveData<LoadStatus<CorrectSoundRecordDetailResult>>()
    /**
     * Each loadDetail call emits Loading, then either Success or Failure.
     */
    val detail: MutableLiveData<LoadStatus<CorrectSoundRecordDetailResult>> = _detail

    var isThumbsUp: Boolean = false
        private set

    var thumbsUpNum: Int = 0
        private set

    private val _vocabulary = MutableLiveData<Vocabulary>()
    val vocabulary: LiveData<Vocabulary> = _vocabulary

    init {
        loadVocabulary()
        loadDetail()
    }

    fun loadDetail() {
        launchSafely {
            _detail.value = LoadStatus.Loading
            runCatching {
                // The !! turns a null result into an exception, which runCatching catches, so a
                // missing record ends as Failure.
                repository.getRecordDetail(this@CorrectDetailViewModel.recordId)!!
            }.onSuccess {
                // Seeds the local like state from the server, so later toggles and count changes
                // start from server values.
                setThumbsUpState(it.isThumbsUp)
                thumbsUpNum = it.thumbsUpNum
                _detail.value = LoadStatus.Success(it)
            }.onFailure {
                _detail.value = LoadStatus.Failure(it)
            }
        }
    }

    // Set to true once the record has been deleted.
    private val _visibility = MutableLiveData<Boolean>()
    val visibility: LiveData<Boolean> = _visibility

    /**
     * Runs in its own launchSafely block, separate from loadDetail, so the two loads started by
     * init may complete in either order.
     */
    private fun loadVocabulary() {
        launchSafely {
            _vocabulary.value = repository.getVocabulary(vocId)
        }
    }

    fun playAudio(audioUrl: String, onPlayListener: SoundPlayListener) {
        launchSafely {
            playAudioUseCase.playAudio(audioUrl, onPlayListener)
        }
    }

    fun playUkPronunciation(onPlayListener: SoundPlayListener) {
        playPronunciation("UK", onPlayListener)
    }

    fun playUsPronunciation(onPlayListener: SoundPlayListener) {
        playPronunciation("US", onPlayListener)
    }

    private fun playPronunciation(prType: String, onPlayListener: SoundPlayListener) {
        launchSafely {
            // Fetches the vocabulary again instead of reading the vocabulary LiveData, so playback
            // does not depend on loadVocabulary having finished.
            val voc = repository.getVocabulary(vocId)
            pronunciationUseCase.playVocabulary(voc, prType, onPlayListener)
        }
    }

    fun increaseThumbsUpNum() {
        thumbsUpNum += 1
    }

    fun setThumbsUpState(thumbsUp: Boolean) {
        isThumbsUp = thumbsUp
    }

    fun decreaseThumbsUpNum() {
        thumbsUpNum -= 1
    }

    fun likeRecord() {
        launchSafely {
            repository.thumbsUp(vocId, recordId)
        }
    }

    fun unlikeRecord() {
        launchSafely {
            repository.cancelThumbsUp(vocId, recordId)
        }
    }

    // Sends the current thumbs-up state to the server.
    fun toggleLike() {
        // Reads isThumbsUp, so setThumbsUpState must already hold the new state when this is
        // called.
        if (isThumbsUp) {
            likeRecord()
        } else {
            unlikeRecord()
        }
    }

    /**
     * Example: with count 5, liking gives 6 and unliking afterwards gives 5 again. Call it exactly
     * once per state change, after setThumbsUpState, or the count drifts.
     */
    fun updateThumbsUpNum() {
        if (isThumbsUp) {
            increaseThumbsUpNum()
        } else {
            decreaseThumbsUpNum()
        }
    }

    fun updatePrivacy(isPrivate: Boolean) {
        launchSafely {
            showLoadingMessage(null)
            runCatching { repository.updateVisibility(recordId, isPrivate) }.onSuccess {
                showToast(
                    StringUtils.getString(
                        if (isPrivate) R.string.label_update_record_private_success_tips
                        else R.string.label_update_record_public_success_tips
                    )
                )
            }.onFailure {
                showToast(StringUtils.getString(R.string.label_update_private_failed_tips))
            }
            // Runs after runCatching has finished, so the indicator is cleared after both success
            // and failure.
            dismissLoading()
        }
    }

    fun deleteRecord() {
        launchSafely {
            showLoadingMessage(null)
            // This call is not wrapped in runCatching, so the next two steps run only when it
            // returns normally.
            repository.deleteRecord(recordId)
            dismissLoading()
            _visibility.value = true
        }
    }
}
