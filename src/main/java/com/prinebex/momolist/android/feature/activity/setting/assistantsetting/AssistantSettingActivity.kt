/*
 * Shows a single switch for showing AI tools. Its starting state comes from AppConfigProvider, and
 * each toggle updates that config locally at once, then asks the view model to save the choice
 * remotely.
 */
package com.prinebex.momolist.android.feature.activity.setting.assistantsetting

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.databinding.ActivityAssistantSettingBinding
import com.prinebex.momolist.android.model.ShowAiTools

class AssistantSettingActivity : BaseVBActivity<ActivityAssistantSettingBinding>() {
    private val binding: ActivityAssistantSettingBinding by lazy {
        ActivityAssistantSettingBinding.inflate(layoutInflater)
    }
    /**
     * Built by the Android view model factory so AssistantSettingViewModel receives the
     * Application.
     */
    val viewModel: AssistantSettingViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    /**
     * Hands the view model to the base activity.
     */
    override fun getViewModelList() = listOf(viewModel)
    override fun createBinding(): ActivityAssistantSettingBinding = binding

    override fun initView() {
        // Loaded before the listener is bound so setting the starting state does not trigger a
        // save.
        loadSwitchState()
        bindSwitchListener()
    }

    private fun loadSwitchState() {
        val showAiTools = AppConfigProvider.appConfig.showAiTools
        val appConfigAiTools = AppConfigProvider.appConfig.isAiToolsOpen
        // 从配置中读取已保存的值
        if (showAiTools != null && showAiTools != ShowAiTools.NOT_SET) {
            binding.switchShowAiTools.isChecked = showAiTools.name == "ON" // 根据保存的状态设置开关
        } else {
            // 默认值
            binding.switchShowAiTools.isChecked = appConfigAiTools
        }

    }

    private fun bindSwitchListener() {
        binding.switchShowAiTools.setOnCheckedChangeListener { _, isChecked ->
            val newState = if (isChecked) ShowAiTools.ON else ShowAiTools.OFF
            // Local config changes right away, so a reload shows the new state even before the
            // remote save finishes.
            AppConfigProvider.appConfig.showAiTools = newState
            viewModel.saveAiToolsSetting(newState)
        }
    }

    override fun onWindowReady() {
        binding.toolbar.run {
            startIcon.run {
                setImageRes(this@AssistantSettingActivity, R.drawable.ic_back)
                show()
                setOnClickListener { finish() }
            }
            titleContent.text = getString(R.string.label_ai_assistant_setting)
        }
    }

}
