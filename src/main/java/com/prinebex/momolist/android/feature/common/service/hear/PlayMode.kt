/*
 * Each mode reads its settings from AppConfigProvider.appConfig inside getters, so a saved change
 * shows on the next read without building a new object. speedIndex and repeatIndex are shared by
 * every mode and index the companion arrays. Values that only one mode has live on that object, so
 * callers reach them through the concrete type.
 */
package com.prinebex.momolist.android.feature.common.service.hear

import com.prinebex.momolist.android.core.data.sp.AppConfigProvider

/**
 * 听写播放模式。每种模式的设置都保存在 AppConfig 中，这里每次读取当前值；
 * 下标指向伴生对象中的 rates/speeds/repeatCounts/intervals。
 */
sealed class PlayMode(val key: String) {
    abstract val speedIndex: Int
    abstract val repeatIndex: Int

    /** 在设置页签中的位置：基础、列表、听写。 */
    abstract fun getIndex(): Int

    /** 基础模式：读音，可加拼读和释义。 */
    data object Base : PlayMode("base") {
        /**
         * Base reads the hear keys, List the plain keys and Listening the dictation keys, so each
         * mode keeps its own settings.
         */
        override val speedIndex: Int get() = AppConfigProvider.appConfig.hearSpeedIndex
        override val repeatIndex: Int get() = AppConfigProvider.appConfig.hearRepeatIndex
        val isSpelling: Boolean get() = AppConfigProvider.appConfig.isHearFirstSwitchOn
        val isPlayInterpretation: Boolean get() = AppConfigProvider.appConfig.isHearSecondSwitchOn
        override fun getIndex() = 0
    }

    /** 列表模式：按列表顺序读音；列表设置里没有拼读开关。 */
    data object List : PlayMode("list") {
        override val speedIndex: Int get() = AppConfigProvider.appConfig.speedIndex
        override val repeatIndex: Int get() = AppConfigProvider.appConfig.repeatIndex
        /**
         * Fixed to false, so List never spells, whatever the config holds.
         */
        val isSpelling: Boolean get() = false
        val isPlayInterpretation: Boolean get() = AppConfigProvider.appConfig.isPlayInterpretation
        override fun getIndex() = 1
    }

    /** 听写模式：读单词或读释义，每次之间停顿 intervals 中的秒数。 */
    data object Listening : PlayMode("listening") {
        override val speedIndex: Int get() = AppConfigProvider.appConfig.dictationSpeedIndex
        override val repeatIndex: Int get() = AppConfigProvider.appConfig.dictationRepeatIndex
        val intervalIndex: Int get() = AppConfigProvider.appConfig.dictationIntervalIndex
        val isAutoPlay: Boolean get() = AppConfigProvider.appConfig.isDictationAutoRead
        /**
         * The stored ordinal picks the entry: 0 gives Spelling, 1 gives Interpretation.
         */
        val contentType: ContentType
            get() = ContentType.entries[AppConfigProvider.appConfig.dictationPlayMode]
        override fun getIndex() = 2
    }

    /** 听写设置中保存的模式（按序号保存）。 */
    enum class PlayModeType { Spelling, Interpretation }

    /** 听写时播放的内容，与 PlayModeType 序号一致。 */
    enum class ContentType { Spelling, Interpretation }

    /**
     * Index examples: speedIndex 0 gives 0.75 and 2 gives 1.25 in both rates and speeds;
     * repeatIndex 1 plays each word twice; intervalIndex 3 pauses 6 seconds.
     */
    companion object {
        /** 朗读释义的语速，对应三个语速选项。 */
        val rates = doubleArrayOf(0.75, 1.0, 1.25)

        /** 播放读音的倍速，对应三个语速选项。 */
        val speeds = doubleArrayOf(0.75, 1.0, 1.25)

        /** 每个单词的播放次数，对应 rb_repeat_1..3。 */
        val repeatCounts = intArrayOf(1, 2, 3)

        /** 听写间隔秒数，对应 rb_interval_0/2/4/6/8。 */
        val intervals = intArrayOf(0, 2, 4, 6, 8)
    }
}
