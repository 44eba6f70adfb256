/*
 * Lets the user view and change how tapping a word line behaves, along with several display
 * options. Each choice is written straight into AppConfigProvider.appConfig, or ThemeHelper for
 * the theme, as soon as it changes. initView registers the back callback, then restoreSettings
 * pushes the stored values into the switches and radio groups, and only then bindListeners
 * attaches the handlers. The pronounce-only and mask-after-click switches are kept mutually
 * exclusive. The tip, the description and the clPrSetting panel are recomputed from the config
 * after each change. Leaving by system back or the toolbar icon returns RESULT_OK.
 */
package com.prinebex.momolist.android.feature.activity.setting.setting

import android.app.Activity
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.remote.entites.response.AppPreference
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.themeColorText
import com.prinebex.momolist.android.core.utils.ThemeHelper
import com.prinebex.momolist.android.databinding.ActivityItemClickSettingBinding
import com.prinebex.momolist.android.model.ThemeType
import ui.menu.RoundRectMenuRvItem
import app.ui.ext.setImageRes
import app.ui.ext.show
import app.ui.ext.removeRippleBackground

class ItemClickSettingActivity : BaseVBActivity<ActivityItemClickSettingBinding>() {

    val binding by lazy {
        ActivityItemClickSettingBinding.inflate(layoutInflater)
    }
    override fun createBinding() = binding

    /**
     * updateDescription shows the hint of the entry whose data equals appConfig.clickMode. The
     * mode keys used here must match the strings the three click handlers store, otherwise the
     * description stays empty.
     */
    private val clickModes = arrayListOf(
        RoundRectMenuRvItem(
            "默认", "点击整个单词行都可发音，并标记一次“不认识”",
            "DEFAULT"
        ),
        RoundRectMenuRvItem(
            "左侧发音", "点击单词行左侧发音，右侧标记一次“不认识”",
            "LEFT"
        ),
        RoundRectMenuRvItem(
            "右侧发音", "点击单词行右侧发音，左侧标记一次“不认识”",
            "RIGHT"
        )
    )

