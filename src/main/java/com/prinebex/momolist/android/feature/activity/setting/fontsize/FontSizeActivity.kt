/*
 * Shows a sample list item styled from the saved app settings and lets the user preview three font
 * sizes on it, storing the choice only when Save is pressed. `initView` first lays out the preview
 * (sort-mode widgets, interpretation height, the radio button for the stored size, word alignment)
 * and then attaches the radio listener. Each radio change updates `fontSizeType`, the pending
 * selection, and recomputes item height and text sizes from it. The toolbar set up in
 * `onWindowReady` either persists `fontSizeType` and closes, or closes without saving.
 */
package com.prinebex.momolist.android.feature.activity.setting.fontsize

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat

import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.remote.entites.response.AppPreference
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.unfamiliarColor
import com.prinebex.momolist.android.core.utils.FontSizeDimens
import com.prinebex.momolist.android.databinding.ActivityFontSizeBinding
import com.prinebex.momolist.android.model.FontSizeType

import app.ui.ext.setImageRes
import app.ui.ext.show
import app.ui.ext.tintBackground

/**
 * 字体大小设置页面
 */
class FontSizeActivity : BaseVBActivity<ActivityFontSizeBinding>() {

    /**
     * Lazy so that `createBinding` and every other use in the class share one inflated binding
     * instance.
     */
    private val binding by lazy { ActivityFontSizeBinding.inflate(layoutInflater) }
    override fun createBinding(): ActivityFontSizeBinding = binding

    /**
     * Pending selection, starting from the stored size; it is written back only in
     * `onSaveClicked`, so leaving by the back icon discards it.
     */
    private var fontSizeType: FontSizeType = FontSizeDimens.getCurrentFontSizeType()

    override fun initView() {
        // Order matters: `applyPreferences` checks the stored radio button before `setupListeners`
        // registers the listener, so that initial check does not go through `onFontSizeChecked`.
        applyPreferences()
        setupListeners()
    }

    private fun applyPreferences() {
        // In serial-number-and-markers sort mode the order container with its borderless
        // unfamiliarity chip is shown; otherwise only the marker count label is shown, tinted with
        // the same level-0 color.
        if (AppConfigProvider.appConfig.sortType == AppPreference.SortType.SerialNumberAndNumberOfMarkers.type) {
            binding.clOrderContainer.visibility = View.VISIBLE
            binding.tvMarkerCount.visibility = View.GONE
            binding.chipUnfamiliarity.run {
                chipBackgroundColor = ColorStateList.valueOf(unfamiliarColor(context, 0))
                chipStrokeWidth = 0f
            }
        } else {
            binding.clOrderContainer.visibility = View.GONE
            binding.tvMarkerCount.run {
                visibility = View.VISIBLE
                tintBackground(unfamiliarColor(context, 0))
                setTextColor(context.resolveThemeColor(R.attr.secondTextColor))
            }
        }

        // In `ConstraintLayout` a height of 0 means match-constraint, so without full
        // interpretation the text is held to the space its constraints give instead of wrapping
        // all its lines.
        val lp = (binding.tvInterpretation.layoutParams as ConstraintLayout.LayoutParams)
        lp.height = if (AppConfigProvider.appConfig.showFullInterpretation)
            ViewGroup.LayoutParams.WRAP_CONTENT else 0


        // The expression has no else branch, so it must cover every `FontSizeType` value.
        val radioId = when (FontSizeDimens.getCurrentFontSizeType()) {
            FontSizeType.NORMAL -> R.id.rb_normal
            FontSizeType.LARGE -> R.id.rb_large
            FontSizeType.EXTRA_LARGE -> R.id.rb_extra_large
        }
        binding.sizeRadioGroup.check(radioId)

        // Left position aligns spelling and phonetic to the start edge, otherwise they are
        // centered; spelling sinks to the bottom and phonetic rises to the top of their own views.
        binding.tvSpelling.gravity = if (AppConfigProvider.appConfig.vocPosition == AppPreference.VocPosition.Left.type) Gravity.START or Gravity.BOTTOM else Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        binding.tvPhonetic.gravity = if (AppConfigProvider.appConfig.vocPosition == AppPreference.VocPosition.Left.type) Gravity.START or Gravity.TOP else Gravity.CENTER_HORIZONTAL or Gravity.TOP

        updateContainerHeight()
        updateTextSizes()
    }

