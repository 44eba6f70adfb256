/*
 * Finds and plays a vocabulary's pronunciation. It first takes the latest pronunciation of the
 * requested type from the local repository, or else queries one remotely and stores it together
 * with its downloaded audio. The bytes are then played through SoundPlayer. When no bytes can be
 * obtained, it falls back to text-to-speech of the spelling, and a playback failure clears the
 * stored bytes so the next call downloads them again. The same TTS instance also speaks Chinese
 * interpretations. Words can also be spelled letter by letter from bundled assets, using a queue
 * that is drained one file per completion.
 */
package com.prinebex.momolist.android.feature.common.usecase.pr

import android.content.Context
import android.content.res.AssetFileDescriptor
import com.blankj.utilcode.util.StringUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Pronunciation
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.getLatestPrByType
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider.appConfig
import com.prinebex.momolist.android.core.utils.ExceptionReporter
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.core.utils.sound.SoundPlayer
import com.prinebex.momolist.android.core.utils.sound.TtsUtils
import com.prinebex.momolist.android.feature.common.usecase.query.QueryUseCase
import java.io.ByteArrayOutputStream
import java.util.LinkedList
import java.util.Locale

class PronunciationUseCase(
) {

    private val repository = PronunciationRepository()
    private val player = TtsUtils()
    private val queryUseCase = QueryUseCase()

    /**
     * Filled by playLetters and drained by playNext. It stays null until playLetters has run once.
     */
    private var descriptorQueue: LinkedList<AssetFileDescriptor>? = null

    /**
     * Local data wins. Query or download errors are swallowed and yield null, and a remote
     * pronunciation is saved even when its download returned null.
     */
    private suspend fun getOrFetchPronunciation(item: Vocabulary, prType: String): Pronunciation? {
        val cachedList = repository.loadPronunciationsByVocId(item.vocId)
        val cachedPr = cachedList.getLatestPrByType(prType)
        if (cachedPr != null) {
            return cachedPr
        }

        return runCatching {
            val remotePr = queryPronunciation(item, prType)
            remotePr?.also {
                it.data = downloadAudio(it.url)
                repository.savePronunciations(listOf(it))
            }
        }.getOrNull()
    }

    private suspend fun fetchPronunciationData(pr: Pronunciation, item: Vocabulary, prType: String) {
        // There are two attempts: the stored url, then the url of a freshly queried pronunciation.
        // Only the stored url is reported, and only when both attempts fail. The result is
        // persisted even when it is null.
        var data: ByteArray? = runCatching { downloadAudio(pr.url) }.getOrNull()
        val failedUrls = mutableListOf<String>()
        if (data == null) {
            // The stored url failed, so retry with the url of a freshly queried pronunciation
            data = runCatching {
                queryPronunciation(item, prType)?.url?.let { downloadAudio(it) }
            }.getOrNull()
            if (data == null) {
                failedUrls.add(pr.url)
            }
        }
        pr.data = data
        repository.updatePronunciation(pr)
        if (failedUrls.isNotEmpty()) {
            reportErrorUrls(item, failedUrls)
        }
    }

    private fun reportErrorUrls(item: Vocabulary, errorUrls: List<String>) {
        val error = Throwable(
            StringUtils.getString(
                R.string.format_pr_error_url_tips,
                item.spelling,
                errorUrls.toString()
            )
        )
        ExceptionReporter.report(error)
    }

    suspend fun playVocabulary(
        vocabulary: Vocabulary,
        prType: String = appConfig.pronunciationType,
        onPlayListener: SoundPlayListener? = null,
        playBackSpeed: Float = 1f,
        audioId: String? = null,
    ) {
        // A cached pronunciation without audio bytes triggers a fetch, and onPause is signalled
        // first so the caller can show the wait.
        val pr = getOrFetchPronunciation(vocabulary, prType)?.let {
            if (it.data == null) {
                onPlayListener?.onPause()
                fetchPronunciationData(it, vocabulary, prType)
            }
            it
        }

        // If there is no pronunciation at all, or both downloads failed, data is null and the
        // spelling is spoken with TTS instead.
        if (pr?.data == null) {
            playSpelling(prType, vocabulary, onPlayListener)
        } else {
            playPronunciation(pr, onPlayListener, playBackSpeed, audioId)
        }
    }

    private suspend fun queryPronunciation(item: Vocabulary, prType: String): Pronunciation? {
        val remoteList = queryUseCase.getExactVocsBySpellings(listOf(item.spelling))
        return remoteList.transToPronunciations().getLatestPrByType(prType)
    }

    private suspend fun downloadAudio(url: String): ByteArray? {
        // A blank url returns null without a request, and so does a null or unsuccessful response.
        // A successful response with a null body yields an empty array, not null.
        if (url.isBlank()) {
            return null
        }

        val response = repository.downloadFile(url)

        return if (response != null && response.isSuccessful) {
            val body = response.body()
            val inputStream = body?.byteStream()

            val outputStream = ByteArrayOutputStream()
            inputStream?.use { input ->
                outputStream.use { output -> input.copyTo(output) }
            }
            outputStream.toByteArray()
        } else {
            null
        }
    }

    private suspend fun playPronunciation(
        pr: Pronunciation,
        listener: SoundPlayListener?,
        playBackSpeed: Float,
        audioId: String?,
    ) {
        // On failure the bytes are cleared and persisted, so the next playVocabulary call goes
        // through fetchPronunciationData again.
        val result = runCatching {
            SoundPlayer.playBytes(pr.data as ByteArray, listener, playBackSpeed, audioId)
        }
        if (result.isFailure) {
            pr.data = null
            repository.updatePronunciation(pr)
        }
    }

    private fun playSpelling(
        prType: String,
        item: Vocabulary,
        listener: SoundPlayListener?,
    ) {
        // Any prType other than "UK" selects US English.
        player.setLanguage(if (prType == "UK") Locale.UK else Locale.US)
        player.speak(item.spelling, listener)
    }

    fun isPlaying(): Boolean {
        return player.isReady()
    }

    fun playInterpretation(
        interpretation: String,
        delimiter: String,
        duration: Long,
        onPlayListener: SoundPlayListener?,
        playBackSpeed: Float,
    ) {
        player.setLanguage(Locale.CHINA)
        player.setSpeechRate(playBackSpeed)
        player.speakSegments(interpretation, delimiter, duration, onPlayListener)
    }

    fun playNext(
        onPlayListener: SoundPlayListener?,
        playBackSpeed: Float,
    ) {
        // An empty queue ends the sequence with onComplete. A null queue, before any playLetters
        // call, returns without notifying the listener.
        if (descriptorQueue?.isEmpty() == true) {
            onPlayListener?.onComplete()
            return
        }
        val next = descriptorQueue?.poll() ?: return
        SoundPlayer.playAsset(next, PlayListenerWrapper(onPlayListener, this, playBackSpeed), playBackSpeed)
    }

    // Plays the bundled audio of each letter of the spelling one after another
    fun playLetters(
        context: Context,
        spelling: String,
        onPlayListener: SoundPlayListener?,
        playBackSpeed: Float,
    ) {
        // Everything except ASCII letters is stripped, so "apple苹果" becomes A, P, P, L, E. All
        // descriptors are opened up front, so a missing asset makes openFd throw before anything
        // plays.
        val regex = "[^A-Za-z]".toRegex()
        val spellingWithoutChinese = regex.replace(spelling, "")
        val descriptorList = spellingWithoutChinese.toCharArray().map { char ->
            context.assets.openFd("audios/${char.uppercaseChar()}.mp3")
        }
        descriptorQueue = LinkedList(descriptorList)
        playNext(onPlayListener, playBackSpeed)
    }

    fun stopPlayback() {
        SoundPlayer.release()
    }

    fun release() {
        SoundPlayer.release()
        player.stop()
    }

    companion object

    /**
     * Each completion advances the queue instead of reaching the caller. The caller's onComplete
     * is sent only by playNext once the queue is empty, while onStart and onError are forwarded as
     * they come.
     */
    private class PlayListenerWrapper(
        private val listener: SoundPlayListener?,
        private val owner: PronunciationUseCase,
        private val playBackSpeed: Float,
    ) : SoundPlayListener {
        override fun onStart() {
            listener?.onStart()
        }

        override fun onComplete() {
            owner.playNext(listener, playBackSpeed)
        }

        override fun onError(throwable: Throwable): Boolean {
            listener?.onError(throwable)
            return true
        }
    }
}
