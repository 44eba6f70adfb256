/*
 * Shows the hearing settings (three switches and two three-option radio groups) and saves each
 * change straight to appConfig. onViewCreated copies the stored values into the views before it
 * attaches any listener, so setting up the screen writes nothing back. Every handler except the
 * third switch's first calls the optional OnSettingChangedListener with true and then saves. The
 * arguments bundle must hold KEY_TTS_INIT_SUCCESS, which only decides whether the
 * llPlayInterpretation row is visible.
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
import com.prinebex.momolist.android.databinding.FragmentBaseSettingBinding

class BaseSettingFragment : Fragment() {
    /**
     * Lazy, so it is created on first access in onCreateView. It is inflated from the fragment's
     * own layoutInflater with no parent, and every later call to onCreateView returns this same
     * binding.
     */
    val binding by lazy { FragmentBaseSettingBinding.inflate(layoutInflater) }
    /**
     * Throws on first read if no arguments were set, because the null-safe result is forced with
     * !!. A missing key reads as false.
     */
    private val ttsInitSuccess by lazy { arguments?.getBoolean("KEY_TTS_INIT_SUCCESS")!! }
    private var listener: OnSettingChangedListener? = null

    /**
     * Each pair holds a stored index and a radio button id. The index equals the pair's position
     * in the list, which onViewCreated relies on when it reads repeatOptions[hearRepeatIndex].
     */
    val repeatOptions = listOf(
        0 to R.id.rb_repeat_1,
        1 to R.id.rb_repeat_2,
        2 to R.id.rb_repeat_3
    )

    fun onRepeatChecked(group: RadioGroup, checkId: Int) {
        listener?.onSettingChanged(true)
        // The listener has already been told before this lookup, even when no pair matches. For
        // example, checkId -1 arrives when the group is cleared, and then nothing is stored.
        val index = repeatOptions.firstOrNull { it.second == checkId }?.first ?: return
        appConfig.hearRepeatIndex = index
    }

    val speedOptions = listOf(
        0 to R.id.rb_speed_1,
        1 to R.id.rb_speed_2,
        2 to R.id.rb_speed_3
    )

    fun onSpeedChecked(group: RadioGroup, checkId: Int) {
        listener?.onSettingChanged(true)
        val index = speedOptions.firstOrNull { it.second == checkId }?.first ?: return
        appConfig.hearSpeedIndex = index
    }

    private fun isTtsInitSuccess() = ttsInitSuccess

    fun onFirstSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        listener?.onSettingChanged(true)
        appConfig.isHearFirstSwitchOn = isChecked
    }

    fun onSecondSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        listener?.onSettingChanged(true)
        appConfig.isHearSecondSwitchOn = isChecked
    }

    fun onThirdSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Unlike the other handlers, this one does not notify the listener.
        appConfig.isCommonSwitchOn = isChecked
    }

    fun setOnSettingChangedListener(onSettingChangedListener: OnSettingChangedListener) {
        listener = onSettingChangedListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化状态
        binding.switchFirst.isChecked = appConfig.isHearFirstSwitchOn
        binding.llPlayInterpretation.visibility =
            if (isTtsInitSuccess()) View.VISIBLE else View.GONE
        binding.switchSecond.isChecked = appConfig.isHearSecondSwitchOn
        binding.switchThird.isChecked = appConfig.isCommonSwitchOn
        // hearRepeatIndex and hearSpeedIndex must be in 0..2, or the list lookup throws.
        binding.rgRepeat.check(repeatOptions[appConfig.hearRepeatIndex].second)
        binding.rgSpeed.check(speedOptions[appConfig.hearSpeedIndex].second)

        // 设置监听
        binding.switchFirst.setOnCheckedChangeListener { buttonView, isChecked ->
            onFirstSwitchChanged(buttonView, isChecked)
        }
        binding.switchSecond.setOnCheckedChangeListener { buttonView, isChecked ->
            onSecondSwitchChanged(buttonView, isChecked)
        }
        binding.switchThird.setOnCheckedChangeListener { buttonView, isChecked ->
            onThirdSwitchChanged(buttonView, isChecked)
        }
        binding.rgRepeat.setOnCheckedChangeListener { group, checkId ->
            onRepeatChecked(group, checkId)
        }
        binding.rgSpeed.setOnCheckedChangeListener { group, checkId ->
            onSpeedChecked(group, checkId)
        }
    }

    /**
     * In this file every call passes true, and none passes false.
     */
    fun interface OnSettingChangedListener {
        fun onSettingChanged(isChange: Boolean)
    }
}