    private fun setupListeners() {
        binding.sizeRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            onFontSizeChecked(group, checkedId)
        }
    }

    override fun onWindowReady() {
        binding.toolbarBinding.startIcon.run {
            show()
            setImageRes(context, R.drawable.ic_back)

            setOnClickListener { onBackClicked(it) }
        }
        binding.toolbarBinding.titleContent.run {
            text = getString(R.string.label_font_size)
        }
        binding.toolbarBinding.endText.run {
            text = getString(R.string.label_save)
            show()
            setOnClickListener { onSaveClicked(it) }
        }
    }

    private fun updateContainerHeight() {
        // Minimum height grows with the chosen size; the maximum is unbounded with full
        // interpretation, otherwise it comes from the `getSpacingPx` overload that takes no size
        // type.
        binding.itemLayout.minHeight = FontSizeDimens.getSpacingPx(this, fontSizeType)
        binding.itemLayout.maxHeight = if (AppConfigProvider.appConfig.showFullInterpretation) Int.MAX_VALUE else FontSizeDimens.getSpacingPx(this)
    }

    /**
     * With `isFix`, auto-size is turned off and the text is set to exactly `autoSizeMaxTextSize`
     * px; otherwise text shrinks uniformly in 1 px steps from that max down to the view's own
     * minimum, or `R.dimen.font_11` when that minimum is 0 or negative.
     */
    private fun setAutoSizeText(tv: TextView, autoSizeMaxTextSize: Int, isFix: Boolean) {
        if (isFix) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tv, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, autoSizeMaxTextSize.toFloat())
        } else {
            val autoSizeMinTextSize =
                TextViewCompat.getAutoSizeMinTextSize(tv).takeIf { it > 0 } ?: this.resources.getDimensionPixelSize(R.dimen.font_11)

            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tv, autoSizeMinTextSize, autoSizeMaxTextSize, 1,
                TypedValue.COMPLEX_UNIT_PX
            )
        }
    }

    private fun updateTextSizes() {
        setAutoSizeText(binding.tvSpelling, FontSizeDimens.getLargeTextSizePx(this, fontSizeType), false)
        setAutoSizeText(binding.tvPhonetic, FontSizeDimens.getSmallTextSizePx(this, fontSizeType), false)
        // The interpretation uses a fixed size when full interpretation is on, because its height
        // then wraps the text; otherwise it auto-shrinks to fit the constrained height.
        setAutoSizeText(binding.tvInterpretation, FontSizeDimens.getTextSizePx(this, fontSizeType), AppConfigProvider.appConfig.showFullInterpretation)
    }

    private fun onFontSizeChecked(group: RadioGroup, checkedId: Int) {
        // Any other id, such as -1 when no button is checked, falls back to `NORMAL`.
        fontSizeType = when (checkedId) {
            R.id.rb_normal -> FontSizeType.NORMAL
            R.id.rb_large -> FontSizeType.LARGE
            R.id.rb_extra_large -> FontSizeType.EXTRA_LARGE
            else -> FontSizeType.NORMAL
        }
        updateContainerHeight()
        updateTextSizes()
    }

    private fun onBackClicked(view: View) {
        // Closes without calling `saveFontSizeType`, so the previewed size is dropped.
        finish()
    }

    private fun onSaveClicked(view: View) {
        // The only place the chosen size is persisted; `finish` follows so the page closes after
        // saving.
        FontSizeDimens.saveFontSizeType(fontSizeType)
        finish()
    }
}