    /**
     * Enabled from creation, so it handles system back. The caller always receives RESULT_OK,
     * whether or not any setting was edited.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun initView() {
        // Registered with this activity as lifecycle owner, so the callback is dropped when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        // restoreSettings must run before bindListeners. Setting isChecked or calling check()
        // while listeners are attached would fire the handlers, write the same values back and
        // refresh the texts again.
        restoreSettings()
        bindListeners()
    }

    override fun onWindowReady() {
        binding.toolbar.run {
            startIcon.apply {
                setImageRes(this@ItemClickSettingActivity, R.drawable.ic_back)
                show()
                setOnClickListener { onBackIconClicked(it) }
            }

            titleContent.text = getString(R.string.label_word_line_click_setting)
        }
    }

    private fun onBackIconClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Routes the toolbar icon through the back callback, so both exits set RESULT_OK before
        // finishing.
        backPressCallback.handleOnBackPressed()
    }

    private fun restoreSettings() {
        binding.switchPronounceOnly.removeRippleBackground()
        binding.switchPronounceOnly.isChecked = AppConfigProvider.appConfig.isPronounceOnly

        binding.switchMaskAfterClick.removeRippleBackground()
        binding.switchMaskAfterClick.isChecked = AppConfigProvider.appConfig.isMaskAfterClick

        binding.switchVibrate.removeRippleBackground()
        binding.switchVibrate.isChecked = AppConfigProvider.appConfig.isVibrate

        binding.switchNewLine.removeRippleBackground()
        binding.switchNewLine.isChecked = AppConfigProvider.appConfig.showFullInterpretation

        // These read appConfig, not the switches. updateModeIcons also calls updateDescription, so
        // every derived text and icon starts from the stored values.
        updateTipText()
        updatePrSettingVisibility()
        updateModeIcons()

        // An unrecognised stored sort value checks the combined serial-number-and-markers button,
        // so one option in the group is always checked.
        binding.rgSortType.check(getSortTypeCheckedId())

        binding.rgVocPosition.check(getVocPositionCheckedId())

        // Any theme other than Default checks the green button.
        if (ThemeHelper.currentTheme() == ThemeType.Default()) {
            binding.rbRed.isChecked = true
        } else {
            binding.rbGreen.isChecked = true
        }
    }

    private fun bindListeners() {
        binding.rgTheme.setOnCheckedChangeListener { group, checkedId ->
            onThemeChecked(group, checkedId)
        }
        binding.rgSortType.setOnCheckedChangeListener { group, checkedId ->
            onSortTypeChecked(group, checkedId)
        }
        binding.rgVocPosition.setOnCheckedChangeListener { group, checkedId ->
            onVocPositionChecked(group, checkedId)
        }

        binding.switchPronounceOnly.setOnCheckedChangeListener { buttonView, isChecked ->
            onPronounceOnlyChanged(buttonView, isChecked)
        }

        binding.switchMaskAfterClick.setOnCheckedChangeListener { buttonView, isChecked ->
            onMaskAfterClickChanged(buttonView, isChecked)
        }

        binding.switchVibrate.setOnCheckedChangeListener { button, isChecked ->
            onVibrateChanged(button, isChecked)
        }

        binding.switchNewLine.setOnCheckedChangeListener { button, isChecked ->
            onNewLineChanged(button, isChecked)
        }

        binding.ivPicAll.setOnClickListener { onAllModeClicked(it) }

        binding.ivPicLeft.setOnClickListener { onLeftModeClicked(it) }

        binding.ivPicRight.setOnClickListener { onRightModeClicked(it) }
    }

    private fun onAllModeClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Tapping the mode that is already active returns early, leaving the config and icons
        // untouched. The same applies in the left and right handlers.
        if ("DEFAULT" == AppConfigProvider.appConfig.clickMode) {
            return
        }
        AppConfigProvider.appConfig.clickMode = "DEFAULT"
        updateModeIcons()
    }

    private fun onLeftModeClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        if ("LEFT" == AppConfigProvider.appConfig.clickMode) {
            return
        }
        AppConfigProvider.appConfig.clickMode = "LEFT"
        updateModeIcons()
    }

    private fun onRightModeClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        if ("RIGHT" == AppConfigProvider.appConfig.clickMode) {
            return
        }
        AppConfigProvider.appConfig.clickMode = "RIGHT"
        updateModeIcons()
    }

    private fun onThemeChecked(group: RadioGroup, checkedId: Int) {
        // Any id other than rb_red, including the -1 RadioGroup reports when cleared, is saved as
        // the Green theme.
        val theme = if (checkedId == R.id.rb_red) {
            ThemeType.Default()
        } else {
            ThemeType.Green()
        }
        ThemeHelper.saveTheme(theme)
    }

    private fun onSortTypeChecked(group: RadioGroup, checkedId: Int) {
        saveSortType(checkedId)
    }

    private fun onVocPositionChecked(group: RadioGroup, checkedId: Int) {
        saveVocPosition(checkedId)
    }

    private fun onPronounceOnlyChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Stored before the updates below because updatePrSettingVisibility, updateDescription and
        // updateTipText all read appConfig rather than the switches.
        AppConfigProvider.appConfig.isPronounceOnly = isChecked

        updatePrSettingVisibility()

        // Turning pronounce-only on while mask is on unchecks mask. That setter fires
        // onMaskAfterClickChanged(false), which stores isMaskAfterClick = false and refreshes the
        // tip before this method continues. This cannot loop, because each handler clears the
        // other switch only when turned on.
        if (isChecked) {
            if (binding.switchMaskAfterClick.isChecked) {
                binding.switchMaskAfterClick.isChecked = false
            }
        }
        updateDescription()
        updateTipText()
    }

    private fun onMaskAfterClickChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        AppConfigProvider.appConfig.isMaskAfterClick = isChecked

        // The mirror case: unchecking pronounce-only fires its listener with false, which stores
        // false, shows clPrSetting again and refreshes the description and tip.
        if (isChecked) {
            if (binding.switchPronounceOnly.isChecked) {
                binding.switchPronounceOnly.isChecked = false
            }
        }
        updateTipText()
    }

    private fun onVibrateChanged(button: CompoundButton, isChecked: Boolean) {
        AppConfigProvider.appConfig.isVibrate = isChecked
    }

    private fun onNewLineChanged(button: CompoundButton, isChecked: Boolean) {
        AppConfigProvider.appConfig.showFullInterpretation = isChecked
    }

    private fun getSortTypeCheckedId(): Int {
        val sort = AppConfigProvider.appConfig.sortType
        // For example, a stored SerialNumber type checks rb_serial_number. Any value matching
        // neither of the first two types falls to the combined button.
        return if (sort == AppPreference.SortType.SerialNumber.type) {
            R.id.rb_serial_number
        } else if (sort == AppPreference.SortType.NumberOfMarkers.type) {
            R.id.rb_number_of_markers
        } else {
            R.id.rb_serial_number_and_number_of_markers
        }
    }

    private fun getVocPositionCheckedId(): Int {
         // Any stored value other than Left shows as centered.
         return if (AppConfigProvider.appConfig.vocPosition == AppPreference.VocPosition.Left.type) {
             R.id.rb_left
        } else {
             R.id.rb_centered
        }
    }

    private fun saveSortType(@IdRes sortType: Int) {
        // This reverse mapping must stay in step with getSortTypeCheckedId. Any id besides the two
        // listed stores the combined type.
        val type = when (sortType) {
            R.id.rb_serial_number -> AppPreference.SortType.SerialNumber.type
            R.id.rb_number_of_markers -> AppPreference.SortType.NumberOfMarkers.type
            else -> AppPreference.SortType.SerialNumberAndNumberOfMarkers.type
        }
        AppConfigProvider.appConfig.sortType = type
    }

    private fun saveVocPosition(@IdRes vocPosition: Int) {
        // Any id other than rb_left, including -1 from a cleared group, stores Centered.
        val type = when (vocPosition) {
            R.id.rb_left -> AppPreference.VocPosition.Left.type
            else -> AppPreference.VocPosition.Centered.type
        }
        AppConfigProvider.appConfig.vocPosition = type
    }

    private fun getClickModes(): ArrayList<RoundRectMenuRvItem<String>> {
        return clickModes
    }

    private fun updateModeIcons() {
        // Only the picture whose key equals clickMode gets its highlight drawable. A value
        // matching none of DEFAULT, LEFT or RIGHT leaves all three in their default drawables.
        val clickMode = AppConfigProvider.appConfig.clickMode

        // The description is refreshed here too, because its hint depends on clickMode whenever
        // pronounce-only is off.
        updateDescription()

        binding.ivPicAll.setImageDrawable(getDrawableCompat(
            if ("DEFAULT" == clickMode
                    ) R.drawable.ic_pic_all_highlight else R.drawable.ic_pic_all_default
        ))
        binding.ivPicLeft.setImageDrawable(getDrawableCompat(
            if ("LEFT" == clickMode
                    ) R.drawable.ic_pic_left_highlight else R.drawable.ic_pic_left_default
        ))
        binding.ivPicRight.setImageDrawable(getDrawableCompat(
            if ("RIGHT" == clickMode
            ) R.drawable.ic_pic_right_highlight else R.drawable.ic_pic_right_default
        ))
    }

    private fun updateTipText() {
        // Mask-after-click is tested first, so it wins if both flags were ever stored true. The
        // first two branches build spans whose highlighted parts come from themeColorText. The
        // last branch is a plain string.
        binding.tvTip.text = if (AppConfigProvider.appConfig.isMaskAfterClick) {
            SpannableStringBuilder("1. 遮罩「覆盖」的情况下点击非遮罩区间，")
                .append("可进行发音".themeColorText(this))
                .append("；\n2. 遮罩「消失」的情况下点击非遮罩区间，")
                .append("进行发音并标记一次“不认识”，点击遮罩区域重新开启遮罩".themeColorText(this))
                .append("。")
        } else if (AppConfigProvider.appConfig.isPronounceOnly) {
            SpannableStringBuilder("遮罩消失的情况下，点击单词行")
            .append("只进行发音，不进行“不认识”标记。".themeColorText(this))
        } else {
            "遮罩消失的情况下，点击方式跟随「中英显示」。"
        }
    }

    private fun updatePrSettingVisibility() {
        binding.clPrSetting.apply {
            // Hidden while pronounce-only is on, matching updateDescription, which ignores
            // clickMode in that state.
            visibility = if (AppConfigProvider.appConfig.isPronounceOnly) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun updateDescription() {
        binding.tvDescription.text = if (!AppConfigProvider.appConfig.isPronounceOnly) {
            // A clickMode with no matching entry in clickModes yields an empty description.
            getClickModes().firstOrNull { it.data == AppConfigProvider.appConfig.clickMode }?.hint ?: ""
        } else {
            // In pronounce-only mode, the text depends on displayMode instead: "MIX" gets its own
            // wording, and every other value shares the second one.
            if (AppConfigProvider.appConfig.displayMode == "MIX") {
                "「中英模式」下点击整个单词行都可发音，但不标记“不认识”。"
            } else {
                "遮罩消失的情况下，点击单词行只进行发音，不进行“不认识”标记。"
            }
        }
    }
}
