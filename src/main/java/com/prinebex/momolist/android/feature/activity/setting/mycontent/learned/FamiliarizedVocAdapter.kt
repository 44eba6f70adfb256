/*
 * Shows a list of vocabulary entries in a RecyclerView, with a single placeholder row when the
 * list is empty. updateVocs replaces the adapter's own list `vocs`, and each row then reads its
 * entry from that list by adapter position. Row buttons and swipe-menu callbacks are wired once in
 * onCreateViewHolder. WordViewHolder.bind runs on every bind and re-chooses its tap handling,
 * layout and masks from viewModel.filter, viewModel.selectedVocIds and
 * AppConfigProvider.appConfig. Every user action is reported to the optional VocItemListener, with
 * the position read at the moment of the tap.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import com.blankj.utilcode.util.SizeUtils
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.AppPreference
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.vocabularyColor
import com.prinebex.momolist.android.core.utils.FontSizeDimens
import com.prinebex.momolist.android.core.widget.StudyMenuLayout
import com.prinebex.momolist.android.core.widget.VocDiffCallback
import com.prinebex.momolist.android.feature.common.adapter.EmptyViewHolder
import app.ui.ext.hide
import app.ui.ext.show

class FamiliarizedVocAdapter(
    val context: Context,
    val viewModel: LearnedViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds objects built by Vocabulary(it) from the list passed to updateVocs, not the caller's
     * instances; every listener callback receives entries from this list.
     */
    private val vocs = mutableListOf<Vocabulary>()

    /**
     * Returns appConfig.clickMode, read on every bind, so a config change shows up the next time
     * rows are bound; bindClickListeners compares it with "DEFAULT", "LEFT" and "RIGHT".
     */
    private fun getSwipeDirectionSetting(): String {
        return AppConfigProvider.appConfig.clickMode
    }

    /**
     * Returns appConfig.isPronounceOnly; when true, bindClickListeners takes the single-area
     * branch whatever clickMode holds.
     */
    private fun getIsSwipeEnabledSetting(): Boolean {
        return AppConfigProvider.appConfig.isPronounceOnly
    }

    /**
     * Every callback is invoked with ?., so while this is null, taps and swipes are silently
     * ignored.
     */
    private var itemListener: VocItemListener? = null

    fun setOnItemClickListener(onItemClickListener: VocItemListener?) {
        itemListener = onItemClickListener
    }

    /**
     * With isUseDiffUtil, the diff must be calculated before vocs is cleared, because
     * VocDiffCallback receives this same live list and would otherwise compare against an empty
     * one. Updates are dispatched only after vocs holds the new entries, so rebinding reads the
     * new data. detectMode is passed as DiffUtil's move-detection flag.
     */
    fun updateVocs(newVocs: List<Vocabulary>, isUseDiffUtil: Boolean, detectMode: Boolean = false) {
        if (isUseDiffUtil) {
            val diffResult = DiffUtil.calculateDiff(VocDiffCallback(newVocs, vocs), detectMode)
            vocs.clear()
            newVocs.forEach {
                vocs.add(Vocabulary(it))
            }
            diffResult.dispatchUpdatesTo(this)
        }else {
            vocs.clear()
            newVocs.forEach {
                vocs.add(Vocabulary(it))
            }
            // Without DiffUtil every visible row is rebound, including the switch to or from the
            // empty placeholder.
            notifyDataSetChanged()
        }
    }

    /**
     * Passed to EmptyViewHolder.bind when vocs is empty; setHint changes it, but the placeholder
     * shows the new hint only once it is rebound.
     */
    private var emptyHint: String = ""

    /**
     * Passed to EmptyViewHolder.bind as its backgroundColor argument; it stays null until
     * setHintColor is called.
     */
    private var emptyTextColor: Int? = null

    fun setHint(hint: String) {
        emptyHint = hint
    }

    fun setHintColor(@ColorInt color: Int) {
        emptyTextColor = color
    }

    /**
     * Reports one extra row for the placeholder only when there is no data: 0 entries gives 1, 5
     * entries give 5.
     */
    override fun getItemCount(): Int {
        return if (vocs.isNotEmpty()) vocs.size else 1
    }

    /**
     * The type depends only on whether vocs is empty, so with no data the single row (position 0)
     * is TYPE_EMPTY.
     */
    override fun getItemViewType(position: Int): Int {
        return if (vocs.isEmpty()) TYPE_EMPTY else TYPE_DATA
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WordViewHolder -> {
                holder.bind(vocs[position], position)
            }
            is EmptyViewHolder -> {
                holder.bind(emptyHint, backgroundColor = emptyTextColor)
            }
        }
    }

    /**
     * Listeners are attached here once per holder, not in bind, so they must look up the position
     * when they fire; -1 is RecyclerView.NO_POSITION, returned while the holder has no valid
     * position, and the guard stops vocs from being indexed with it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_DATA -> {
                val holder = WordViewHolder(parent)
                holder.markMinusOneButton.setOnClickListener {
                    if (holder.absoluteAdapterPosition == -1) return@setOnClickListener
                    itemListener?.onMarkMinusOne(
                        holder.absoluteAdapterPosition,
                        vocs[holder.absoluteAdapterPosition]
                    )
                }
                holder.editButton.setOnClickListener {
                    if (holder.absoluteAdapterPosition == -1) return@setOnClickListener
                    itemListener?.onEdit(holder.absoluteAdapterPosition, vocs[holder.absoluteAdapterPosition])
                    // Only the edit action closes the swipe menu after notifying; mark-minus-one
                    // leaves it open.
                    holder.swipeLayout.close()
                }
                // Opening the right menu and pressing remove both report the same onItemSwiped
                // callback with only the position.
                holder.swipeLayout.setOnRightMenuOpenedListener {
                    if (holder.absoluteAdapterPosition == -1) return@setOnRightMenuOpenedListener
                    itemListener?.onItemSwiped(holder.absoluteAdapterPosition)
                }
                holder.removeButton.setOnClickListener {
                    if (holder.absoluteAdapterPosition == -1) return@setOnClickListener
                    itemListener?.onItemSwiped(holder.absoluteAdapterPosition)
                }
                holder
            }
            else -> EmptyViewHolder(parent)
        }
    }

    companion object {
        private const val TYPE_DATA = 0
        private const val TYPE_EMPTY = 1
        /**
         * How long updateHighlight keeps its overlay before clearing it.
         */
        private const val DELAY_MS = 1000L
    }

    /**
     * Declared inner so it can read the adapter's vocs, itemListener, viewModel and context
     * directly.
     */
    inner class WordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every view lookup uses !!, so inflating a layout that lacks any of these ids fails when
         * the holder is constructed.
         */
        private val itemLayout: ConstraintLayout = itemView.findViewById(R.id.cl_item)!!
        private val startLayout: ConstraintLayout = itemView.findViewById(R.id.cl_start)!!
        private val orderText: TextView = itemView.findViewById(R.id.tv_order)!!
        private val unfamiliarityChip: Chip = itemView.findViewById(R.id.chip_unfamiliarity)!!
        private val unfamiliarityText: TextView = itemView.findViewById(R.id.tv_unfamiliarity)!!
        private val spellingText: TextView = itemView.findViewById(R.id.tv_spelling)!!
        private val phoneticText: TextView = itemView.findViewById(R.id.tv_phonetic)!!
        private val interpretationText: TextView = itemView.findViewById(R.id.tv_interpretation)!!
        val swipeLayout: StudyMenuLayout = itemView.findViewById(R.id.swipe_study_layout)!!
        val markMinusOneButton: MaterialButton = itemView.findViewById(R.id.bt_mark_minus_one)!!
        val editButton: MaterialButton = itemView.findViewById(R.id.bt_edit)!!
        val removeButton: MaterialButton = itemView.findViewById(R.id.bt_remove)!!

        private val clickAreaGroup: Group = itemView.findViewById(R.id.group_left_right_click_area)!!
        private val itemAreaButton: Button = itemView.findViewById(R.id.bt_item_area)!!
        private val leftAreaButton: Button = itemView.findViewById(R.id.bt_left_area)!!
        private val rightAreaButton: Button = itemView.findViewById(R.id.bt_right_area)!!
        private val leftMask: FrameLayout = itemView.findViewById(R.id.fl_left_mask)!!
        private val rightMask: FrameLayout = itemView.findViewById(R.id.fl_right_mask)!!

        /**
         * Inflates with attachToRoot false, since RecyclerView adds the row to the parent itself.
         */
        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_familiarized_voc, parent, false)
        )

        /**
         * Listeners are re-chosen on each bind because a recycled holder may show an entry with a
         * different selection state or filter than its previous one.
         */
        fun bind(voc: Vocabulary, position: Int) {
            if (isSwipeEnabled(voc)) {
                bindAreaListeners()
            } else {
                bindClickListeners()
            }
            bindItem(position, voc)
        }

        /**
         * Three outcomes: "DEFAULT" mode or isPronounceOnly shows one full-row button; "LEFT" or
         * "RIGHT" shows separate left and right halves; any other clickMode changes nothing, so
         * views and listeners stay as a previous bind set them.
         */
        private fun bindClickListeners() {
            if (getSwipeDirectionSetting() == "DEFAULT" || getIsSwipeEnabledSetting()) {
                clickAreaGroup.hide()
                itemAreaButton.show()
                itemAreaButton.setOnClickListener {
                    if (absoluteAdapterPosition == -1) return@setOnClickListener
                    itemListener?.onItemClick(absoluteAdapterPosition, vocs[absoluteAdapterPosition])
                }
                itemAreaButton.setOnLongClickListener {
                    // Long clicks return true even when no position is available, so the event is
                    // consumed and no normal click follows.
                    if (absoluteAdapterPosition == -1) return@setOnLongClickListener true
                    itemListener?.onItemLongClick(absoluteAdapterPosition, vocs[absoluteAdapterPosition])
                    return@setOnLongClickListener true
                }
            } else if (getSwipeDirectionSetting() == "LEFT" || getSwipeDirectionSetting() == "RIGHT") {
                itemAreaButton.hide()
                clickAreaGroup.show()
                leftAreaButton.setOnClickListener {
                    if (absoluteAdapterPosition == -1) return@setOnClickListener
                    itemListener?.onLeftAreaClick(
                        absoluteAdapterPosition,
                        vocs[absoluteAdapterPosition]
                    )
                }
                leftAreaButton.setOnLongClickListener {
                    if (absoluteAdapterPosition == -1) return@setOnLongClickListener true
                    itemListener?.onItemLongClick(absoluteAdapterPosition, vocs[absoluteAdapterPosition])
                    return@setOnLongClickListener true
                }
                rightAreaButton.setOnClickListener {
                    if (absoluteAdapterPosition == -1) return@setOnClickListener
                    itemListener?.onRightAreaClick(
                        absoluteAdapterPosition,
                        vocs[absoluteAdapterPosition]
                    )
                }
                rightAreaButton.setOnLongClickListener {
                    if (absoluteAdapterPosition == -1) return@setOnLongClickListener true
                    itemListener?.onItemLongClick(absoluteAdapterPosition, vocs[absoluteAdapterPosition])
                    return@setOnLongClickListener true
                }
            }
        }

        /**
         * lastTouchDownXY is a new array per bind, captured by both the touch and click lambdas,
         * so the click handler reads the down point of the gesture that produced it. The touch
         * listener returns false, so the button still runs its normal click and long-click
         * handling.
         */
        @SuppressLint("ClickableViewAccessibility")
        private fun bindAreaListeners() {
            clickAreaGroup.hide()
            itemAreaButton.show()
            itemAreaButton.foreground = null
            val lastTouchDownXY = FloatArray(2)
            itemAreaButton.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    lastTouchDownXY[0] = event.x
                    lastTouchDownXY[1] = event.y
                }
                return@setOnTouchListener false
            }
            itemAreaButton.setOnClickListener {
                if (absoluteAdapterPosition == -1) return@setOnClickListener
                // x is the down point in the button's coordinates, compared with mask edges taken
                // from the masks' own layout positions. Under "EN" with rightMask.left = 300, a
                // tap at x = 120 reports true and one at 350 reports false; under "CN" with
                // leftMask.right = 200, x = 250 reports true; any other filter always reports
                // true.
                val x = lastTouchDownXY[0]
                itemListener?.onSideClick(
                    absoluteAdapterPosition,
                    vocs[absoluteAdapterPosition],
                    when (viewModel.filter) {
                        "EN" -> x < rightMask.left
                        "CN" -> x > leftMask.right
                        else -> true
                    }
                )
            }
            itemAreaButton.setOnLongClickListener {
                if (absoluteAdapterPosition == -1) return@setOnLongClickListener true
                itemListener?.onItemLongClick(absoluteAdapterPosition, vocs[absoluteAdapterPosition])
                true
            }
            // The visible mask gets its own listeners that always report isOutSide false. These
            // listeners are only set, never removed, so a mask keeps them after the filter
            // changes.
            when (viewModel.filter) {
                "EN" -> {
                    rightMask.setOnClickListener {
                        if (absoluteAdapterPosition == -1) return@setOnClickListener
                        itemListener?.onSideClick(
                            absoluteAdapterPosition,
                            vocs[absoluteAdapterPosition],
                            false
                        )
                    }
                    rightMask.setOnLongClickListener {
                        if (absoluteAdapterPosition == -1) return@setOnLongClickListener true
                        itemListener?.onItemLongClick(absoluteAdapterPosition, vocs[absoluteAdapterPosition])
                        true
                    }
                }
                "CN" -> {
                    leftMask.setOnClickListener {
                        if (absoluteAdapterPosition == -1) return@setOnClickListener
                        itemListener?.onSideClick(
                            absoluteAdapterPosition,
                            vocs[absoluteAdapterPosition],
                            false
                        )
                    }
                    leftMask.setOnLongClickListener {
                        if (absoluteAdapterPosition == -1) return@setOnLongClickListener true
                        itemListener?.onItemLongClick(absoluteAdapterPosition, vocs[absoluteAdapterPosition])
                        true
                    }
                }
            }
        }

        /**
         * Equivalent to: filter is not "MIX" and (the entry is not selected, or isMaskAfterClick
         * is on). For example, "EN", selected and isMaskAfterClick off gives false, so bind uses
         * bindClickListeners.
         */
        private fun isSwipeEnabled(voc: Vocabulary): Boolean {
            return viewModel.filter != "MIX" &&
                    ((viewModel.selectedVocIds.contains(voc.vocOriginId) && AppConfigProvider.appConfig.isMaskAfterClick) ||
                            !viewModel.selectedVocIds.contains(voc.vocOriginId))
        }

        /**
         * Height limits come first because bindTexts sizes text inside them; masks come last so
         * they override the visibility of the text views.
         */
        fun bindItem(position: Int, voc: Vocabulary) {
            applyHeightLimits()
            bindOrderView(position, voc)
            updateHighlight()
            bindTexts(voc)
            applyMaskVisibility(voc)
        }

        /**
         * Highlights the row whose adapter position equals positionEvent's second value, then sets
         * the event to null so the highlight happens once and for one row only. Since bindItem
         * calls this, the highlight appears when that row is bound.
         */
        fun updateHighlight() {
            val pair = viewModel.positionEvent.value
            if (pair != null && pair.second == absoluteAdapterPosition) {
                itemLayout.foreground =
                    ColorDrawable(itemLayout.context.getColor(R.color.color_theme_background))
                // The delayed clear is tied to this layout, not to the entry, so it still runs
                // after DELAY_MS even if the holder is rebound to another entry meanwhile.
                itemLayout.postDelayed({ clearForeground(itemLayout) }, DELAY_MS)
                viewModel.positionEvent.value = null
            }
        }

        private fun clearForeground(layout: ConstraintLayout) {
            layout.foreground = null
        }

        /**
         * With showFullInterpretation, the row may grow without limit; otherwise max equals min,
         * so every row has the same fixed height.
         */
        private fun applyHeightLimits() {
            itemLayout.minHeight = FontSizeDimens.getSpacingPx(itemLayout.context)
            itemLayout.maxHeight = if (AppConfigProvider.appConfig.showFullInterpretation) {
                Integer.MAX_VALUE
            } else {
                FontSizeDimens.getSpacingPx(itemLayout.context)
            }
        }

        /**
         * In SerialNumberAndNumberOfMarkers mode, the number shown is position + 1 (position 4
         * shows "5") and a chip shows clicks, with a 1dp stroke only for unfamiliar entries.
         * Otherwise one text shows clicks in NumberOfMarkers mode, or position + 1 in any other
         * mode.
         */
        private fun bindOrderView(position: Int, voc: Vocabulary) {
            if (AppConfigProvider.appConfig.sortType == AppPreference.SortType.SerialNumberAndNumberOfMarkers.type) {
                unfamiliarityText.visibility = View.GONE
                startLayout.visibility = View.VISIBLE
                orderText.text = (position + 1).toString()
                unfamiliarityChip.text = voc.clicks.toString()
                unfamiliarityChip.setChipBackgroundColor(ColorStateList.valueOf(voc.vocabularyColor(unfamiliarityChip.context)))
                unfamiliarityChip.chipStrokeWidth = SizeUtils.dp2px(if (voc.isUnfamiliar) 1.0f else 0.0f).toFloat()
            } else {
                startLayout.visibility = View.GONE
                unfamiliarityText.visibility = View.VISIBLE
                unfamiliarityText.text =
                    if (AppConfigProvider.appConfig.sortType == AppPreference.SortType.NumberOfMarkers.type) {
                        voc.clicks.toString()
                    } else {
                        (position + 1).toString()
                    }
                unfamiliarityText.setBackgroundColor(voc.vocabularyColor(unfamiliarityText.context))
                // White text is used only when clicks is above zero; zero clicks use the theme's
                // secondTextColor.
                unfamiliarityText.setTextColor(
                    if (voc.clicks > 0) {
                        unfamiliarityText.context.getColor(android.R.color.white)
                    } else {
                        unfamiliarityText.context.resolveThemeColor(R.attr.secondTextColor)
                    }
                )
            }
        }

        /**
         * Spelling and phonetic auto-size up to the large and small sizes and align start or
         * centre by vocPosition. The full interpretation uses a fixed size and wraps its height;
         * the short form, formatItr, auto-sizes within the constrained height.
         */
        private fun bindTexts(voc: Vocabulary) {
            spellingText.text = voc.spelling
            applyAutoSize(
                spellingText,
                FontSizeDimens.getLargeTextSizePx(spellingText.context),
                false
            )
            spellingText.gravity =
                if (AppConfigProvider.appConfig.vocPosition == AppPreference.VocPosition.Left.type) {
                    Gravity.START or Gravity.BOTTOM
                }else {
                    Gravity.CENTER or Gravity.BOTTOM
                }
            phoneticText.text = voc.getTypePhonetic(phoneticText.context)
            applyAutoSize(
                phoneticText,
                FontSizeDimens.getSmallTextSizePx(phoneticText.context),
                false
            )
            phoneticText.gravity =
                if (AppConfigProvider.appConfig.vocPosition == AppPreference.VocPosition.Left.type) {
                    Gravity.START or Gravity.TOP
                } else {
                    Gravity.CENTER or Gravity.TOP
                }
            if (AppConfigProvider.appConfig.showFullInterpretation) {
                applyAutoSize(
                    interpretationText,
                    FontSizeDimens.getTextSizePx(context),
                    true
                )
                (interpretationText.layoutParams as ConstraintLayout.LayoutParams).height =
                    ViewGroup.LayoutParams.WRAP_CONTENT
                interpretationText.text = voc.interpretation
            } else {
                applyAutoSize(
                    interpretationText,
                    FontSizeDimens.getTextSizePx(context),
                    false
                )
                (interpretationText.layoutParams as ConstraintLayout.LayoutParams).height =
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                interpretationText.text = voc.formatItr
            }
        }

        /**
         * Under "EN", the interpretation is hidden until the entry is selected, and rightMask goes
         * INVISIBLE rather than GONE so the layout keeps its space. "CN" mirrors this for spelling
         * and phonetic, "MIX" shows everything, and any other filter leaves visibility as it was.
         */
        private fun applyMaskVisibility(voc: Vocabulary) {
            val filter = viewModel.filter
            val checked = viewModel.selectedVocIds.contains(voc.vocOriginId)
            when (filter) {
                "EN" -> {
                    rightMask.visibility = if (checked) View.INVISIBLE else View.VISIBLE
                    leftMask.visibility = View.GONE
                    spellingText.visibility = View.VISIBLE
                    phoneticText.visibility = View.VISIBLE
                    interpretationText.visibility = if (checked) View.VISIBLE else View.INVISIBLE
                }
                "CN" -> {
                    leftMask.visibility = if (checked) View.INVISIBLE else View.VISIBLE
                    rightMask.visibility = View.GONE
                    spellingText.visibility = if (checked) View.VISIBLE else View.INVISIBLE
                    phoneticText.visibility = if (checked) View.VISIBLE else View.INVISIBLE
                    interpretationText.visibility = View.VISIBLE
                }
                "MIX" -> {
                    leftMask.visibility = View.GONE
                    rightMask.visibility = View.GONE
                    spellingText.visibility = View.VISIBLE
                    phoneticText.visibility = View.VISIBLE
                    interpretationText.visibility = View.VISIBLE
                }
            }
        }

        /**
         * With isFix, auto-size is switched off and the text is set to exactly maxTextSize in
         * pixels. Otherwise uniform auto-size runs in 1px steps from the view's current minimum,
         * or font_11 when that minimum is not positive, up to maxTextSize. AndroidX rejects a
         * configuration whose maximum is not above its minimum, so maxTextSize must exceed that
         * minimum.
         */
        private fun applyAutoSize(
            textView: TextView,
            maxTextSize: Int,
            isFix: Boolean
        ) {
            if (isFix) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    textView,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                )
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize.toFloat())
            } else {
                val minTextSize = TextViewCompat.getAutoSizeMinTextSize(textView).takeIf { it > 0 }
                    ?: context.resources.getDimensionPixelSize(R.dimen.font_11)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    textView,
                    minTextSize,
                    maxTextSize,
                    1,
                    TypedValue.COMPLEX_UNIT_PX
                )
            }
        }
    }

    /**
     * Each callback gets the adapter position at tap time and the adapter's own copy of the entry,
     * except onItemSwiped, which gets only the position.
     */
    interface VocItemListener {
        fun onItemClick(
            position: Int,
            vocabulary: Vocabulary
        )

        fun onMarkMinusOne(
            position: Int,
            vocabulary: Vocabulary
        )

        /**
         * isOutSide is true from the full-row button when the tap falls outside the masked side,
         * or when the filter is neither "EN" nor "CN"; taps on a mask always send false.
         */
        fun onSideClick(
            position: Int,
            vocabulary: Vocabulary,
            isOutSide: Boolean
        )

        fun onEdit(
            position: Int,
            vocabulary: Vocabulary
        )

        fun onLeftAreaClick(
            position: Int,
            vocabulary: Vocabulary
        )

        fun onItemLongClick(
            position: Int,
            vocabulary: Vocabulary
        )

        fun onRightAreaClick(
            position: Int,
            vocabulary: Vocabulary
        )

        fun onItemSwiped(position: Int)
    }
}
