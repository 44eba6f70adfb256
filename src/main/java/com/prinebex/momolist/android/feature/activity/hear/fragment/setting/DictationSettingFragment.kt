/*
 * Shows the dictation settings (play mode, repeat, speed and interval radio groups plus two
 * switches) and saves each change to appConfig. onViewCreated loads the stored values into the
 * views first and only then attaches listeners, so loading writes nothing back. Every handler
 * except the common switch's calls the optional OnSettingChangedListener with true. When the
 * KEY_TTS_INIT_SUCCESS argument is false, the play-mode listener rejects interpretation mode: it
 * puts the group back on spelling and shows a toast instead of saving.
 */
package com.prinebex.momolist.android.feature.activity.hear.fragment.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider.appConfig
import com.prinebex.momolist.android.core.extension.showToastRes
import com.prinebex.momolist.android.databinding.FragmentDictationSettingBinding
import com.prinebex.momolist.android.feature.common.service.hear.PlayMode

class DictationSettingFragment : Fragment() {
    private lateinit var binding: FragmentDictationSettingBinding
    /**
     * Throws on first read if arguments were never set, because of the !!. A missing key reads as
     * false.
     */
    private val ttsInitSuccess by lazy { arguments?.getBoolean("KEY_TTS_INIT_SUCCESS")!! }
    private var listener: OnSettingChangedListener? = null

    private fun isTtsInitSuccess() = ttsInitSuccess

    // 听写模式
    fun onSpellingModeChecked(group: RadioGroup, checkId: Int) {
        listener?.onSettingChanged(true)
        appConfig.dictationPlayMode = if (checkId == R.id.rb_spelling) PlayMode.PlayModeType.Spelling.ordinal else PlayMode.PlayModeType.Interpretation.ordinal
    }

    fun onAutoReadChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        listener?.onSettingChanged(true)
        appConfig.isDictationAutoRead = isChecked
    }

    fun onSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Writes the same isCommonSwitchOn flag as BaseSettingFragment's third switch and, like
        // that one, does not notify the listener.
        appConfig.isCommonSwitchOn = isChecked
    }

    // 听写重复次数
    val repeatOptions = listOf(
        0 to R.id.rb_repeat_1, 1 to R.id.rb_repeat_2, 2 to R.id.rb_repeat_3
    )

    fun onRepeatChecked(group: RadioGroup, checkId: Int) {
        listener?.onSettingChanged(true)
        // Maps the checked id back to its list position and stores that position. onSpeedChecked
        // and onIntervalChecked do the same. An unmatched id such as -1 still notifies the
        // listener but stores nothing.
        val index = repeatOptions.firstOrNull { it.second == checkId }?.first ?: return
        appConfig.dictationRepeatIndex = index
    }

    // 听写播放速度
    val speedOptions = listOf(
        0 to R.id.rb_speed_1, 1 to R.id.rb_speed_2, 2 to R.id.rb_speed_3
    )

    fun onSpeedChecked(group: RadioGroup, checkId: Int) {
        listener?.onSettingChanged(true)
        val index = speedOptions.firstOrNull { it.second == checkId }?.first ?: return
        appConfig.dictationSpeedIndex = index
    }

    // 听写时间间隔
    val intervalOptions = listOf(
        0 to R.id.rb_interval_0,
        1 to R.id.rb_interval_2,
        2 to R.id.rb_interval_4,
        3 to R.id.rb_interval_6,
        4 to R.id.rb_interval_8,
    )

    /**
     * intervalOptions has five pairs, so dictationIntervalIndex runs from 0 to 4.
     */
    fun onIntervalChecked(group: RadioGroup, checkId: Int) {
        listener?.onSettingChanged(true)
        val index = intervalOptions.firstOrNull { it.second == checkId }?.first ?: return
        appConfig.dictationIntervalIndex = index
    }

    fun setOnSettingChangedListener(onSettingChangedListener: OnSettingChangedListener) {
        listener = onSettingChangedListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated against container without being attached. The binding is lateinit, so any use
        // before this line throws.
        binding = FragmentDictationSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化状态
        binding.rgPlayMode.check(
            if (appConfig.dictationPlayMode == PlayMode.PlayModeType.Spelling.ordinal) R.id.rb_spelling else R.id.rb_interpretation
        )
        // The stored indexes must fit their lists (0..2, 0..2, 0..4), or the lookup throws. This
        // code runs before any listener exists, so a stored interpretation mode is shown as it is
        // even when TTS failed. The fallback below reacts only to later changes.
        binding.rgRepeat.check(repeatOptions[appConfig.dictationRepeatIndex].second)
        binding.rgSpeed.check(speedOptions[appConfig.dictationSpeedIndex].second)
        binding.rgInterval.check(intervalOptions[appConfig.dictationIntervalIndex].second)
        binding.switchAutoRead.isChecked = appConfig.isDictationAutoRead
        binding.switchCommon.isChecked = appConfig.isCommonSwitchOn
        // 设置监听
        binding.rgPlayMode.setOnCheckedChangeListener { group, checkId ->
            onSpellingModeChecked(group, checkId)
        }
        // An anonymous object is used instead of a lambda so the handler can register itself again
        // through this after the temporary detach.
        binding.rgPlayMode.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkId: Int) {
                // 选中释义模式，但释义朗读有误
                if (checkId == R.id.rb_interpretation && !isTtsInitSuccess()) {
                    // 禁用监听，设置选项为拼写模式
                    binding.rgPlayMode.setOnCheckedChangeListener(null)
                    // The listener is detached around this call. Otherwise check would re-enter it
                    // with rb_spelling, take the else branch, notify and save Spelling. For
                    // example, stored mode Spelling, the user taps interpretation while TTS
                    // failed: the group flips back to spelling, appConfig keeps Spelling, and the
                    // listener is not told.
                    binding.rgPlayMode.check(R.id.rb_spelling)
                    binding.rgPlayMode.setOnCheckedChangeListener(this)

                    showToastRes(R.string.toast_play_interpretations_fail_tips)
                } else {
                    listener?.onSettingChanged(true)
                    // Saves the enum ordinal, so reordering PlayModeType would change what the
                    // stored values mean. Any stored value other than Spelling's ordinal loads as
                    // interpretation.
                    appConfig.dictationPlayMode = if (checkId == R.id.rb_spelling) PlayMode.PlayModeType.Spelling.ordinal else PlayMode.PlayModeType.Interpretation.ordinal
                }
            }
        })

        binding.rgRepeat.setOnCheckedChangeListener { group, checkId ->
            onRepeatChecked(group, checkId)
        }
        binding.rgSpeed.setOnCheckedChangeListener { group, checkId ->
            onSpeedChecked(group, checkId)
        }
        binding.rgInterval.setOnCheckedChangeListener { group, checkId ->
            onIntervalChecked(group, checkId)
        }
        binding.switchAutoRead.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoReadChanged(buttonView, isChecked)
        }
        binding.switchCommon.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChanged(buttonView, isChecked)
        }
    }

    /**
     * In this file every call passes true.
     */
    fun interface OnSettingChangedListener {
        fun onSettingChanged(isChange: Boolean)
    }
}
