/*
 * Drives a screen where a user records and uploads their own pronunciation of a vocabulary word,
 * then chooses whether that recording is private. loadVocabularyById stores vocId and then loads,
 * in order, the word, its existing record, upload permission and correction settings. Each result
 * is pushed to observers through LiveData. uploadRecording sends the audio file with vocId and
 * reports Loading, Success or Failure through correctSoundStatus. submitCorrection reports through
 * loadStatusFlow instead. Every repository call that uses vocId depends on loadVocabularyById
 * having run first.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion.correct

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.LiveEvent
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.FetchCorrectSoundResult
import com.prinebex.momolist.android.core.data.remote.entites.response.GetCorrectionsSettingResult
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase
import com.prinebex.momolist.android.feature.common.usecase.playaudio.PlayAudioUseCase
import com.prinebex.momolist.android.feature.common.usecase.pr.PronunciationUseCase
import com.prinebex.momolist.android.model.CorrectSoundResult
import com.prinebex.momolist.android.model.ScoreInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class UploadCorrectViewModel(application: Application) :
    BaseAndroidViewModel(application) {
    var submitted = false

    /**
     * Set only by loadVocabularyById; as a lateinit property, reading it earlier (fetchRecord,
     * playPronunciation, uploadRecording) throws UninitializedPropertyAccessException.
     */
    lateinit var vocId: String
        private set
    /**
     * Filled after a successful upload and read by getPronounceIpa; stays null until then.
     */
    var correctSoundResult: CorrectSoundResult? = null

    private val repository = CorrectSoundRepository()
    private val equipmentUseCase = EquipmentUseCase()
    private val playAudioUseCase = PlayAudioUseCase()
    private val pronunciationUseCase = PronunciationUseCase()

    // 录制结果
    private val recordData = MutableLiveData<FetchCorrectSoundResult.Record>()
    val recordLiveData: LiveData<FetchCorrectSoundResult.Record> = recordData

    // 单词
    private val vocabularyData = MutableLiveData<Vocabulary>()
    val vocabularyLiveData: LiveData<Vocabulary> = vocabularyData
    val vocabulary: Vocabulary?
        get() = vocabularyLiveData.value

    // 是否可以录制
    var uploadAllowed: Boolean? = false
        private set

    // 不允许上传时触发
    private val regularUpdateEvent = LiveEvent<Boolean>()
    val regularUpdateEvents: LiveData<Boolean> = regularUpdateEvent

    // 允许上传时触发
    private val privateUpdateEvent = LiveEvent<Boolean>()
    val privateUpdateEvents: LiveData<Boolean> = privateUpdateEvent

    // api load result status
    private val correctSoundStatus = MutableLiveData<LoadStatus<CorrectSoundResult>>()
    val correctSoundStatusLiveData: LiveData<LoadStatus<CorrectSoundResult>> = correctSoundStatus


    private val recordingPath = MutableLiveData<String?>()
    val recordingPathLiveData: LiveData<String?> = recordingPath


    // 重试事件
    val retryEvent = LiveEvent<Boolean>()

    // 加载状态结果
    private val loadStatusFlow = MutableSharedFlow<LoadStatus<Boolean>>()
    val loadStatusState = loadStatusFlow.asSharedFlow()

    // 修正设置
    private val correctionsSetting = MutableLiveData<GetCorrectionsSettingResult.Setting>()
    val correctionsSettingLiveData: LiveData<GetCorrectionsSettingResult.Setting> = correctionsSetting

    /**
     * True if any character falls outside ASCII letters and digits, e.g. "hello" gives false,
     * "ice-cream" gives true and "café" gives true; an empty string gives false.
     */
    fun containsNonAlphanumeric(input: String): Boolean {
        return Regex("[^a-zA-Z0-9]").containsMatchIn(input)
    }

    // 清除已录音路径
    fun clearRecordingPath() {
        recordingPath.value = null
    }


    /**
     * Reads the IPA entry at index from the first word detail of the last upload, returning null
     * when any link in the chain is null.
     */
    fun getPronounceIpa(index: Int): ScoreInfo.WordDetail.PronounceIpa? {
        return correctSoundResult?.record?.scoreInfo?.wordDetail?.firstOrNull()
            ?.pronounceIpa
            ?.get(index)
    }

    fun loadVocabularyById(vocId: String) {
        this.vocId = vocId
        // The steps run one after another in one coroutine, so an exception in any step skips the
        // ones after it. fetchVocabulary must come first because isSpellingValid reads the
        // LiveData value it sets.
        launchSafely {
            fetchVocabulary()
            if (isSpellingValid()) fetchRecord()
            fetchUploadAllowed()
            fetchCorrectionsSetting()
        }
    }

    private suspend fun fetchUploadAllowed() {
        uploadAllowed = equipmentUseCase.isUploadAllowed()
    }

    fun loadCorrectionsSetting() {
        launchSafely {
            // Failures are swallowed here, so the previous setting stays published.
            runCatching {
                fetchCorrectionsSetting()
            }
        }
    }

    private suspend fun fetchRecord() {
        val result = repository.fetchCorrectSound(vocId)
        // Publishes only the record part of the response.
        recordData.value = result.record
    }

    fun loadRecord() {
        launchSafely { fetchRecord() }
    }

    private suspend fun fetchCorrectionsSetting() {
        val result = repository.fetchCorrectionsSetting()
        correctionsSetting.value = result.data.setting
    }


    private suspend fun fetchVocabulary() {
        vocabularyData.value = repository.loadVocabulary(vocId)
    }

    fun playAudio(audioUrl: String, onPlayListener: SoundPlayListener) {
        launchSafely { playAudioUseCase.playAudio(audioUrl, onPlayListener) }
    }

    // 播放美音发音
    fun playUsPronunciation(onPlayListener: SoundPlayListener) {
        playPronunciation("US", onPlayListener)
    }

    // 播放英音发音
    fun playUkPronunciation(onPlayListener: SoundPlayListener) {
        playPronunciation("UK", onPlayListener)
    }

    // 播放发音
    private fun playPronunciation(prType: String, onPlayListener: SoundPlayListener) {
        launchSafely {
            // Loads the word again from the repository rather than using the cached vocabulary,
            // and passes the accent code ("US" or "UK") as both type and audio id.
            pronunciationUseCase.playVocabulary(
                repository.loadVocabulary(vocId),
                prType,
                onPlayListener,
                audioId = prType
            )
        }
    }

    fun submitCorrection(recordId: String, isPrivate: Boolean) {
        launchSafely {
            // Observers see Loading, then exactly one of Success(true) or Failure. On failure the
            // error is emitted before being rethrown to launchSafely.
            loadStatusFlow.emit(LoadStatus.Loading)
            runCatching {
                repository.setRecordPrivate(recordId, isPrivate)
            }.fold(
                onSuccess = {
                    loadStatusFlow.emit(LoadStatus.Success(true))
                },
                onFailure = {
                    loadStatusFlow.emit(LoadStatus.Failure(it))
                    throw it
                }
            )

        }
    }

    fun triggerRetryEvent() {
        // Fires a one-shot retry signal for observers.
        retryEvent.setValue(true)
    }

    fun uploadRecording(recordingPath: String) {
        launchSafely {
            // The path is published before the upload starts, so observers have it even when the
            // upload then fails.
            this@UploadCorrectViewModel.recordingPath.value = recordingPath
            correctSoundStatus.value = LoadStatus.Loading
            runCatching {
                repository.uploadCorrectSound(
                    vocId.toRequestBody("text/plain".toMediaType()),
                    File(recordingPath),
                )
            }.fold(
                onSuccess = {
                    correctSoundResult = it
                    correctSoundStatus.value = LoadStatus.Success(it)
                },
                onFailure = {
                    correctSoundStatus.value = LoadStatus.Failure(it)
                    throw it
                }
            )
        }
    }

    fun isSpellingValid(): Boolean {
        // Returns false when no word is loaded yet, as well as when its spelling has a
        // non-alphanumeric character.
        return vocabulary?.let { !containsNonAlphanumeric(it.spelling) } ?: false
    }

    fun checkUploadPermission() {
        launchSafely {
            // Only a null value is refetched; a stored false is used as is.
            if (uploadAllowed == null) fetchUploadAllowed()
            // Any value other than true, including null after a fetch, fires the regular event.
            if (uploadAllowed == true) {
                privateUpdateEvent.setValue(true)
            } else {
                regularUpdateEvent.setValue(true)
            }
        }
    }
}
