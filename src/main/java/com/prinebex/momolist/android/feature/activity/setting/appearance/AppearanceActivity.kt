/*
 * Lets the user pick the app theme with a "follow system" switch and a light and a dark checkbox
 * that behave like a pair of radio buttons. Starting states are read from AppearanceSettings, and
 * each listener then saves its choice there and applies it right away with setDefaultNightMode.
 * Switches must be set before listeners are attached. Any listener that changes another control's
 * checked state detaches that control's listener first and reattaches it afterwards, so the change
 * does not set off that control's handler again.
 */
package com.prinebex.momolist.android.feature.activity.setting.appearance

import android.os.Bundle
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode
import app.ui.ext.removeRippleBackground
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.utils.AppearanceSettings
import com.prinebex.momolist.android.databinding.ActivityAppearanceBinding
import com.prinebex.momolist.android.model.AppearanceType

class AppearanceActivity: BaseVBActivity<ActivityAppearanceBinding>() {

    /**
     * Lazy, so createBinding and every method below share one inflated instance.
     */
    private val binding: ActivityAppearanceBinding by lazy {
        ActivityAppearanceBinding.inflate(layoutInflater)
    }

    /**
     * Hands the base class the same lazy instance, so the views used here are the ones it
     * receives.
     */
    override fun createBinding(): ActivityAppearanceBinding = binding

    override fun initView() {
        // Runs before bindListeners so the starting isChecked assignments fire no listener and
        // save nothing.
        initSwitches()
        bindListeners()
    }

    override fun onWindowReady() {
        binding.toolbar.run {
            startIcon.run {
                setImageRes(context, R.drawable.ic_back)
                show()
                setOnClickListener { finish() }
            }
            titleContent.text = getString(R.string.label_appearance_theme)
        }
    }
    /**
     * With no super call, the default restoring of saved view states is skipped, so the controls
     * keep the values set in initSwitches.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        //nothing to do in here
    }

    /**
     * 设置开关状态
     */
    private fun initSwitches() {
        binding.switchFollowSystem.removeRippleBackground()
        binding.switchFollowSystem.isChecked = AppearanceSettings.isFollowSystem
        // Both boxes come from the same isDarkMode result, so exactly one starts checked.
        binding.cbLight.isChecked = !AppearanceSettings.isDarkMode(this)
        binding.cbDark.isChecked = AppearanceSettings.isDarkMode(this)

    }

    /**
     * 绑定监听器
     */
    private fun bindListeners() {
        // 跟随系统开关监听
        binding.switchFollowSystem.setOnCheckedChangeListener(followSystemListener)
        binding.cbLight.setOnCheckedChangeListener(lightListener)
        binding.cbDark.setOnCheckedChangeListener(darkListener)
        // A row tap goes through the checkbox's own listener; tapping a row whose box is already
        // checked is undone there, so rows can only select.
        binding.llLight.setOnClickListener { binding.cbLight.isChecked = !binding.cbLight.isChecked }
        binding.llDark.setOnClickListener { binding.cbDark.isChecked = !binding.cbDark.isChecked }
    }

    /**
     * 跟随系统开关状态变化
     */
    private val followSystemListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        // 保存设置
        AppearanceSettings.isFollowSystem = isChecked
        // Turning the switch on leaves appearanceType as it is; turning it off applies whichever
        // box is checked, and does nothing if neither is.
        if (isChecked) {
            // 跟随系统：设置为系统默认模式
            setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM)
        } else {
            // 不跟随系统：根据当前选中的单选框设置模式
            if (binding.cbLight.isChecked) {
                AppearanceSettings.appearanceType = AppearanceType.Light()
                setDefaultNightMode(MODE_NIGHT_NO)
            } else if (binding.cbDark.isChecked) {
                AppearanceSettings.appearanceType = AppearanceType.Dark()
                setDefaultNightMode(MODE_NIGHT_YES)
            }
        }
    }

    /**
     * 日间模式单选框状态变化
     */
    private val lightListener: CompoundButton.OnCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(
            buttonView: CompoundButton?,
            isChecked: Boolean,
        ) {
            // Unchecking is undone: the listener is removed first, otherwise setting true would
            // call this method again. For example, tapping a checked Light box sends false and the
            // box returns to true with no setting changed.
            if (!isChecked) {
                //只做选中动作 取消选择什么也不做
                binding.cbLight.setOnCheckedChangeListener(null)
                binding.cbLight.isChecked = true
                binding.cbLight.setOnCheckedChangeListener(this)
            } else {
                // 选中后取消其他单选框
                if (AppearanceSettings.isFollowSystem) {
                    // Picking a theme ends follow-system. The switch listener is removed so
                    // followSystemListener does not run and set a mode of its own.
                    AppearanceSettings.isFollowSystem = false
                    binding.switchFollowSystem.setOnCheckedChangeListener(null)
                    binding.switchFollowSystem.isChecked = false
                    binding.switchFollowSystem.setOnCheckedChangeListener(followSystemListener)
                }
                // 保存设置
                AppearanceSettings.appearanceType = AppearanceType.Light()
                // Dark's listener is removed first because its unchecked branch would re-check the
                // box.
                binding.cbDark.setOnCheckedChangeListener(null)
                binding.cbDark.isChecked = false
                binding.cbDark.setOnCheckedChangeListener(darkListener)
                // 立即应用日间模式
                setDefaultNightMode(MODE_NIGHT_NO)
            }
        }
    }

    /**
     * 黑暗模式单选框状态变化
     */
    private val darkListener: CompoundButton.OnCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener{

        override fun onCheckedChanged(
            buttonView: CompoundButton?,
            isChecked: Boolean,
        ) {
            // Same select-only rule as Light: a false here restores the check without touching
            // settings.
            if (!isChecked) {
                binding.cbDark.setOnCheckedChangeListener(null)
                binding.cbDark.isChecked = true
                binding.cbDark.setOnCheckedChangeListener(this)
                //只做选中动作 取消选择什么也不做
            } else {
                // 选中后取消其他单选框
                if (AppearanceSettings.isFollowSystem) {
                    // Same as for Light: choosing dark turns follow-system off without running
                    // followSystemListener.
                    AppearanceSettings.isFollowSystem = false
                    binding.switchFollowSystem.setOnCheckedChangeListener(null)
                    binding.switchFollowSystem.isChecked = false
                    binding.switchFollowSystem.setOnCheckedChangeListener(followSystemListener)
                }
                // 保存设置
                AppearanceSettings.appearanceType = AppearanceType.Dark()
                // Light's listener is removed first, since on false it would re-check itself.
                binding.cbLight.setOnCheckedChangeListener(null)
                binding.cbLight.isChecked = false
                binding.cbLight.setOnCheckedChangeListener(lightListener)
                // 立即应用黑暗模式
                setDefaultNightMode(MODE_NIGHT_YES)
            }
        }
    }
}
