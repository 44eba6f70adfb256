/*
 * Renders each Vocabulary row of a familiar-words list and sends row gestures to an
 * OnItemActionListener as adapter positions. onBindViewHolder first points the adapter-level view
 * fields at the holder's views, then attaches menu listeners and one of two click schemes, then
 * fills text, counters, height, highlight and masks. The fields are shared across all holders, so
 * every helper that reads them must run inside the same bind, after bindViews. Display choices are
 * read from appConfig on every bind; which words are revealed comes from viewModel.showedVocs, and
 * a one-shot highlight target comes from viewModel.highLightLiveData.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.familiarwords

import com.blankj.utilcode.util.SizeUtils
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.hide
import app.ui.ext.show
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.AppPreference.SortType
import com.prinebex.momolist.android.core.data.remote.entites.response.AppPreference.VocPosition
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider.appConfig
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.vocabularyColor
import com.prinebex.momolist.android.core.utils.FontSizeDimens
import com.prinebex.momolist.android.databinding.ItemFamiliarWordsBinding

class FamiliarWordsAdapter(val viewModel: FamiliarWordsViewModel) :
    BaseQuickAdapter<Vocabulary, FamiliarWordsAdapter.VH>() {

    /**
     * Read from appConfig on every access, so a mode change applies on the next bind without
     * rebuilding the adapter.
     */
    private val maskMode: String
        get() = appConfig.clickMode

    /**
     * Only one listener is held, and setting a new one replaces it; while it is null every gesture
     * handler below does nothing.
     */
    private var itemClickListener: OnItemActionListener? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    fun setOnItemActionListener(iOnItemClickListener: OnItemActionListener) {
        itemClickListener = iOnItemClickListener
    }

    /**
     * A null item leaves the recycled row exactly as its previous bind left it.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: Vocabulary?) {
        if (item == null) {
            return
        }
        // 初始化控件引用
        bindViews(holder)

        // Menu listeners are bound for every row, whichever click scheme is chosen below.
        bindMenuListeners(holder)

        if (isWordHidden(item)) {
            bindSwipeListeners(holder)
        } else {
            bindStandardListeners(holder)
        }

        bindItem(holder, item)

    }

    /**
     * Re-points every shared lateinit field at this holder's views; until the next bind these
     * fields describe only this row. The `!!` turns a missing id in the item layout into an
     * immediate exception.
     */
    private fun bindViews(holder: VH) {
        val root = holder.binding.swipeStudyLayout
        clItem = root.findViewById(R.id.cl_item)!!
        clStart = root.findViewById(R.id.cl_start)!!
        tvOrder = root.findViewById(R.id.tv_order)!!
        chipUnfamiliarity = root.findViewById(R.id.chip_unfamiliarity)!!
        tvUnfamiliarity = root.findViewById(R.id.tv_unfamiliarity)!!
        tvSpelling = root.findViewById(R.id.tv_spelling)!!
        tvPhonetic = root.findViewById(R.id.tv_phonetic)!!
        tvInterpretation = root.findViewById(R.id.tv_interpretation)!!
        btMarkMinusOne = root.findViewById(R.id.bt_mark_minus_one)!!
        btEdit = root.findViewById(R.id.bt_edit)!!
        btUndock = root.findViewById(R.id.bt_undock)!!
        groupLRArea = root.findViewById(R.id.group_left_right_click_area)!!
        btItemArea = root.findViewById(R.id.bt_item_area)!!
        btLeftArea = root.findViewById(R.id.bt_left_area)!!
        btRightArea = root.findViewById(R.id.bt_right_area)!!
        flLeftMask = root.findViewById(R.id.fl_left_mask)!!
        flRightMask = root.findViewById(R.id.fl_right_mask)!!
    }

    /**
     * Spelling and phonetic always auto-size up to their large and small maximums. The
     * interpretation uses a fixed size when full interpretations are shown and auto-sizes
     * otherwise.
     */
    private fun bindTextViews(item: Vocabulary) {
        tvSpelling.text = item.spelling
        val spellTextSize = FontSizeDimens.getLargeTextSizePx(tvSpelling.context)
        tvSpelling.setTextSizeAdaptive(spellTextSize, false)
        // VocPosition.Left aligns spelling to the start; any other value centers it. Phonetic
        // follows the same rule.
        tvSpelling.gravity = if (appConfig.vocPosition == VocPosition.Left.type) {
            Gravity.START or Gravity.BOTTOM
        } else {
            Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        }
        tvPhonetic.text = item.getTypePhonetic(tvPhonetic.context)
        val pTextSize = FontSizeDimens.getSmallTextSizePx(tvPhonetic.context)
        tvPhonetic.setTextSizeAdaptive(pTextSize, false)
        tvPhonetic.gravity = if (appConfig.vocPosition == VocPosition.Left.type) {
            Gravity.START or Gravity.TOP
        } else {
            Gravity.CENTER_HORIZONTAL or Gravity.TOP
        }
        tvInterpretation.setTextSizeAdaptive(FontSizeDimens.getTextSizePx(context), appConfig.showFullInterpretation)
        // With full interpretation the view wraps its text; otherwise height 0 lets the
        // constraints size it, and the auto-sized short formatItr text is fitted into that space.
        val lp = tvInterpretation.layoutParams as ConstraintLayout.LayoutParams
        lp.height = if (appConfig.showFullInterpretation) {
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        } else {
            0
        }
        tvInterpretation.text = if (appConfig.showFullInterpretation) {
            item.interpretation
        } else {
            item.formatItr
        }
    }

    class VH(
        parent: ViewGroup,
        val binding: ItemFamiliarWordsBinding = ItemFamiliarWordsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Shared view references, overwritten on every bind by bindViews; a listener that must act on
     * one row uses its captured holder, not these fields.
     */
    lateinit var clItem: ConstraintLayout
    lateinit var clStart: ConstraintLayout
    lateinit var tvOrder: TextView
    lateinit var chipUnfamiliarity: Chip
    lateinit var tvUnfamiliarity: TextView
    lateinit var tvSpelling: TextView
    lateinit var tvPhonetic: TextView
    lateinit var tvInterpretation: TextView
    lateinit var btMarkMinusOne: MaterialButton

    lateinit var btEdit: MaterialButton

    lateinit var btUndock: MaterialButton
    lateinit var groupLRArea: Group
    lateinit var btItemArea: Button
    lateinit var btLeftArea: Button
    lateinit var btRightArea: Button
    lateinit var flLeftMask: FrameLayout
    lateinit var flRightMask: FrameLayout

    /**
     * Item-area handlers receive the holder instead of a position, so the position is looked up
     * when the tap happens, not when the row was bound.
     */
    private fun Button.bindItemArea(holder: VH) {
        setOnClickListener { onItemClick(holder, this@FamiliarWordsAdapter, it) }
        setOnLongClickListener { onItemLongClick(this@FamiliarWordsAdapter, holder, it) }
    }

    private fun Button.bindLeftArea(holder: VH) {
        setOnClickListener { onLeftAreaClick(holder, this@FamiliarWordsAdapter, it) }
        setOnLongClickListener { onLeftAreaLongClick(this@FamiliarWordsAdapter, holder, it) }
    }

    private fun Button.bindRightArea(holder: VH) {
        setOnClickListener { onRightAreaClick(holder, this@FamiliarWordsAdapter, it) }
        setOnLongClickListener { onRightAreaLongClick(this@FamiliarWordsAdapter, holder, it) }
    }
    /**
     * Used while a word is hidden: one full-row button captures taps, and the tap's x position
     * decides whether it landed on the mask.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindSwipeListeners(holder: VH) {
        // Hides the left/right split areas in favor of the single button; the foreground is
        // cleared so no ripple is drawn over the masked row.
        groupLRArea.hide()
        btItemArea.show()
        btItemArea.foreground = null
        // 记录手指按下锚点，供 onClick 内部使用

        val lastTouchDownXY = FloatArray(2)
        // Returning false leaves the event unconsumed, so the button still produces its normal
        // click and long click after the down point is stored.
        btItemArea.setOnTouchListener { _, ev ->
            if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
                lastTouchDownXY[0] = ev.x
                lastTouchDownXY[1] = ev.y
            }
            false
        }
        btItemArea.setOnClickListener { onMaskedItemClick(holder, lastTouchDownXY, this@FamiliarWordsAdapter, it) }
        btItemArea.setOnLongClickListener { onMaskedItemLongClick(holder,this@FamiliarWordsAdapter, it) }

        // Only the mask on the covered side gets listeners: EN covers the interpretation on the
        // right, CN covers the spelling on the left. Any other language attaches none here.
        when (appConfig.knownLanguage) {
            "EN" -> {
                flRightMask.setOnClickListener { onRightMaskClick(holder, this@FamiliarWordsAdapter, it) }
                flRightMask.setOnLongClickListener { onRightMaskLongClick(holder, this@FamiliarWordsAdapter,it) }
            }

            "CN" -> {
                flLeftMask.setOnClickListener { onLeftMaskClick(holder, this@FamiliarWordsAdapter, it) }
                flLeftMask.setOnLongClickListener { onLeftMaskLongClick(holder, this@FamiliarWordsAdapter, it) }
            }
        }

    }

    /**
     * True when the language is not "MIX" and either the word is not yet revealed, or it is
     * revealed but isMaskAfterClick is on. Example: "EN", revealed, isMaskAfterClick false gives
     * false, so the standard listeners are used.
     */
    private fun isWordHidden(voc: Vocabulary): Boolean{
        return appConfig.knownLanguage != "MIX" &&
                ((viewModel.showedVocs.get()
                    .contains(voc.vocOriginId) && appConfig.isMaskAfterClick) || !viewModel.showedVocs.get().contains(voc.vocOriginId))
    }

    /**
     * "DEFAULT" mode or pronounce-only uses one full-row area; "LEFT" and "RIGHT" split the row in
     * two. Any other mode attaches no click listener in this method.
     */
    private fun bindStandardListeners(holder: VH) {
        if (maskMode == "DEFAULT" || isMaskingEnabled()) {
            setupDefaultMaskMode(holder)
        } else if (maskMode == "LEFT" || maskMode == "RIGHT") {
            setupCustomMaskMode(holder)
        }

    }

    private fun setupDefaultMaskMode(holder: VH) {
        groupLRArea.hide()
        btItemArea.show()
        btItemArea.bindItemArea(holder)
    }

    private fun setupCustomMaskMode(holder: VH) {
        groupLRArea.show()
        btItemArea.hide()
        btLeftArea.bindLeftArea(holder)
        btRightArea.bindRightArea(holder)
    }

    /**
     * Opening the right swipe menu is reported through the same onUndockClick callback that the
     * undock button uses.
     */
    private fun bindMenuListeners(holder: VH) {
        btMarkMinusOne.setOnClickListener { onMarkMinusOneClick(holder,this@FamiliarWordsAdapter, it) }
        btEdit.setOnClickListener { onEditClick(holder,this@FamiliarWordsAdapter, it)}
        btUndock.setOnClickListener { onUndockClick(holder, this@FamiliarWordsAdapter, it) }
        holder.binding.swipeStudyLayout.setOnRightMenuOpenedListener { onRightMenuOpened(holder, this@FamiliarWordsAdapter) }
    }


    /**
     * Order matters only in that each step reads the shared fields set by bindViews; bindTextViews
     * sets the interpretation height that updateItemHeight's maximum then caps.
     */
    private fun bindItem(holder: VH, item: Vocabulary) {
        bindOrderChip(holder, item)
        updateItemHeight()
        highlightIfTarget(item)
        bindUnfamiliarity(holder, item)
        bindTextViews(item)
        applyMaskVisibility(item)
    }

    private fun isMaskingEnabled() = appConfig.isPronounceOnly

    // 非“序号+标记数”排序时显示标记数或序号
    private fun bindUnfamiliarity(holder: VH, item: Vocabulary) {
        // This counter and bindOrderChip cover opposite cases, so exactly one of them is visible
        // for any sort type.
        val showUnfamiliarity = appConfig.sortType != SortType.SerialNumberAndNumberOfMarkers.type
        if (!showUnfamiliarity) {
            tvUnfamiliarity.visibility = View.GONE
            return
        }
        tvUnfamiliarity.visibility = View.VISIBLE

        // NumberOfMarkers shows the click count; any other sort shows a 1-based row number, e.g.
        // absolute position 4 shows "5".
        val countText = when (appConfig.sortType) {
            SortType.NumberOfMarkers.type -> item.clicks.toString()
            else -> (holder.absoluteAdapterPosition + 1).toString()
        }
        tvUnfamiliarity.text = countText
        tvUnfamiliarity.setBackgroundColor(item.vocabularyColor(tvUnfamiliarity.context))

        // Rows with at least one click get white text on the word's color; rows with zero clicks
        // use the theme's secondary text color.
        val textColorRes = if (item.clicks > 0) {
            tvUnfamiliarity.context.getColor(android.R.color.white)
        } else {
            tvUnfamiliarity.context.resolveThemeColor(R.attr.secondTextColor)
        }
        tvUnfamiliarity.setTextColor(textColorRes)
    }

    // 遮罩逻辑
    private fun applyMaskVisibility(item: Vocabulary) {
        // INVISIBLE, not GONE, keeps hidden text taking up its space, so the row does not change
        // size when a word is revealed. A language other than EN, CN or MIX leaves every
        // visibility as the previous bind left it.
        val details = viewModel.showedVocs.get().contains(item.vocOriginId)
        when (appConfig.knownLanguage) {
            "EN" -> {
                // EN: the right mask covers the interpretation until the word is revealed;
                // spelling and phonetic stay visible.
                flRightMask.visibility = if (details) View.INVISIBLE else View.VISIBLE
                flLeftMask.visibility = View.GONE
                tvSpelling.visibility = View.VISIBLE
                tvPhonetic.visibility = View.VISIBLE
                tvInterpretation.visibility = if (details) View.VISIBLE else View.INVISIBLE
            }

            "CN" -> {
                // CN: the left mask covers spelling and phonetic until revealed; the
                // interpretation stays visible.
                flLeftMask.visibility = if (details) View.INVISIBLE else View.VISIBLE
                flRightMask.visibility = View.GONE
                tvSpelling.visibility = if (details) View.VISIBLE else View.INVISIBLE
                tvPhonetic.visibility = if (details) View.VISIBLE else View.INVISIBLE
                tvInterpretation.visibility = View.VISIBLE
            }

            "MIX" -> {
                flLeftMask.visibility = View.GONE
                flRightMask.visibility = View.GONE
                tvSpelling.visibility = View.VISIBLE
                tvPhonetic.visibility = View.VISIBLE
                tvInterpretation.visibility = View.VISIBLE
            }
        }
    }


    // 高亮目标单词
    private fun highlightIfTarget(item: Vocabulary) {
        // Compares by vocId; a null LiveData value matches nothing.
        if (viewModel.highLightLiveData.value?.vocId == item.vocId) {
            clItem.foreground =
                ColorDrawable(clItem.context.getColor(R.color.color_theme_background))
            // The delayed clear is given this exact layout instance instead of the shared field,
            // which later binds will have re-pointed at another row.
            val layout = clItem
            clItem.postDelayed({ clearHighlight(layout) }, 1000L)
            // Clearing the target makes the highlight happen once; a later rebind of the same row
            // does not flash it again.
            viewModel.highLightLiveData.value = null
        }
    }

    /**
     * @param isFix true 表示固定字体，false 表示自动适配
     */
    private fun TextView.setTextSizeAdaptive(maxTextSizePx: Int, isFix: Boolean) {
        if (isFix) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSizePx.toFloat())
        } else {
            // TextViewCompat.getAutoSizeMinTextSize reports zero or less when auto-size is not
            // configured; that value is treated as missing and replaced by the font_11 dimension.
            // Example: first bind uses font_11 as the minimum, and a later bind reuses the minimum
            // already set on the view.
            var minTextSizePx: Int? = TextViewCompat.getAutoSizeMinTextSize(this)
            if (minTextSizePx != null && minTextSizePx <= 0) {
                minTextSizePx = null
            }
            // Auto-sizes uniformly from the minimum to maxTextSizePx in 1 px steps; the platform
            // requires the maximum to be larger than the minimum.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                minTextSizePx ?: this@FamiliarWordsAdapter.context.resources.getDimensionPixelSize(R.dimen.font_11),
                maxTextSizePx,
                1,
                TypedValue.COMPLEX_UNIT_PX
            )
        }
    }

    // 释义展开/收起
    private fun updateItemHeight() {
        // Without full interpretation the minimum and maximum are both the spacing value, so the
        // row has a fixed height; with it the maximum is Int.MAX_VALUE and the row grows to fit.
        val spacing = FontSizeDimens.getSpacingPx(clItem.context)
        clItem.minHeight = spacing
        clItem.maxHeight = if (appConfig.showFullInterpretation) Int.MAX_VALUE else FontSizeDimens.getSpacingPx(clItem.context)
    }

    // 仅“序号+标记数”排序时显示序号与标记数
    private fun bindOrderChip(holder: VH, item: Vocabulary) {
        if (appConfig.sortType != SortType.SerialNumberAndNumberOfMarkers.type) {
            clStart.visibility = View.GONE
            return
        }
        clStart.visibility = View.VISIBLE
        // Same 1-based numbering as bindUnfamiliarity, taken from the absolute position at bind
        // time.
        tvOrder.text = (holder.absoluteAdapterPosition + 1).toString()
        chipUnfamiliarity.text = item.clicks.toString()
        chipUnfamiliarity.chipBackgroundColor = ColorStateList.valueOf(item.vocabularyColor(chipUnfamiliarity.context))
        // The stroke is drawn only for unfamiliar words: width from SizeUtils.dp2px(1f), otherwise 0.
        chipUnfamiliarity.chipStrokeWidth = SizeUtils.dp2px(if (item.isUnfamiliar) 1f else 0f).toFloat()
    }

    // 事件处理函数
    private fun onLeftMaskClick(holder: VH, adapter: FamiliarWordsAdapter, it: View) {
        // absoluteAdapterPosition is -1 (RecyclerView.NO_POSITION) once the holder is no longer
        // bound to an item; every handler below exits on that value. Mask taps report isOutSide =
        // false.
        if (holder.absoluteAdapterPosition == -1) return
        adapter.itemClickListener?.onMaskSwiped(holder.absoluteAdapterPosition, false)
    }

    private fun onLeftMaskLongClick(holder: VH, adapter: FamiliarWordsAdapter, it: View): Boolean {
        // Long-click handlers return true even when they exit early, so the long press is always
        // consumed.
        if (holder.absoluteAdapterPosition == -1) return true
        adapter.itemClickListener?.onItemLongClick(holder.absoluteAdapterPosition)
        return true
    }

    private fun onRightMaskClick(holder: VH, adapter: FamiliarWordsAdapter, it: View) {
        if (holder.absoluteAdapterPosition == -1) return
        adapter.itemClickListener?.onMaskSwiped(holder.absoluteAdapterPosition, false)
    }

    private fun onRightMaskLongClick(holder: VH, adapter: FamiliarWordsAdapter, it: View): Boolean {
        if (holder.absoluteAdapterPosition == -1) return true
        adapter.itemClickListener?.onItemLongClick(holder.absoluteAdapterPosition)
        return true
    }

    private fun onMarkMinusOneClick(holder: VH, adapter: FamiliarWordsAdapter, it: View) {
        if (holder.absoluteAdapterPosition == -1) return
        adapter.itemClickListener?.onMarkMinusOneClick(holder.absoluteAdapterPosition)
    }

    /**
     * The listener is called before the swipe menu closes.
     */
    private fun onEditClick(holder: VH, adapter: FamiliarWordsAdapter, it: View) {
        if (holder.absoluteAdapterPosition == -1) return
        adapter.itemClickListener?.onEditClick(holder.absoluteAdapterPosition)
        holder.binding.swipeStudyLayout.close()
    }

    private fun onUndockClick(holder: VH, adapter: FamiliarWordsAdapter, it: View) {
        if (holder.absoluteAdapterPosition == -1) return
        // The callback is delayed 300 ms while the menu closes; the position is read when the
        // runnable runs, not at the moment of the tap.
        Handler(Looper.getMainLooper()).postDelayed({
            adapter.itemClickListener?.onUndockClick(holder.absoluteAdapterPosition)
        }, 300)
        holder.binding.swipeStudyLayout.close()
    }

    private fun onRightMenuOpened(holder: VH, adapter: FamiliarWordsAdapter) {
        if (holder.absoluteAdapterPosition == -1) return
        adapter.itemClickListener?.onUndockClick(holder.absoluteAdapterPosition)
    }

    private fun onItemLongClick(adapter: FamiliarWordsAdapter, holder: VH, it: View): Boolean {
        if (holder.absoluteAdapterPosition == -1) return true
        adapter.itemClickListener?.onItemLongClick(holder.absoluteAdapterPosition)
        return true
    }

    private fun onItemClick(holder: VH, adapter: FamiliarWordsAdapter, it: View) {
        if (holder.absoluteAdapterPosition == -1) return
        adapter.itemClickListener?.onItemClick(holder.absoluteAdapterPosition)
    }

    private fun onLeftAreaLongClick(adapter: FamiliarWordsAdapter, holder: VH, it: View): Boolean {
        if (holder.absoluteAdapterPosition == -1) return true
        adapter.itemClickListener?.onItemLongClick(holder.absoluteAdapterPosition)
        return true
    }

    private fun onLeftAreaClick(holder: VH, adapter: FamiliarWordsAdapter, it: View) {
        if (holder.absoluteAdapterPosition == -1) return
        adapter.itemClickListener?.onLeftAreaClick(holder.absoluteAdapterPosition)
    }

    private fun onRightAreaLongClick(adapter: FamiliarWordsAdapter, holder: VH, it: View): Boolean {
        if (holder.absoluteAdapterPosition == -1) return true
        adapter.itemClickListener?.onItemLongClick(holder.absoluteAdapterPosition)
        return true
    }

    private fun onRightAreaClick(holder: VH, adapter: FamiliarWordsAdapter, it: View) {
        if (holder.absoluteAdapterPosition == -1) return
        adapter.itemClickListener?.onRightAreaClick(holder.absoluteAdapterPosition)
    }


    /**
     * Reports whether the down point lay outside the mask. Example for EN: with the right mask's
     * left edge at 600 px, a touch at x = 250 gives true and x = 700 gives false. For CN the test
     * is x greater than the left mask's right edge; any other language reports true.
     */
    private fun onMaskedItemClick(holder: VH, lastTouchDownXY: FloatArray, adapter: FamiliarWordsAdapter, it: View) {
        if (holder.absoluteAdapterPosition == -1) return
        val x = lastTouchDownXY[0]
        adapter.itemClickListener?.apply {
            onMaskSwiped(holder.absoluteAdapterPosition, when (appConfig.knownLanguage) {
                "EN" -> x < holder.binding.swipeStudyLayout.findViewById<View>(R.id.fl_right_mask)!!.left
                "CN" -> x > holder.binding.swipeStudyLayout.findViewById<View>(R.id.fl_left_mask)!!.right
                else -> true
            }
            )
        }
    }

    private fun onMaskedItemLongClick(holder: VH, adapter: FamiliarWordsAdapter, it: View): Boolean {
        if (holder.absoluteAdapterPosition == -1) return true
        adapter.itemClickListener?.onItemLongClick(holder.absoluteAdapterPosition)
        return true
    }

    /**
     * Takes the layout as a parameter so the delayed call clears the row that was highlighted.
     */
    private fun clearHighlight(clItem: ConstraintLayout) {
        clItem.foreground = null
    }

    /**
     * Every callback receives an absolute adapter position that has already been checked against
     * -1 when the gesture happened. The delayed undock callback is the only one that reads the
     * position later.
     */
    interface OnItemActionListener {
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int)
        fun onMaskSwiped(position: Int, isOutSide: Boolean)
        fun onRightAreaClick(position: Int)
        fun onLeftAreaClick(position: Int)
        fun onEditClick(position: Int)
        fun onUndockClick(position: Int)
        fun onMarkMinusOneClick(position: Int)
    }
}
