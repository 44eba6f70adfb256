/*
 * Runs a background Android service that reads a queue of vocabulary items aloud, one word after
 * another, for dictation and listening practice. onStartCommand loads the words on a coroutine,
 * choosing the loader by SourceType, and sets isStarted only once loading is done. Until then the
 * lateinit fields that the binder reads (type, currentMode, playVocs) may be unset. Playback is a
 * chain of messages to a main-looper Handler: message 0 pronounces the word, 1 spells its letters
 * and 2 reads its interpretation. Each sound's completion callback posts the next step, or calls
 * scheduleNextPlay, which counts repeats in playCount and moves playingIndex on. HearBinder
 * changes the same shared fields to pause, jump, reshuffle, replace lists or start a sleep timer.
 */
package com.prinebex.momolist.android.feature.common.service.hear

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.content.IntentCompat
import com.blankj.utilcode.util.ToastUtils
import com.prinebex.momolist.android.core.data.local.entities.VocList
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.sortVocabularies
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.pr.PronunciationUseCase
import com.prinebex.momolist.android.model.SourceType
import com.prinebex.momolist.android.model.TypeHearing
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * 听写播放服务：每个单词读的次数达到循环次数后，自动切换至下一个单词
 */
class HearService : Service() {

    /**
     * Becomes true only after loadVocsByType returns, so later start commands do not reload, and
     * binder callers can tell whether the lateinit lists are set yet.
     */
    private var isStarted = false
    /**
     * Position of the active VocList within vocLists; used only for List sources, where
     * findCurrentListIndex sets it by matching the listId.
     */
    private var currentListIndex = 0
    /**
     * Copy of the loaded words in sorted order, kept for non-list sources so that resetPlayList
     * can rebuild and reshuffle from a fixed starting order.
     */
    private lateinit var originWordBookVocs: List<Vocabulary>
    private lateinit var wordBookVocs: List<Vocabulary>
    private lateinit var type: SourceType
    /**
     * The queue the handler walks: the selected words of the current list. After a book-style load
     * it is the same list instance as wordBookVocs.
     */
    private lateinit var playVocs: List<Vocabulary>
    private var playingIndex = 0
    /**
     * How many times the current word has been counted as played. scheduleNextPlay moves to the
     * next word once this reaches the repeat count.
     */
    private var playCount = 0
    private var isPlaying = false
    private lateinit var currentMode: PlayMode
    private var isRandomPlay = false
    private var sleepTimer: CountDownTimer? = null
    private var sleepRemainingMillis = 0L
    private var binder: HearBinder? = null
    /**
     * In Base and List modes with spelling on, this is false while the letter-by-letter step is
     * still due for the current repetition, and true just after it.
     */
    private var spellingDone: Boolean = false
    /**
     * Each handler message replaces both fields with a fresh SupervisorJob and scope from
     * createJobScope. stopPlayback cancels only the job held here at that moment.
     */
    private var playJob: Job? = null
    private var playScope: CoroutineScope? = null
    /**
     * Bound to the main looper, so every playback step and every field change made in
     * handleMessage runs on the main thread.
     */
    private val handler: Handler = createHandler()
    /**
     * Passed as the duration argument to playInterpretation in both interpretation paths.
     */
    private val intervalMillis: Long = 500L
    /**
     * Stays -1 until a List source is loaded, when saveDay copies the day from TypeHearing.
     */
    private var day = -1
    private var sleepMode: SleepMode = SleepMode.NoSleep()
    private var originVocLists = listOf<VocList>()
    private var vocLists = listOf<VocList>()
    /**
     * Picks speedIndex from whichever PlayMode variant is active and returns the matching
     * PlayMode.rates entry as a Float; this is used for interpretation playback.
     */
    private fun getRate(playMode: PlayMode) = PlayMode.rates[when (playMode) {
        is PlayMode.Base -> playMode.speedIndex
        is PlayMode.List -> playMode.speedIndex
        is PlayMode.Listening -> playMode.speedIndex
    }].toFloat()

    /**
     * Same speedIndex lookup as getRate, but it returns the PlayMode.speeds entry, which is used
     * for word and letter playback.
     */
    private fun getSpeed(playMode: PlayMode) = PlayMode.speeds[when (playMode) {
        is PlayMode.Base -> playMode.speedIndex
        is PlayMode.List -> playMode.speedIndex
        is PlayMode.Listening -> playMode.speedIndex
    }]

