/*
 * Backs a screen that records the user's pronunciation for the vocabulary item named by vocId. On
 * creation it loads the vocabulary and a cached path in the background; the vocabulary goes
 * straight to LiveData, but the path stays in memory until publishCachedPath posts it. Recording
 * starts with startRecording, which installs a callback on the shared AudioRecorder and starts it,
 * then startTimer for the countdown; the callback's onStart begins amplitude polling and
 * onComplete posts the WAV path. Recording ends when the timer finishes, when stopRecording is
 * called, on a recorder error (which goes through stopRecording), or on release.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion.correct.record

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.utils.sound.AudioRecorder
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.utils.ExceptionReporter

class CorrectRecordViewModel @Keep constructor(
    application: Application,
    val vocId: String,
) : BaseAndroidViewModel(application) {

    private val equipmentUseCase = com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase()
    private val pronunciationUseCase =
        com.prinebex.momolist.android.feature.common.usecase.pr.PronunciationUseCase()
    private val repository = VocabularyLoader()

    // 词汇数据 LiveData：供 Activity 订阅
    private val _vocabularyData = MutableLiveData<Vocabulary>()
    val vocabularyLive: LiveData<Vocabulary> = _vocabularyData

    // 缓存路径 LiveData：发布读取到的缓存路径
    private val _cachedPathData = MutableLiveData<String>()
    val cachedPathLive: MutableLiveData<String> get() = _cachedPathData

    // 内存中缓存的路径
    private var cachedPath: String? = null

    // 录音结果路径 LiveData：录音完成后生成的 WAV 文件路径
    private val _wavPathData = MutableLiveData<String>()
    val wavPathLive: LiveData<String> = _wavPathData

    // 录音剩余秒数 LiveData：每次计时 tick 时更新
    private val _elapsedData = MutableLiveData<Int>()
    val elapsedLive: LiveData<Int> = _elapsedData

    // 已录制秒数：每次计时 tick 加一
    var elapsedSeconds = 0
        private set

    // 录音错误 LiveData：录音失败时推送异常信息
    private val _errorData = MutableLiveData<Throwable>()
    val errorLive: LiveData<Throwable> = _errorData

    // 录音振幅 LiveData：实时传递音频振幅，供波形动画渲染使用
    private val _amplitudeData = MutableLiveData<Double>()
    val amplitudeLive: LiveData<Double> = _amplitudeData

    // 录音停止时置为 true
    private val _recordingStateData = MutableLiveData<Boolean>()
    val recordingStateLive: MutableLiveData<Boolean> get() = _recordingStateData

    // 是否正在录音（只读属性）
    val isRecording: Boolean
        get() = recorder.isRecording()

    // 录音计时器：每 1000ms tick 一次，总时长 30200ms，finish 时自动停止录音
    private val countDownTimer = object : android.os.CountDownTimer(30200, 1000) {
        // Integer division truncates, so with 30200 ms in total the first tick sees about 30200 ms
        // left and posts 30, and later ticks post 29, 28 and so on. elapsedSeconds counts up while
        // this value counts down.
        override fun onTick(millisUntilFinished: Long) {
            elapsedSeconds++
            _elapsedData.setValue((millisUntilFinished / 1000).toInt())
        }

        // This stops only the recorder; unlike stopRecording, it leaves the callback installed and
        // does not post to recordingStateLive.
        override fun onFinish() {
            recorder.stop()
        }
    }

    // 录音引擎：单例获取
    private val recorder = AudioRecorder.getInstance()

    // 振幅采样 Job：循环采样录音振幅并推送到 amplitudeLive 的协程任务引用，供波形动画使用
    private var recordingJob: kotlinx.coroutines.Job? = null

    // 初始化：读取缓存路径并加载词汇信息
    init {
        initialize()
    }

    // 启动振幅采样协程：每 500ms 采样一次录音振幅并推送到 amplitudeLive，供波形动画使用
    private fun startAmplitudePolling() {
        // Cancelling the older job keeps a single polling loop even if onStart fires again.
        if (recordingJob?.isActive == true) recordingJob?.cancel()
        recordingJob = launchSafely {
            // The loop ends by itself once the recorder stops, so it needs no explicit cancel on
            // stop.
            while (recorder.isRecording()) {
                _amplitudeData.setValue(recorder.getAmplitude())
                kotlinx.coroutines.delay(500)
            }
        }
    }

    // 读取缓存路径
    private suspend fun fetchCachedPath() {
        cachedPath = equipmentUseCase.getCachedPath()
    }

    // 释放录音资源：停止计时器并终止录音器
    fun release() {
        // Unlike stopRecording, this leaves the callback in place and does not post a recording
        // state.
        countDownTimer.cancel()
        recorder.stop()
    }

    // 读取缓存路径，忽略其中的异常
    private fun fetchCachedPathSafely() {
        launchSafely {
            // A failure is swallowed and leaves cachedPath null, which makes publishCachedPath try
            // the read again.
            runCatching {
                fetchCachedPath()
            }
        }
    }

    // 加载词汇详情：根据 vocId 读取并发布到 vocabularyLive
    private fun loadVocabulary() {
        launchSafely {
            _vocabularyData.setValue(repository.loadVocabulary(vocId))
        }
    }

    // 初始化：先读取缓存路径，再加载词汇信息
    fun initialize() {
        // Both helpers launch their own coroutines, so the vocabulary load does not wait for the
        // path read to finish.
        launchSafely {
            fetchCachedPathSafely()
            loadVocabulary()
        }
    }

    // 发布缓存路径到 cachedPathLive，若内存缓存为空则先读取。
    fun publishCachedPath() {
        launchSafely {
            if (cachedPath == null) {
                fetchCachedPath()
            }
            // This can post null if the second read also fails to produce a path.
            cachedPathLive.setValue(cachedPath)
        }
    }

    // 启动录音：先注册录音回调监听振幅和错误，再启动录音器
    // 录音结果的 WAV 文件路径通过 wavPathLive 通知
    fun startRecording() {
        // Setting a new callback replaces any earlier one, so only the latest recording's events
        // reach this ViewModel.
        recorder.setCallback(object : AudioRecorder.RecorderCallback {

            override fun onData(buffer: ByteArray) {
                // 音频数据回调，此处无需处理
            }

            // 录音完成回调：推送 WAV 文件路径到 wavPathLive
            override fun onComplete(wavPath: String, audioLength: Long) {
                launchSafely {
                    _wavPathData.setValue(wavPath)
                }
            }

            // 录音异常回调：上报异常，停止录音，推送错误信息到 errorLive
            override fun onError(t: Throwable) {
                // stopRecording runs before the error is posted, so observers see
                // recordingStateLive become true before errorLive changes.
                launchSafely {
                    ExceptionReporter.report(t)
                    stopRecording()
                    _errorData.setValue(t)
                }
            }

            // 录音开始回调：启动振幅采样协程，实时推送振幅数据到 amplitudeLive
            override fun onStart() {
                launchSafely {
                    startAmplitudePolling()
                }
            }
        })
        recorder.start()
    }

    // 启动录音计时器并重置已录秒数
    fun startTimer() {
        countDownTimer.start()
        // The counter restarts from zero so that each recording counts from its own start.
        elapsedSeconds = 0
    }

    fun resetUsage() {
        pronunciationUseCase.release()
    }

    // 停止录音：移除录音回调、停止计时器、结束录音器，并将 recordingStateLive 置为 true
    fun stopRecording() {
        // Once the callback is cleared, later recorder events no longer reach this ViewModel's
        // LiveData.
        recorder.setCallback(null)
        countDownTimer.cancel()
        recorder.stop()
        _recordingStateData.setValue(true)
    }

    companion object
}
