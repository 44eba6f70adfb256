/*
 * Plays an audio url from a locally stored copy, downloading it into the file store first when no
 * copy exists. A download failure is passed to the listener's onError and then rethrown to the
 * caller.
 */
package com.prinebex.momolist.android.feature.common.usecase.playaudio

import android.net.Uri
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.core.utils.sound.SoundPlayer
import com.prinebex.momolist.android.feature.common.usecase.download.FileDownloader
import com.prinebex.momolist.android.core.utils.sound.AudioFileStore
import java.io.File

class PlayAudioUseCase {

    private val downloader = FileDownloader()

    suspend fun playAudio(audioUrl: String, onPlayListener: SoundPlayListener) {
        // The last path segment of the url is used as the local file name, so two urls that end in
        // the same segment share one stored file.
        val fileName = extractFileName(audioUrl) ?: throw IllegalArgumentException("Malformed audio URL")
        val audioFile = AudioFileStore.fileFor(fileName)
        // 本地没有音频文件时先下载
        if (!audioFile.exists()) {
            // Current playback is released and the listener is told to pause before the suspending
            // download starts.
            SoundPlayer.release()
            onPlayListener.onPause()
            try {
                downloadAudio(audioUrl, audioFile)
            } catch (e: Throwable) {
                onPlayListener.onError(e)
                throw e
            }
        }
        SoundPlayer.playFile(audioFile.absolutePath, onPlayListener)
    }

    private suspend fun downloadAudio(audioUrl: String, audioFile: File) {
        downloader.downloadToFile(audioUrl, audioFile)
    }

    private fun extractFileName(audioUrl: String): String? {
        return Uri.parse(audioUrl).lastPathSegment
    }

    companion object
}
