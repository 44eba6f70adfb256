/*
 * Plays an audio file from local storage, downloading it first when it is not on disk. playFromUrl
 * supplies a URL fetch and a SoundPlayer call to play, which plays at once if the file exists and
 * otherwise hands off to startPlayback. That method keeps one download job with its audioId, so a
 * new request cancels the running one and a repeat of the same id only cancels.
 */
package com.prinebex.momolist.android.feature.common.usecase.audioplayback

import com.prinebex.momolist.android.core.utils.WavFileUtils
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.core.utils.sound.SoundPlayer
import com.prinebex.momolist.android.feature.common.usecase.download.FileDownloader
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response

class AudioPlayer(
    private val coroutineScope: CoroutineScope,
    private val downloader: AudioDownloader = AudioDownloader(),
) {
    private val downloadManager = FileDownloader()

    private var audioId: String? = null

    private var job: Job? = null

    fun playFromUrl(
        audioId: String? = null,
        audioFile: File,
        audioUrl: String,
        playAudio: ((File) -> Unit)? = null,
        listener: SoundPlayListener? = null
    ) {
        this.play(
            audioId = audioId,
            audioFile = audioFile,
            downloadFile = {
                downloadManager.fetch(audioUrl)
            },
            playAudio = playAudio ?: {
                SoundPlayer.playFile(audioFile.absolutePath, listener, audioId = audioId)
            },
            listener = listener
        )
    }

    fun play(
        audioId: String?,
        audioFile: File,
        downloadFile: suspend () -> Response<ResponseBody>,
        playAudio: (File) -> Unit,
        listener: SoundPlayListener?,
    ) {
        // An existing file plays directly and leaves any running download job untouched.
        if (audioFile.exists()) {
            playAudio(audioFile)
            return
        }

        startPlayback(
            audioId = audioId,
            listener = listener,
            audioFile = audioFile,
            downloadFile = downloadFile,
            playAudio = playAudio,
        )
    }

    private fun startPlayback(
        audioId: String?,
        listener: SoundPlayListener?,
        audioFile: File,
        downloadFile: suspend () -> Response<ResponseBody>,
        playAudio: (File) -> Unit,
    ) {
        // 若上一次播放任务尚未结束，需要停止该任务
        val oldJob = job
        if (oldJob?.isActive == true) {
            oldJob?.cancel()
            // With the same non-null id as the active request, the call only cancels, so calling
            // twice with one id stops it instead of restarting.
            if (this.audioId != null && this.audioId == audioId) {
                return
            }
        }
        this.audioId = audioId

        job = coroutineScope.launch {
            runCatching {
                // Waits until the cancelled previous job has finished, and runCatching keeps a
                // thrown join from skipping the download below.
                oldJob?.join()
            }
            launch {
                listener?.onPause()
                // 下载文件
                downloader
                    .download(
                        destPath = audioFile,
                        downloadFile = downloadFile,
                    )
                    .onSuccess { file ->
                        WavFileUtils.removeListChunks(file.absolutePath)
                        // Playback runs on the main dispatcher once the file's list chunks have
                        // been removed.
                        withContext(Dispatchers.Main) {
                            // 播放音频
                            playAudio(file)
                        }
                    }
                    .onFailure { cause ->
                        if (cause !is CancellationException) {
                            // Cancellation is not reported as an error; it reaches the listener as
                            // onStop below.
                            listener?.onError(cause)
                        }
                    }
            }
        }
        job?.invokeOnCompletion {
            // onStop fires only when the job was cancelled, by stop() or by a newer request; a
            // normal finish or a reported error gives no onStop.
            if (it is CancellationException) {
                listener?.onStop()
            }
        }
    }

    fun stop() {
        audioId = null
        // Cancelling the job triggers the onStop callback registered in startPlayback.
        job?.cancel()
    }
}
