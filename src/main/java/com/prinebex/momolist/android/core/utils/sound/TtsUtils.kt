/*
 * Wraps one TextToSpeech engine built on the application context. ready becomes true only when the
 * engine's init callback reports success; until then speak and speakSegments return at once, after
 * calling the listener's onError and reporting the failure. Utterances are queued with QUEUE_ADD,
 * each using its own text as utterance id. Each speak call installs a new progress listener that
 * forwards start, done and errors to the given SoundPlayListener, replacing the previous one, so
 * events from still-queued utterances reach only the latest caller. setLanguage turns the engine's
 * result code into a boolean and reports each failing code.
 */
package com.prinebex.momolist.android.core.utils.sound

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.utils.ExceptionReporter
import java.util.Locale

class TtsUtils {
    private var ready = false
    /**
     * Engine init runs asynchronously, so calls made right after construction can find ready still
     * false.
     */
    private val tts = TextToSpeech(BaseApplication.application, this::onTtsInit)

    private fun onTtsInit(status: Int) {
        this.ready = status == TextToSpeech.SUCCESS
    }

    /**
     * Returns false and notifies both the listener and the reporter when the engine is not
     * initialised.
     */
    fun checkReady(onPlayListener: SoundPlayListener?): Boolean {
        if (!ready) {
            onPlayListener?.onError(Throwable("初始化失败"))
            ExceptionReporter.report(Throwable("TextToSpeechUtils: onSpeakFail: 初始化失败"))
            return false
        }
        return true
    }

    fun isReady() = ready

    /**
     * True only for LANG_AVAILABLE and LANG_COUNTRY_AVAILABLE; every other result code is reported
     * and yields false.
     */
    fun setLanguage(locale: Locale): Boolean {
        val ret = tts.setLanguage(locale)
        return when (ret) {
            TextToSpeech.LANG_MISSING_DATA -> {
                ExceptionReporter.report(Throwable("TextToSpeechUtils: setLanguageFail: 缺少语音包,请稍后重试"))
                false
            }
            TextToSpeech.LANG_NOT_SUPPORTED -> {
                ExceptionReporter.report(Throwable("TextToSpeechUtils: setLanguageFail: 不支持该语言"))
                false
            }
            TextToSpeech.LANG_AVAILABLE, TextToSpeech.LANG_COUNTRY_AVAILABLE -> true
            else -> {
                ExceptionReporter.report(Throwable("TextToSpeechUtils: setLanguageFail: TTS暂时不支持这种语言的朗读！"))
                false
            }
        }
    }

    /**
     * Rate is a multiplier where 1.0 is the engine's normal speed.
     */
    fun setSpeechRate(playbackSpeed: Float) {
        tts.setSpeechRate(playbackSpeed)
    }

    fun speak(msg: String, onPlayListener: SoundPlayListener?) {
        if (!checkReady(onPlayListener))
            return

        tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            // Older single-argument error callback, still overridden so engines that call it also
            // reach the listener.
            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
                onPlayListener?.onError(Throwable("播放失败"))
                ExceptionReporter.report(Throwable("TextToSpeechUtils: onPlayFail: utteranceId:$utteranceId"))
            }

            override fun onError(utteranceId: String?, errorCode: Int) {
                super.onError(utteranceId, errorCode)
                onPlayListener?.onError(Throwable("播放失败"))
                ExceptionReporter.report(
                    Throwable(
                        "TextToSpeechUtils: " +
                                "onPlayFail: utteranceId:$utteranceId errorCode:$errorCode"
                    )
                )
            }

            // The elvis to Unit keeps the expression body typed as Unit when there is no listener.
            override fun onStart(utteranceId: String) = onPlayListener?.onStart() ?: Unit

            override fun onDone(utteranceId: String) = onPlayListener?.onComplete() ?: Unit
        })

        // The text doubles as the utterance id, which is what the progress callbacks receive.
        tts.speak(msg, TextToSpeech.QUEUE_ADD, null, msg)
    }

    fun speakSegments(
        msg: String,
        delimiter: String,
        duration: Long,
        onPlayListener: SoundPlayListener?
    ) {
        if (!checkReady(onPlayListener))
            return

        // Example: "one|two|three" with delimiter "|" yields three segments, spoken as one, a
        // pause, two, a pause, three.
        val segments = msg.split(delimiter)

        // A silence of duration milliseconds is queued only between segments, never before the
        // first one.
        segments.forEachIndexed { index, segment ->
            if (index > 0)
                tts.playSilentUtterance(duration, TextToSpeech.QUEUE_ADD, null)

            tts.speak(segment, TextToSpeech.QUEUE_ADD, null, segment)
        }

        tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
                onPlayListener?.onError(Throwable("播放失败"))
                ExceptionReporter.report(Throwable("TextToSpeechUtils: onPlayFail: utteranceId:$utteranceId"))
            }

            override fun onError(utteranceId: String?, errorCode: Int) {
                super.onError(utteranceId, errorCode)
                onPlayListener?.onError(Throwable("播放失败"))
                ExceptionReporter.report(
                    Throwable(
                        "TextToSpeechUtils: " +
                                "onPlayFail: utteranceId:$utteranceId errorCode:$errorCode"
                    )
                )
            }

            // Fires for every segment, so the listener can see onStart several times per call.
            override fun onStart(utteranceId: String) = onPlayListener?.onStart() ?: Unit

            override fun onDone(utteranceId: String) {
                // Completion is signalled only when the finished utterance id equals the last
                // segment's text.
                if (utteranceId == segments.last())
                    onPlayListener?.onComplete()
            }
        })
    }

    /**
     * Interrupts the current utterance and drops everything still queued, including pending
     * silences.
     */
    fun stop() {
        tts.stop()
    }
}
