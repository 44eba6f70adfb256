/*
 * Settings screen for two word-lookup flags kept in AppConfigProvider.appConfig. Each switch is
 * loaded from the config, then writes its flag back as soon as it is toggled. The dictionary-query
 * flag also shows or hides the online dictionary row, and tapping that row opens
 * DictionarySettingActivity. Both the back gesture and the toolbar back icon finish with
 * RESULT_OK.
 */
package com.prinebex.momolist.android.feature.activity.setting.customdictionary

import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.ui.ext.removeRippleBackground
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.databinding.ActivityCustomDictionaryBinding
import com.prinebex.momolist.android.feature.activity.setting.dictionarysetting.DictionarySettingActivity

class CustomDictionaryActivity : BaseVBActivity<ActivityCustomDictionaryBinding>() {
  /**
   * The same lazily inflated binding is handed to the base class through createBinding, so this
   * class and the base class work on one view tree.
   */
  val binding by lazy { ActivityCustomDictionaryBinding.inflate(layoutInflater) }
  override fun createBinding() = binding

  private val onBackPressedCallback: OnBackPressedCallback =
    object : OnBackPressedCallback(true) {
      // Replaces the default back behaviour, and RESULT_OK is returned even when no switch was
      // changed.
      override fun handleOnBackPressed() {
        setResult(RESULT_OK)
        finish()
      }
    }

  override fun initView() {
    onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    // Switch states are set before the listeners are attached, so assigning isChecked here does
    // not fire the listeners and write the same values back to the config.
    initSwitchStates()
    bindListeners()
  }

  override fun onWindowReady() {
    binding.toolbar.apply {
      startIcon.apply {
        show()
        setImageRes(context, R.drawable.ic_back)
        setOnClickListener {
          setResult(RESULT_OK)
          finish()
        }
      }
      titleContent.apply { setText(getString(R.string.label_custom_dictionary)) }
    }
  }

  private fun initSwitchStates() {
    binding.switchCopyWord.removeRippleBackground()
    binding.switchDictionaryQuery.removeRippleBackground()

    binding.switchCopyWord.isChecked = AppConfigProvider.appConfig.isCopyWordEnabled
    binding.switchDictionaryQuery.isChecked = AppConfigProvider.appConfig.isDictionaryQueryEnabled

    // 初始化在线词典设置区的可见性
    binding.llOnlineDictionarySetting.visibility =
      if (AppConfigProvider.appConfig.isDictionaryQueryEnabled) {
        View.VISIBLE
      } else {
        View.GONE
      }
  }

  private fun bindListeners() {
    binding.switchCopyWord.setOnCheckedChangeListener { _, isChecked ->
      AppConfigProvider.appConfig.isCopyWordEnabled = isChecked
    }
    binding.switchDictionaryQuery.setOnCheckedChangeListener { _, isChecked ->
      AppConfigProvider.appConfig.isDictionaryQueryEnabled = isChecked
      // 根据开关状态控制在线词典设置区的显隐
      binding.llOnlineDictionarySetting.visibility = if (isChecked) {
        View.VISIBLE
      } else {
        View.GONE
      }
    }
    binding.llOnlineDictionarySetting.setOnClickListener {
      // 跳转到词典设置页面
      startActivity(Intent(this, DictionarySettingActivity::class.java))
    }
  }
}