    /**
     * Returns the PlayMode.repeatCounts entry at the mode's repeatIndex. Callers use it as the
     * number of plays per word, and the binder exposes it as getIntervalSeconds.
     */
    private fun getSeconds(playMode: PlayMode) = PlayMode.repeatCounts[when (playMode) {
        is PlayMode.Base -> playMode.repeatIndex
        is PlayMode.List -> playMode.repeatIndex
        is PlayMode.Listening -> playMode.repeatIndex
    }]

    /**
     * time is in minutes (setSleepMode converts it with TimeUnit.MINUTES). Because these are data
     * classes, two FifteenMinutes() instances compare equal, so setSleepMode does not restart a
     * running timer of the same length.
     */
    sealed class SleepMode {
        abstract val time: Long

        data class NoSleep(override var time: Long = 0L) : SleepMode()
        data class FifteenMinutes(override var time: Long = 15L) : SleepMode()
        data class ThirtyMinutes(override var time: Long = 30L) : SleepMode()
        data class FortyFiveMinutes(override var time: Long = 45L) : SleepMode()
        data class SixtyMinutes(override var time: Long = 60L) : SleepMode()
    }

    private val baseMode = PlayMode.Base
    private val listMode = PlayMode.List
    private val listeningMode = PlayMode.Listening
    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Default + serviceJob)
    private val pronunciationUseCase = PronunciationUseCase()
    private val vocListLoader = HearVocListLoader()
    private val notepadUseCase = LocalNotepadUseCase()

    /**
     * Inner class, so every binder call reads and writes the service's fields directly. onBind
     * hands out the single instance created in onCreate.
     */
    inner class HearBinder : Binder() {
        fun isSleepActive(): Boolean = sleepMode !is SleepMode.NoSleep

        fun getSleepRemainingMillis(): Long = sleepRemainingMillis

        // The stored key is what loadPlayMode reads back the next time the service starts.
        fun setCurrentMode(playMode: PlayMode) {
            currentMode = playMode
            // 存储播放模式
            AppConfigProvider.appConfig.playModeKey = playMode.key
        }

        fun getCurrentMode(): PlayMode = currentMode

        // For List sources this returns each list's words and throws if any lsVoc is null.
        // Otherwise it returns a one-element list that holds wordBookVocs.
        fun getAllVocs(): List<List<Vocabulary>> = if (type is SourceType.List<*>) {
            vocLists.map { it.lsVoc!! }.toMutableList()
        } else {
            listOf(wordBookVocs)
        }

        fun getPlayCount(): Int = playCount

        fun getCurrentVoc(): Vocabulary = playVocs[playingIndex]

        fun getPlayingIndex(): Int = playingIndex

        fun getPlayVocs(): List<Vocabulary> = playVocs

        // Only stores the index. playVocs is not rebuilt here, so the queue stays on the old list
        // until refreshPlayVocs, replaceVocs, selectVoc or reloadVocs runs.
        fun setCurrentListIndex(index: Int) {
            if (index == currentListIndex) return
            currentListIndex = index
        }

        fun getIntervalSeconds() = getSeconds(currentMode)
        fun getCurrentListIndex() = currentListIndex
        fun getType() = type
        fun getSleepMode(): SleepMode = sleepMode

        // Setting the same mode again does nothing. Otherwise any running timer is cancelled, and
        // for a timed mode a 1-second-tick countdown starts; ThirtyMinutes, for example, gives 30
        // × 60,000 = 1,800,000 ms. Switching to NoSleep leaves sleepRemainingMillis at its last
        // value.
        fun setSleepMode(t: SleepMode) {
            if (t == sleepMode) return
            sleepMode = t

            // 停止当前计时器
            sleepTimer?.cancel()
            sleepTimer = null

            // 设置新的定时器
            if (sleepMode !is SleepMode.NoSleep) {
                // 计算剩余毫秒数
                sleepRemainingMillis = TimeUnit.MINUTES.toMillis(sleepMode.time)

                // 创建倒计时器
                sleepTimer = object : CountDownTimer(sleepRemainingMillis, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        sleepRemainingMillis = millisUntilFinished
                    }

                    // Resets to NoSleep first so that isSleepActive reports false, then pauses
                    // playback. pause posts the sticky HearPause event only if something was
                    // playing.
                    override fun onFinish() {
                        setSleepMode(SleepMode.NoSleep())
                        pause()
                    }
                }

                // 启动定时器
                sleepTimer?.start()
            }
        }

        fun getVocLists(): List<VocList> = vocLists

        // For List sources, entry i replaces vocLists[i].lsVoc, so passing more entries than there
        // are lists throws IndexOutOfBoundsException. For other sources only the first entry is
        // used.
        fun updateVocLists(lsLsVoc: List<List<Vocabulary>>) {
            if (type is SourceType.List<*>) {
                lsLsVoc.forEachIndexed { i1, list ->
                    vocLists[i1].lsVoc = list
                }
            } else {
                wordBookVocs = lsLsVoc[0]
            }
        }

        // Returns null only when the current list's lsVoc is null; callers treat that as "nothing
        // to do".
        fun getCurrentVocs(): List<Vocabulary>? =
            if (type is SourceType.List<*>) vocLists[currentListIndex].lsVoc else wordBookVocs

        fun isStarted(): Boolean = isStarted

        fun isPlaying(): Boolean = isPlaying

        fun isPlayVocsEmpty() = playVocs.isEmpty()

        // isPlaying is cleared first, so any message already being handled and any late completion
        // callback stop at the isPlaying checks in handleMessage and scheduleNextPlay. Pending
        // messages are then dropped and the sound player is released.
        fun stopPlayback() {
            isPlaying = false
            spellingDone = false
            handler.removeCallbacksAndMessages(null)
            playJob?.cancel()
            pronunciationUseCase.release() // 使用 PronunciationUseCase 停止播放
        }

        fun isPronunciationPlaying(): Boolean = pronunciationUseCase.isPlaying()

        // Posted as a sticky event, so a subscriber that registers after the pause still receives
        // it.
        fun pause() {
            if (!isPlaying) return
            stopPlayback()
            EventBus.getDefault().postSticky(MessageEvent(MessageType.HearPause))
        }

        // Message 0 starts at the pronounce step. Clearing spellingDone makes the spelling
        // sequence start again from the beginning for the current word.
        fun play() {
            if (isPlayVocsEmpty()) {
                EventBus.getDefault().post(MessageEvent(MessageType.HearEmpty))
                return
            }
            isPlaying = true
            spellingDone = false
            handler.sendEmptyMessage(0)
            EventBus.getDefault().post(MessageEvent(MessageType.HearPlay))
        }

        // Wraps around: with five words, index 0 goes to 4.
        fun previous() {
            val i1 = if (playingIndex > 0) playingIndex - 1 else playVocs.lastIndex
            jumpTo(this, i1)
        }

        // Wraps forward: with five words, index 4 goes back to 0.
        fun next() {
            val i1 = if (playingIndex < playVocs.lastIndex) playingIndex + 1 else 0
            jumpTo(this, i1)
        }

        /**
         * 重置列表
         */
        fun resetPlayList() {
            // Refreshes the shuffle flag from config even when the queue is empty and nothing else
            // changes.
            isRandomPlay = AppConfigProvider.appConfig.isCommonSwitchOn
            if (playVocs.isEmpty()) return

            if (type is SourceType.List<*>) {
                handleListType()
            } else {
                handleBookVocType()
            }

            playingIndex = 0
            playCount = 0
        }

        // Rebuilds vocLists from copies of the original lists, shuffles each list's words when
        // shuffle is on, and marks only the first selected word in each list as playing. If no
        // word is selected, each vocId is compared with an empty string.
        private fun handleListType() {
            val vocLists = originVocLists.map { it.copy() }
            if (isRandomPlay) {
                vocLists.forEach { it.lsVoc = it.lsVoc?.shuffled() }
            }
            this@HearService.vocLists = vocLists

            this@HearService.vocLists.forEach { vocList ->
                // 重置列表中选中单词
                val selectedVoc = vocList.lsVoc?.find { it.isSelect }
                vocList.lsVoc?.forEach {
                    it.isPlaying = it.vocId == (selectedVoc?.vocId ?: "")
                }
            }

            val currList = this@HearService.vocLists[currentListIndex].lsVoc!!
            // 更新播放列表
            playVocs = currList.filter { it in playVocs }
        }

        // Same reset for non-list sources: a fresh copy of originWordBookVocs, shuffled if needed,
        // becomes wordBookVocs, and the queue is filtered from it in the new order.
        private fun handleBookVocType() {
            val tempList = originWordBookVocs.toMutableList()
            if (isRandomPlay) tempList.shuffle()
            wordBookVocs = tempList
            // 重置列表中选中单词
            val selectedVoc = wordBookVocs.find { it.isSelect }
            wordBookVocs.forEach { it.isPlaying = selectedVoc?.vocId == it.vocId }
            // 更新播放列表
            playVocs = tempList.filter { it in playVocs }
        }

        fun resetPlayCount() {
            playCount = 0
        }

        fun setPlayingIndex(index: Int) {
            playingIndex = index
        }

        // Acts only while playing. Unlike stopPlayback, it also zeroes playCount but leaves
        // spellingDone as it is.
        fun stopAndResetCount() {
            if (isPlaying) {
                isPlaying = false
                handler.removeCallbacksAndMessages(null)
                playCount = 0
                playJob?.cancel()
                pronunciationUseCase.release()
            }
        }

        /**
         * 重新加载单词
         */
        suspend fun reloadVocs() {
            // 没有单词时不刷新
            val currVocs = getCurrentVocs() ?: return

            // 重新加载
            val tempVocs = currVocs.map { it.vocOriginId }
                .let { vocOriginIds -> vocListLoader.loadVocsByOriginIds(vocOriginIds) }

            // The words reloaded by vocOriginId replace the current list in place of the old
            // objects, and refreshPlayVocs then rebuilds the queue from their isSelect flags.
            if (type is SourceType.List<*>) {
                vocLists[currentListIndex].lsVoc = tempVocs
            } else {
                wordBookVocs = tempVocs
            }
            // 重置播放列表
            refreshPlayVocs()
        }

        // After the lists are replaced, the queue is the selected words and the position is the
        // first word flagged isPlaying. If none is flagged, indexOfFirst gives -1, which
        // coerceAtLeast turns into 0.
        fun replaceVocs(vocs: List<List<Vocabulary>>) {
            // 更新全局列表
            updateVocLists(vocs)
            val lsVocs = getCurrentVocs() ?: return
            // 重置播放列表
            playVocs = lsVocs.filter { it.isSelect }
            // 更新当前播放位置
            playingIndex = playVocs.indexOfFirst { it.isPlaying }.coerceAtLeast(0)
        }

        /**
         * 切换单词时，将切换单词的内容封装到播放列表中替换现有的播放列表内的播放对象
         */
        fun selectVoc(position: Int) {
            // 重置列表中播放状态
            val lsVocs = getCurrentVocs() ?: return
            // Marks the tapped word as selected and playing and clears isPlaying on every other
            // word. Other words keep their isSelect state, so the queue gains the tapped word
            // without losing any.
            lsVocs.forEachIndexed { index, vocabulary ->
                if (index == position) { // 重置选中单词的选中状态
                    if (!vocabulary.isSelect) vocabulary.isSelect = true
                    vocabulary.isPlaying = true
                } else {
                    vocabulary.isPlaying = false
                }
            }

            // 重置播放列表
            playVocs = lsVocs.filter { it.isSelect }
            // 更新当前播放位置
            val playingIndex = playVocs.indexOfFirst { it.isPlaying }
            // If no queued word is flagged as playing, for example because position was outside
            // the list, the previous playingIndex is kept.
            if (playingIndex != -1) this@HearService.playingIndex = playingIndex
        }

        /**
         * 按当前列表中选中的单词重置播放列表
         */
        fun refreshPlayVocs() {
            // When the current list is null, the elvis return leaves playVocs unchanged.
            // playingIndex is not adjusted here, even if the queue gets shorter.
            playVocs = getCurrentVocs()?.filter { it.isSelect } ?: return
        }
    }

    // 创建 Handler
    private fun createHandler(): Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages that were already queued when playback stopped are ignored here.
            if (!isPlaying) return

            // Keeps the isPlaying flags on the queued words in step with playingIndex before each
            // step.
            playVocs.forEachIndexed { index, vocabulary -> vocabulary.isPlaying = index == playingIndex }

            when (currentMode) {
                is PlayMode.List -> {
                    val repeatCount = getSeconds(currentMode)
                    val isSpelling = (currentMode as PlayMode.List).isSpelling
                    val isPlayInterpretation = (currentMode as PlayMode.List).isPlayInterpretation
                    val currentVoc = playVocs[playingIndex]
                    // Base and List modes take the same path: they read the repeat count, spelling
                    // and interpretation switches and send the message's step to playForMessage
                    // with a fresh scope.
                    val (job, scope) = createJobScope()
                    playJob = job
                    playScope = scope
                    playForMessage(msg, currentVoc, repeatCount, isSpelling, isPlayInterpretation)
                }
                is PlayMode.Base -> {
                    val repeatCount = getSeconds(currentMode)
                    val isSpelling = (currentMode as PlayMode.Base).isSpelling
                    val isPlayInterpretation = (currentMode as PlayMode.Base).isPlayInterpretation
                    val currentVoc = playVocs[playingIndex]
                    val (job, scope) = createJobScope()
                    playJob = job
                    playScope = scope
                    playForMessage(msg, currentVoc, repeatCount, isSpelling, isPlayInterpretation)
                }
                is PlayMode.Listening -> {
                    // In Listening mode the local variables named isSpelling and
                    // isPlayInterpretation hold isAutoPlay and the PlayMode.intervals entry, and
                    // scheduleVoc receives them in that role.
                    val type = (currentMode as PlayMode.Listening).contentType.ordinal
                    val repeatCount = getSeconds(currentMode)
                    val isSpelling = (currentMode as PlayMode.Listening).isAutoPlay
                    val isPlayInterpretation =
                        PlayMode.intervals[(currentMode as PlayMode.Listening).intervalIndex]
                    val currentVoc = playVocs[playingIndex]
                    val (job, scope) = createJobScope()
                    playJob = job
                    playScope = scope
                    scheduleVoc(repeatCount, isSpelling, isPlayInterpretation, type, currentVoc)
                }
            }
        }
    }

    /**
     * Any stored key other than the Base or List key, including one that was never set, selects
     * listening mode.
     */
    private fun loadPlayMode(): PlayMode {
        val mode = AppConfigProvider.appConfig.playModeKey
        return when (mode) {
            PlayMode.Base.key -> baseMode
            PlayMode.List.key -> listMode
            else -> listeningMode
        }
    }

    override fun onBind(intent: Intent?): HearBinder? = binder

    override fun onCreate() {
        super.onCreate()
        binder = HearBinder()
    }

    /**
     * 服务销毁时清理回调
     */
    override fun onDestroy() {
        // Stops pending steps, the loading scope, the current play job and the sound player, so
        // that no callback outlives the service.
        super.onDestroy()
        // 清除定时发送消息
        handler.removeCallbacksAndMessages(null)
        serviceJob.cancel()
        playJob?.cancel()
        pronunciationUseCase.release()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Loading runs on Dispatchers.Default. launch already starts the coroutine, so the
        // trailing start() call has no further effect.
        serviceScope.launch {
            // After a sticky restart the system may deliver a null intent, in which case nothing
            // is loaded.
            if (intent == null) return@launch
            if (isStarted) return@launch

            // 播放的模式
            currentMode = loadPlayMode()

            // 重置循环次数
            playCount = 0
            // 传入来源
            type = IntentCompat.getParcelableExtra(intent, "KEY_SOURCE_TYPE", SourceType::class.java)!!
            // 加载单词
            loadVocsByType(type)
            // Set only after every lateinit field used by the chosen source has been assigned.
            isStarted = true
        }.start()

        // service 停掉了会重新启动
        return START_STICKY
    }

    /**
     * Each call makes an independent SupervisorJob, so cancelling one play step's job does not
     * affect the service scope or other steps.
     */
    private fun createJobScope(): Pair<Job, CoroutineScope> {
        val localJob = SupervisorJob()
        val localScope = CoroutineScope(Dispatchers.Default + localJob)
        return localJob to localScope
    }

    /**
     * Listening-mode player. Each call counts one play, plays the word (content type Spelling) or
     * its interpretation, and in the completion callback either pauses or schedules the next play
     * after interval seconds.
     */
    fun scheduleVoc(
        repeatCount: Int,
        isAutoPlay: Boolean,
        interval: Int,
        contentType: Int,
        voc: Vocabulary
    ) {
        playScope?.launch {
            playCount++

            val listener = object : SoundPlayListener {
                override fun onStart() {
                    // 开始播放 - 不需要特殊处理
                }

                override fun onComplete() {
                    // Without auto-play, with repeatCount 3: plays 1 and 2 reschedule the same
                    // word, and play 3 resets the count and pauses without advancing.
                    if (isAutoPlay.not() && playCount == repeatCount) { // 非自动播放，播放完后暂停，并重置循环次数
                        playCount = 0
                        binder?.pause()
                        return
                    }
                    // With auto-play on and repeatCount 3, play 3 reaches scheduleNextPlay with
                    // playCount 3, which resets the count and moves to the next word after
                    // interval × 1000 ms.
                    if (isAutoPlay || playCount < repeatCount) { // 自动播放，或者未达到最大次数，继续播放下一个靠前的对象
                        scheduleNextPlay(repeatCount, interval = interval.toLong() * 1000)
                    }
                }

                // On error a toast is shown and no next play is scheduled.
                override fun onError(t: Throwable): Boolean {
                    ToastUtils.showShort("播放错误")
                    return true
                }
            }

            when (contentType) {
                PlayMode.ContentType.Spelling.ordinal -> {
                    val pronunciationType = AppConfigProvider.appConfig.pronunciationType
                    pronunciationUseCase.playVocabulary(
                        vocabulary = voc,
                        prType = pronunciationType,
                        onPlayListener = listener,
                        playBackSpeed = getSpeed(currentMode).toFloat()
                    )
                }

                PlayMode.ContentType.Interpretation.ordinal -> {
                    pronunciationUseCase.playInterpretation(
                        interpretation = voc.translatePartOfSpeechItr,
                        delimiter = "\n",
                        duration = intervalMillis,
                        onPlayListener = listener,
                        playBackSpeed = getRate(currentMode)
                    )
                }
            }
        }
    }

    /**
     * Only turns isRandomPlay on, never off. shuffled() assigns a new list to each lsVoc, so
     * copies taken earlier keep the loaded order.
     */
    private fun applyMultiPlayFilter(lsVocList: List<VocList>) {
        if (AppConfigProvider.appConfig.isCommonSwitchOn) {
            isRandomPlay = true
            lsVocList.forEach { it.lsVoc = it.lsVoc?.shuffled() }
        }
    }

    /**
     * Marks the first selected word of each list as playing, so the list UI shows a starting
     * position before playback begins.
     */
    private fun setVocLists(lsVocList: List<VocList>) {
        vocLists = lsVocList
        vocLists.forEach { vocList ->
            // 处理播放状态
            vocList.lsVoc?.find { it.isSelect }?.let { it.isPlaying = true }
        }
    }

    private fun setOriginWordBookVocs(tempVocs: List<Vocabulary>) {
        originWordBookVocs = tempVocs
    }

    /**
     * 设置播放列表
     */
    private fun setPlayVocs(tempVocs: List<Vocabulary>) {
        playVocs = tempVocs
    }

    /**
     * 找到当前的列表index
     */
    private fun findCurrentListIndex(lsVocList: List<VocList>, type: SourceType.List<*>) {
        val listId = (type.data as TypeHearing).listId
        currentListIndex = lsVocList.indexOfFirst { it.listId == listId }
    }

    /**
     * The origin keeps its own copy in the unshuffled (sorted) order; the other two fields share
     * the list instance, which orderVocs reorders in place.
     */
    private fun applyLoadedVocs(tempVocs: MutableList<Vocabulary>) {
        setOriginWordBookVocs(tempVocs.toMutableList().sortVocabularies(0))
        orderVocs(tempVocs)
        setWordBookVocs(tempVocs)
        setPlayVocs(tempVocs)
    }

    /**
     * With shuffle on, the list is shuffled in place; otherwise sortVocabularies(0) is called on
     * it.
     */
    private fun orderVocs(tempVocs: MutableList<Vocabulary>) {
        // 是否开启乱序
        if (AppConfigProvider.appConfig.isCommonSwitchOn) {
            isRandomPlay = true
            tempVocs.shuffle()
        } else {
            // 正序播放
            tempVocs.sortVocabularies(0)
        }
    }

    /**
     * Also marks the first selected word as playing, in the same way setVocLists does for List
     * sources.
     */
    private fun setWordBookVocs(tempVocs: MutableList<Vocabulary>) {
        wordBookVocs = tempVocs
        // 处理播放状态
        wordBookVocs.find { it.isSelect }?.let { it.isPlaying = true }
    }


    /**
     * 按消息类型播放：0 发音，1 拼写，2 释义
     */
    private fun playForMessage(
        msg: Message,
        voc: Vocabulary,
        repeatCount: Int,
        isSpelling: Boolean,
        isPlayInterpretation: Boolean
    ) {
        // With spelling and interpretation on and repeatCount 2, one repetition is: 0 plays the
        // word (not counted), 1 spells it, 0 plays it again (count 1), 2 reads the interpretation,
        // and scheduleNextPlay repeats. The second repetition reaches 2 and moves to the next
        // word.
        when (msg.what) {
            0 -> { // 发音
                playScope?.launch {
                    // The first pronunciation is not counted when a spelling step still follows,
                    // so each repetition adds exactly one to playCount.
                    if (isSpelling.not() || spellingDone) {
                        // 播放循环次数+1
                        playCount++
                    }
                    val pronunciationType = AppConfigProvider.appConfig.pronunciationType

                    val listener = object : SoundPlayListener {
                        override fun onStart() {
                            // 开始播放 - 不需要特殊处理
                        }

                        override fun onComplete() {
                            finishCallback()
                        }

                        override fun onError(t: Throwable): Boolean {
                            finishCallback()
                            return true
                        }

                        // Errors take the same path as completion, so a failed sound still moves
                        // the sequence forward instead of stalling it.
                        private fun finishCallback() {
                            if (isSpelling && spellingDone.not()) {
                                handler.sendEmptyMessage(1) // 刚读完英文，发拼写指令
                            } else {
                                spellingDone = false
                                if (isPlayInterpretation) { // 读完英文，或者得到拼写指令读完了，且需要播放解释，发播放解释指令
                                    handler.sendEmptyMessage(2)
                                } else {
                                    scheduleNextPlay(repeatCount)
                                }
                            }
                        }
                    }

                    pronunciationUseCase.playVocabulary(
                        vocabulary = voc,
                        prType = pronunciationType,
                        onPlayListener = listener,
                        playBackSpeed = getSpeed(currentMode).toFloat()
                    )
                }
            }

            1 -> { // 拼写
                val listener = object : SoundPlayListener {
                    override fun onStart() {
                        // 开始播放 - 不需要特殊处理
                    }

                    override fun onComplete() {
                        markSpellingDone()
                    }

                    override fun onError(t: Throwable): Boolean {
                        markSpellingDone()
                        return true
                    }

                    private fun markSpellingDone() {
                        spellingDone = true
                        handler.sendEmptyMessage(0)
                    }
                }

                // Letters play at 1.2 times the word speed; for example, a speed of 1.0 becomes
                // 1.2.
                pronunciationUseCase.playLetters(
                    context = this@HearService,
                    spelling = voc.spelling,
                    onPlayListener = listener,
                    playBackSpeed = (getSpeed(currentMode) * 1.2).toFloat()
                )
            }

            // Whether the interpretation completes or fails, scheduleNextPlay decides whether to
            // repeat the word or move on.
            2 -> { // 释义
                val listener = object : SoundPlayListener {
                    override fun onStart() {
                        // 开始播放 - 不需要特殊处理
                    }

                    override fun onComplete() {
                        scheduleNextPlay(repeatCount)
                    }

                    override fun onError(t: Throwable): Boolean {
                        scheduleNextPlay(repeatCount)
                        return true
                    }
                }

                pronunciationUseCase.playInterpretation(
                    interpretation = voc.translatePartOfSpeechItr,
                    delimiter = "\n",
                    duration = intervalMillis,
                    onPlayListener = listener,
                    playBackSpeed = getRate(currentMode)
                )
            }
        }
    }

    /**
     * compareValues orders by createdTimeByUser, with null before any value. After the caller
     * reverses, the newest words come first and nulls come last.
     */
    class CreatedTimeComparator : Comparator<Vocabulary> {
        override fun compare(o1: Vocabulary, o2: Vocabulary): Int {
            return compareValues(o1.createdTimeByUser, o2.createdTimeByUser)
        }
    }

    private suspend fun loadVocsByType(type: SourceType) {
        when (type) {
            is SourceType.List<*> -> {
                loadListVocs(type)
            }

            is SourceType.UnfamiliarWords -> {
                // Notepad words are sorted by creation time, newest first, before applyLoadedVocs
                // takes its copy and applies the shuffle or sort choice.
                val lsVoc = notepadUseCase.loadNotepadVocabularies().sortedWith(CreatedTimeComparator())
                    .reversed().toMutableList()
                applyLoadedVocs(lsVoc)
            }

            is SourceType.FamiliarWords -> {
                val lsVoc = notepadUseCase.getFamiliarWords().sortedWith(CreatedTimeOrderComparator())
                    .reversed().toMutableList()
                applyLoadedVocs(lsVoc)
            }

            is SourceType.BookVoc -> {
                // 按单词 id 加载
                val vocOriginIds = type.vocOriginIds
                val lsVoc = vocListLoader.loadVocsByOriginIds(vocOriginIds)
                applyLoadedVocs(lsVoc)
            }
        }
    }

    /**
     * The order matters: day has to be saved before loading, the origin copies have to be taken
     * before shuffling, and currentListIndex has to be known before the queue is read. Unlike the
     * book path, the queue here is a separate copy of the current list.
     */
    private suspend fun loadListVocs(type: SourceType.List<*>) {
        saveDay(type)

        val lsVocList = vocListLoader.loadVocListsByDay(day)

        // 确认用户当前处于哪个列表index
        findCurrentListIndex(lsVocList, type)
        // 复制一份原始列表数据
        copyOriginVocLists(lsVocList)
        // 开启乱序时打乱列表
        applyMultiPlayFilter(lsVocList)
        // 设置列表并标记播放状态
        setVocLists(lsVocList)
        // 设置播放列表
        val currList = lsVocList[currentListIndex].lsVoc!!
        setPlayVocs(currList.toMutableList())
    }

    private fun saveDay(type: SourceType.List<*>) {
        day = (type.data as TypeHearing).day
    }

    /**
     * 复制一份原始的列表数据，以便重置时使用
     */
    private fun copyOriginVocLists(lsVocList: List<VocList>) {
        originVocLists = lsVocList.map { it.copy() }
    }

    /**
     * The default gap is 1000 ms. In Listening mode the gap is the interval entry × 1000; an entry
     * of 3 gives a 3000 ms gap. Advancing wraps from the last word back to 0.
     */
    fun scheduleNextPlay(repeatCount: Int, interval: Long = 1000) {
        // 达到循环次数后重置次数并切换到下一个单词
        if (playCount >= repeatCount) {
            playCount = 0
            playingIndex = if (playingIndex < playVocs.lastIndex) playingIndex + 1 else 0
        }
        // Once paused, no further step is posted, which ends the message chain.
        if (isPlaying) handler.sendEmptyMessageDelayed(0, interval)
    }

    /**
     * Compares by createdTimeByUser in exactly the same way as CreatedTimeComparator; the
     * FamiliarWords path uses it.
     */
    class CreatedTimeOrderComparator : Comparator<Vocabulary> {
        override fun compare(o1: Vocabulary, o2: Vocabulary): Int {
            return compareValues(o1.createdTimeByUser, o2.createdTimeByUser)
        }
    }

    /**
     * Stopping first drops any pending step and releases the sound player, so the word being
     * played is not finished or counted against the new index. play then restarts at the pronounce
     * step.
     */
    private fun jumpTo(binder: HearBinder, newIndex: Int) {
        if (binder.isPlayVocsEmpty()) {
            EventBus.getDefault().post(MessageEvent(MessageType.HearEmpty))
            return
        }
        binder.stopPlayback()
        playCount = 0
        playingIndex = newIndex
        binder.play()
    }
}
