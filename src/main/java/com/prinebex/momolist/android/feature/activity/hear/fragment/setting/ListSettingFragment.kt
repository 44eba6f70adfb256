/*
 * Shows playback settings read from AppConfigProvider.appConfig (auto play, auto next, spoken
 * interpretation, repeat count and speed) and writes each user change straight back to that
 * config. onViewCreated first sets every control from the stored values and only then attaches the
 * handlers, so the initial values neither store anything nor notify. Every handler except the
 * interpretation switch calls the optional OnSettingChangedListener with true before storing. The
 * two radio groups turn button ids into stored indexes and back through the option lists. The
 * interpretation row is visible only when the boolean argument says text-to-speech started.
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
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.databinding.FragmentBaseSettingBinding

class ListSettingFragment : Fragment() {

    private lateinit var binding: FragmentBaseSettingBinding

    /**
     * Read once, on first use; the !! throws when the fragment has no arguments bundle, while a
     * bundle that lacks the key yields false.
     */
    private val ttsInitSuccess: Boolean by lazy {
        arguments?.getBoolean("KEY_TTS_INIT_SUCCESS")!!
    }

    /**
     * When null, changes are still stored but nobody is notified.
     */
    private var settingChangedListener: OnSettingChangedListener? = null

    fun setSettingChangedListener(listener: OnSettingChangedListener) {
        this.settingChangedListener = listener
    }

    private fun isTtsInitSuccess(): Boolean = ttsInitSuccess

    private fun onAutoNextChanged(button: CompoundButton?, isChecked: Boolean) {
        settingChangedListener?.onSettingChanged(true)
        AppConfigProvider.appConfig.isAutoNext = isChecked
    }

    private fun onAutoPlayChanged(button: CompoundButton?, isChecked: Boolean) {
        settingChangedListener?.onSettingChanged(true)
        AppConfigProvider.appConfig.isAutoPlay = isChecked
    }

    /**
     * Unlike the other handlers, this one stores the value without notifying the listener.
     */
    private fun onInterpretationChanged(button: CompoundButton?, isChecked: Boolean) {
        AppConfigProvider.appConfig.isPlayInterpretation = isChecked
    }

    // Stored option index paired with its radio button id.
    private val repeatOptions: List<Pair<Int, Int>> = listOf(
        Pair(0, R.id.rb_repeat_1),
        Pair(1, R.id.rb_repeat_2),
        Pair(2, R.id.rb_repeat_3)
    )

    /**
     * Pairs each stored speed index with its radio button id, in the same way as repeatOptions.
     */
    private val speedOptions: List<Pair<Int, Int>> = listOf(
        Pair(0, R.id.rb_speed_1),
        Pair(1, R.id.rb_speed_2),
        Pair(2, R.id.rb_speed_3)
    )

    /**
     * The listener is told before the lookup, so an id missing from the list (such as -1 when the
     * group is cleared) still reports a change but stores nothing.
     */
    private fun onRepeatChecked(group: RadioGroup?, checkedId: Int) {
        settingChangedListener?.onSettingChanged(true)
        repeatOptions.find { it.second == checkedId }?.let {
            AppConfigProvider.appConfig.repeatIndex = it.first
        }
    }

    private fun onSpeedChecked(group: RadioGroup?, checkedId: Int) {
        settingChangedListener?.onSettingChanged(true)
        speedOptions.find { it.second == checkedId }?.let {
            AppConfigProvider.appConfig.speedIndex = it.first
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBaseSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            switchFirst.isChecked = AppConfigProvider.appConfig.isAutoPlay
            llPlayInterpretation.visibility = if (isTtsInitSuccess()) View.VISIBLE else View.GONE
            switchSecond.isChecked = AppConfigProvider.appConfig.isAutoNext
            switchThird.isChecked = AppConfigProvider.appConfig.isPlayInterpretation
            // The stored index is used directly as a list position, so a value outside 0..2 throws
            // IndexOutOfBoundsException.
            rgRepeat.check(repeatOptions[AppConfigProvider.appConfig.repeatIndex].second)
            rgSpeed.check(speedOptions[AppConfigProvider.appConfig.speedIndex].second)
            // These are attached only after the check and isChecked calls above, so setting the
            // initial state fires none of the handlers.
            switchFirst.setOnCheckedChangeListener(this@ListSettingFragment::onAutoPlayChanged)
            switchSecond.setOnCheckedChangeListener(this@ListSettingFragment::onAutoNextChanged)
            switchThird.setOnCheckedChangeListener(this@ListSettingFragment::onInterpretationChanged)
            rgRepeat.setOnCheckedChangeListener(this@ListSettingFragment::onRepeatChecked)
            rgSpeed.setOnCheckedChangeListener(this@ListSettingFragment::onSpeedChecked)
        }
    }

    /**
     * Declared as a fun interface so that callers can pass a lambda to setSettingChangedListener.
     */
    fun interface OnSettingChangedListener {
        fun onSettingChanged(isChange: Boolean)
    }

}
