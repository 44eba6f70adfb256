/*
 * Captures the microphone on a background thread and reports through a callback that can be set or
 * cleared at any time. start turns recording on and launches the thread. The thread writes a blank
 * header, streams PCM after it, and rewrites the header with the final size once the flag drops.
 * stop only clears the flag, so the thread ends after its current read. recording, amplitude and
 * callback are volatile because the caller's thread and the recording thread share them.
 */
package com.prinebex.momolist.android.core.utils.sound

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.prinebex.momolist.android.core.base.BaseApplication
import java.io.File
import java.io.RandomAccessFile
import kotlin.concurrent.thread
import kotlin.math.abs

/**
 * Records the microphone as 16 kHz mono 16-bit PCM into a WAV file in the cache folder. One
 * recording at a time; the callback hears the start, every buffer, the finished file and errors
 * (on the recording thread).
 */
class AudioRecorder private constructor() {

    interface RecorderCallback {
        fun onStart()

        fun onData(buffer: ByteArray)

        /**
         * audioLength is the length of the recording in milliseconds.
         */
        fun onComplete(wavPath: String, audioLength: Long)

        fun onError(t: Throwable)
    }

    @Volatile
    private var recording = false

    @Volatile
    private var amplitude = 0.0

    @Volatile
    private var callback: RecorderCallback? = null

    fun setCallback(callback: RecorderCallback?) {
        this.callback = callback
    }

    fun isRecording(): Boolean = recording

    /**
     * The peak level (0..32767) of the latest buffer; 0 when not recording.
     */
    fun getAmplitude(): Double = if (recording) amplitude else 0.0

    @SuppressLint("MissingPermission")
    fun start() {
        if (recording) return
        recording = true
        amplitude = 0.0
        thread(name = "AudioRecorder") {
            val file = File(BaseApplication.application.cacheDir, "record_${System.currentTimeMillis()}.wav")
            var record: AudioRecord? = null
            try {
                // getMinBufferSize returns a negative error code for unsupported settings.
                // coerceAtLeast turns that, or any smaller size, into 2048 bytes.
                val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING).coerceAtLeast(2048)
                record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize)
                var dataLength = 0L
                RandomAccessFile(file, "rw").use { out ->
                    out.setLength(0)
                    // These 44 zero bytes reserve room for the header so PCM starts at the right
                    // offset, since the real sizes are known only after the loop.
                    out.write(ByteArray(WAV_HEADER_SIZE))
                    record.startRecording()
                    callback?.onStart()
                    val buffer = ByteArray(bufferSize)
                    while (recording) {
                        val read = record.read(buffer, 0, buffer.size)
                        if (read < 0) throw IllegalStateException("AudioRecord read failed: $read")
                        if (read == 0) continue
                        out.write(buffer, 0, read)
                        dataLength += read
                        amplitude = peak(buffer, read)
                        // The callback gets a copy, because buffer is reused by the next read.
                        callback?.onData(buffer.copyOf(read))
                    }
                    out.seek(0)
                    out.write(wavHeader(dataLength))
                }
                // The length in milliseconds comes from 2 bytes per sample at 16000 samples a
                // second: 64000 bytes * 1000 / 32000 = 2000 ms.
                callback?.onComplete(file.absolutePath, dataLength * 1000 / (SAMPLE_RATE * 2))
            } catch (t: Throwable) {
                // Clearing the flag lets a new start() run. A failed recording never reaches
                // onComplete.
                recording = false
                callback?.onError(t)
            } finally {
                // AudioRecord.stop throws if recording never started, so it is wrapped; release
                // still runs.
                runCatching { record?.stop() }
                record?.release()
                amplitude = 0.0
            }
        }
    }

    fun stop() {
        recording = false
    }

    private fun peak(buffer: ByteArray, length: Int): Double {
        var max = 0
        var i = 0
        while (i + 1 < length) {
            // Each sample is little-endian: the low byte is masked to unsigned and the high byte
            // stays signed. For example, bytes 0x10 and 0xFF give -240, a peak of 240.
            val sample = (buffer[i].toInt() and 0xff) or (buffer[i + 1].toInt() shl 8)
            max = maxOf(max, abs(sample.toShort().toInt()))
            i += 2
        }
        return max.toDouble()
    }

    private fun wavHeader(dataLength: Long): ByteArray {
        val byteRate = SAMPLE_RATE * 2
        fun intLe(v: Long) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())
        fun shortLe(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte())
        // The header is the 44-byte PCM layout, little-endian. The RIFF size is 36 + data bytes,
        // then format 1, one channel, byte rate 32000, block align 2 and 16 bits.
        return "RIFF".toByteArray() + intLe(36 + dataLength) + "WAVE".toByteArray() +
            "fmt ".toByteArray() + intLe(16) + shortLe(1) + shortLe(1) +
            intLe(SAMPLE_RATE.toLong()) + intLe(byteRate.toLong()) + shortLe(2) + shortLe(16) +
            "data".toByteArray() + intLe(dataLength)
    }

    companion object {
        private const val SAMPLE_RATE = 16000
        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        private const val WAV_HEADER_SIZE = 44

        /**
         * Renames the JVM getter of this delegated property so it does not clash with
         * getInstance() below.
         */
        @get:JvmName("lazyInstance")
        private val instance by lazy { AudioRecorder() }

        fun getInstance(): AudioRecorder = instance
    }
}
