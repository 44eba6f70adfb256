/*
 * Drives one shared MediaPlayer together with the current listener and audio id, creating the
 * player lazily and resetting it between sounds. Assets go through playAsset, which prepares
 * synchronously. Byte arrays, file paths and file descriptors all go through playWithSource, which
 * prepares asynchronously and starts in the prepared callback. Asking playWithSource for the
 * non-null audio id that is already set stops playback instead of restarting it, so the same call
 * acts as a toggle. release frees the player, and the next play call builds a new one.
 */
package com.prinebex.momolist.android.core.utils.sound

import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.MediaPlayer
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.extension.writeToTempFile
import com.prinebex.momolist.android.core.utils.ExceptionReporter
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.IOException

object SoundPlayer {
    /**
     * Null until the first play call and again after release.
     */
    private var player: MediaPlayer? = null
    private var listener: SoundPlayListener? = null
    /**
     * Id of the sound started through playWithSource; playAsset, completion, error and release
     * clear it, so only a sound still in progress can be toggled off.
     */
    private var audioId: String? = null

    fun createPlayer() {
        player = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
        }
    }

    /**
     * Writes the bytes to a temp file named "sound" and plays its descriptor; an IOException from
     * writing or opening reaches the caller.
     */
    @Throws(IOException::class)
    fun playBytes(
        data: ByteArray,
        onPlayListener: SoundPlayListener?,
        playBackSpeed: Float,
        audioId: String?
    ) {
        playFileDescriptor(
            FileInputStream(
                data.writeToTempFile(BaseApplication.application, "sound", dictionaryName = "sound")
            ).fd,
            onPlayListener,
            playBackSpeed,
            audioId
        )
    }

    fun playAsset(
        afd: AssetFileDescriptor,
        onPlayListener: SoundPlayListener? = null,
        playBackSpeed: Float = 1f
    ) {
        // Here this is the field value read before createPlayer, which is why the code below goes
        // back to the field through player?.let to reach a newly created player.
        player.apply {
            if (this != null) {
                // A sound that is still playing is stopped and its old listener told before the
                // new listener replaces it.
                if (isPlaying) {
                    stop()
                    listener?.onStop()
                }
                reset()
            } else
                createPlayer()
            SoundPlayer.audioId = null
            listener = onPlayListener
            try {
                player?.let {
                    it.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                    it.prepare()
                    it.setOnPreparedListener { player ->
                        player.playbackParams = player.playbackParams.setSpeed(playBackSpeed)
                        SoundPlayer.player?.start()
                        onPlayListener?.onStart()
                    }
                    it.setOnCompletionListener {
                        player?.reset()
                        onPlayListener?.onComplete()
                    }
                    // Returning true marks the error as handled, and MediaPlayer then skips the
                    // completion callback; with no listener the result falls back to true,
                    // otherwise it is whatever onError returns, false by default.
                    it.setOnErrorListener { _, what, _ ->
                        ExceptionReporter.report(IllegalArgumentException(what.toString()))
                        onPlayListener?.onError(IllegalArgumentException(what.toString())) ?: true
                    }
                }
            } catch (e: IOException) {
                ExceptionReporter.report(e)
                onPlayListener?.onError(e)
            }
        }
    }

    fun playFile(
        filePath: String,
        onPlayListener: SoundPlayListener? = null,
        playBackSpeed: Float = 1f,
        audioId: String? = null
    ) =
        playWithSource({ it.setDataSource(filePath) }, onPlayListener, playBackSpeed, audioId)

    fun playFileDescriptor(
        fd: FileDescriptor,
        onPlayListener: SoundPlayListener?,
        playBackSpeed: Float,
        audioId: String?
    ) =
        playWithSource({ it.setDataSource(fd) }, onPlayListener, playBackSpeed, audioId)

    fun playWithSource(
        setDataSource: (MediaPlayer) -> Unit,
        onPlayListener: SoundPlayListener?,
        playBackSpeed: Float,
        audioId: String?
    ) {
        // The previous sound is stopped and its listener notified before the id check, so a
        // toggle-off request also ends playback.
        player?.stop()
        listener?.onStop()

        // Requesting the audio that is currently playing only stops it
        if (SoundPlayer.audioId != null && SoundPlayer.audioId == audioId) {
            SoundPlayer.audioId = null
            listener?.onStop()
            listener = null
            return
        }

        // As in playAsset, this is the old field value and the work continues on player?.let.
        player.apply {
            if (this == null) {
                createPlayer()
            } else {
                reset()
            }

            // Example: playFile(path, l, 1.5f, "a") starts "a" at 1.5x; calling it again with "a"
            // before it finishes only stops it, while a call after completion, which cleared the
            // id, plays it again.
            SoundPlayer.audioId = audioId
            listener = onPlayListener

            player?.let {
                setDataSource(it)

                // Preparation is asynchronous; playback starts at the requested speed in the
                // prepared callback, which is set before preparing so that it cannot be missed.
                it.setOnPreparedListener { player ->
                    player.playbackParams = player.playbackParams.setSpeed(playBackSpeed)
                    SoundPlayer.player?.start()
                    onPlayListener?.onStart()
                }
                // Unlike playAsset, completion does not reset the player; the next play call
                // resets it.
                it.setOnCompletionListener {
                    SoundPlayer.audioId = null
                    onPlayListener?.onComplete()
                }
                it.setOnErrorListener { _, what, _ ->
                    SoundPlayer.audioId = null
                    ExceptionReporter.report(IllegalArgumentException(what.toString()))
                    onPlayListener?.onError(IllegalArgumentException(what.toString())) ?: true
                }
                it.prepareAsync()
            }
        }
    }

    /**
     * Listener hears onRelease before the player is freed, and both references are dropped, so the
     * next play call creates a new player.
     */
    fun release() {
        audioId = null
        listener?.onRelease()
        player?.release()
        listener = null
        player = null
    }
}
