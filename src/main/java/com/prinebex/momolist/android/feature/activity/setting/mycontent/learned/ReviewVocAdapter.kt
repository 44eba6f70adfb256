/*
 * Drives a RecyclerView list of Vocabulary items for reviewing learned words, and shows one
 * placeholder row when the list is empty. updateVocs replaces the adapter-owned list and notifies
 * RecyclerView either through a DiffUtil result or a full refresh. onBindViewHolder then hands
 * each word and its position to WordViewHolder.bind. Each bind reads AppConfigProvider.appConfig
 * and the LearnedViewModel's filter and selection afresh, then picks a side-sensitive touch area,
 * left and right click areas, or a single item button, and masks or reveals one column. Taps
 * become OnItemClickListener calls carrying the holder's current adapter position and, for most of
 * them, the word at that index.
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
import app.ui.ext.hide
import app.ui.ext.show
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

/**
 * Keeps its own word list, which callers change only through updateVocs, so the stored list and
 * the notifications sent to RecyclerView stay in step.
 */
class ReviewVocAdapter(
    val context: Context,
    val viewModel: LearnedViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed to the placeholder row as its backgroundColor argument; null leaves that choice to
     * EmptyViewHolder.
     */
    @ColorInt
    var emptyTextColor: Int? = null

    /**
     * Text handed to the placeholder row shown when there are no words.
     */
    var emptyHint: String = ""

    /**
     * Every click handler indexes this list directly by adapter position, so its contents must
     * match what was last dispatched to RecyclerView.
     */
    private var vocs: MutableList<Vocabulary> = mutableListOf()

    /**
     * Receives every tap; when it is null, taps are ignored because each call goes through a safe
     * call.
     */
    var itemListener: OnItemClickListener? = null

    /**
     * Read from the config on each access, so a changed mode applies at the next bind without
     * rebuilding the adapter.
     */
    private val studyMode: String
        get() = AppConfigProvider.appConfig.clickMode

    /**
     * When true, bindSwipeActions uses the single item button whatever the study mode is.
     */
    private val swipeEnabled: Boolean
        get() = AppConfigProvider.appConfig.isPronounceOnly

    companion object {
        private const val TYPE_WORD = 0
        private const val TYPE_EMPTY = 1
    }

    /**
     * Callbacks for the host; each gets the adapter position at tap time and, where present, the
     * word stored at that position.
     */
    interface OnItemClickListener {
        fun onEditClick(position: Int, voc: Vocabulary)
        fun onMarkMinusOne(position: Int, voc: Vocabulary)
        fun onLeftAreaClick(position: Int, voc: Vocabulary)
        fun onRightAreaClick(position: Int, voc: Vocabulary)
        fun onRightMenuOpened(position: Int)
        fun onItemAreaClick(position: Int, voc: Vocabulary)
        fun onFamiliarClick(position: Int, voc: Vocabulary)
        fun onItemLongClick(position: Int, voc: Vocabulary)
        fun onSideAreaClick(position: Int, voc: Vocabulary, isOutSide: Boolean)
    }

    /**
     * An empty list still reports one item so the placeholder row can be shown; for example, 0
     * words gives a count of 1 and 5 words give a count of 5.
     */
    override fun getItemCount() = if (vocs.isNotEmpty()) vocs.size else 1

    /**
     * The type depends only on whether the list is empty, never on the position, so either all
     * rows are words or the single row is the placeholder.
     */
    override fun getItemViewType(position: Int) = if (vocs.isEmpty()){
        TYPE_EMPTY
    } else {
        TYPE_WORD
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position doubles as the display order, so bindSortLabel numbers the first word 1.
        when (holder) {
            is WordViewHolder -> holder.bind(vocs[position], position)
            is EmptyViewHolder -> holder.bind(
                emptyHint,
                backgroundColor = emptyTextColor,
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_WORD) {
            WordViewHolder(parent).apply {
                // Listeners are attached once per created holder and read absoluteAdapterPosition
                // when tapped, so they stay correct after the holder is rebound to another word.
                // NO_POSITION means the holder is being removed or has a pending update, and
                // indexing the list with it would throw.
                markMinusOneButton.setOnClickListener {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                        return@setOnClickListener
                    }
                    itemListener?.onMarkMinusOne(absoluteAdapterPosition, vocs[absoluteAdapterPosition])
                }
                editButton.setOnClickListener {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                        return@setOnClickListener
                    }
                    itemListener?.onEditClick(absoluteAdapterPosition, vocs[absoluteAdapterPosition])
                    // Closes the swipe menu after the host is told, so the row returns to its
                    // resting state.
                    swipeMenuLayout.close()
                }
                unfamiliarButton.setOnClickListener {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                        return@setOnClickListener
                    }
                    itemListener?.onFamiliarClick(absoluteAdapterPosition, vocs[absoluteAdapterPosition])
                    swipeMenuLayout.close()
                }
                // Reports only the position, because opening the menu is not tied to a single word
                // action.
                swipeMenuLayout.setOnRightMenuOpenedListener {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                        return@setOnRightMenuOpenedListener
                    }
                    itemListener?.onRightMenuOpened(absoluteAdapterPosition)
                }
                familiarButton.setOnClickListener {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                        return@setOnClickListener
                    }
                    itemListener?.onRightMenuOpened(absoluteAdapterPosition)
                }
            }
        } else {
            EmptyViewHolder(parent)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateVocs(newVocs: List<Vocabulary>, isUseDiffUtil: Boolean, detectMode: Boolean = false) {
        if (isUseDiffUtil) {
            val diffResult =
                DiffUtil.calculateDiff(VocDiffCallback(newVocs, vocs), detectMode)
            vocs.clear()
            newVocs.forEach { vocs.add(Vocabulary(it)) }
            diffResult.dispatchUpdatesTo(this)
        } else {
            vocs.clear()
            newVocs.forEach { vocs.add(Vocabulary(it)) }
            notifyDataSetChanged()
        }
    }

    /**
     * Holder for one word row; being inner lets it reach the adapter's list, listener, view model
     * and context.
     */
    inner class WordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Inflated without attaching, because RecyclerView adds the view itself.
         */
        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context).inflate(R.layout.item_review_voc, parent, false)
        )

        /**
         * Each lookup fails at holder creation if the layout lacks the view.
         */
        private val itemLayout: ConstraintLayout = itemView.findViewById(R.id.cl_item)!!
        private val startLayout: ConstraintLayout = itemView.findViewById(R.id.cl_start)!!
        private val orderText: TextView = itemView.findViewById(R.id.tv_order)!!
        private val unfamiliarityChip: Chip = itemView.findViewById(R.id.chip_unfamiliarity)!!
        private val unfamiliarityText: TextView = itemView.findViewById(R.id.tv_unfamiliarity)!!
        private val spellingText: TextView = itemView.findViewById(R.id.tv_spelling)!!
        private val phoneticText: TextView = itemView.findViewById(R.id.tv_phonetic)!!
        private val interpretationText: TextView = itemView.findViewById(R.id.tv_interpretation)!!
        val swipeMenuLayout: StudyMenuLayout = itemView.findViewById(R.id.swipe_study_layout)!!
        val markMinusOneButton: MaterialButton = itemView.findViewById(R.id.bt_mark_minus_one)!!
        val editButton: MaterialButton = itemView.findViewById(R.id.bt_edit)!!
        val unfamiliarButton: MaterialButton = itemView.findViewById(R.id.bt_unfamiliar)!!
        val familiarButton: MaterialButton = itemView.findViewById(R.id.bt_familiar)!!
        private val itemAreaButton: Button = itemView.findViewById(R.id.bt_item_area)!!
        private val clickAreaGroup: Group = itemView.findViewById(R.id.group_left_right_click_area)!!
        private val leftAreaButton: Button = itemView.findViewById(R.id.bt_left_area)!!
        private val rightAreaButton: Button = itemView.findViewById(R.id.bt_right_area)!!
        private val leftMaskLayout: FrameLayout = itemView.findViewById(R.id.fl_left_mask)!!
        private val rightMaskLayout: FrameLayout = itemView.findViewById(R.id.fl_right_mask)!!

        /**
         * DEFAULT mode, or the config flag behind swipeEnabled, gives one full-row button; LEFT or
         * RIGHT show the left and right buttons instead. Any other mode changes nothing, so a
         * recycled holder keeps the views and listeners from its previous bind. That includes the
         * touch listener from bindTouchArea, which returns false and so does not stop clicks.
         */
        private fun bindSwipeActions() {
            if (studyMode == "DEFAULT" || swipeEnabled) {
                clickAreaGroup.hide()
                itemAreaButton.show()
                itemAreaButton.setOnClickListener(::onItemAreaClicked)
                itemAreaButton.setOnLongClickListener(::onItemAreaLongClicked)
            } else {
                if (studyMode == "LEFT" || studyMode == "RIGHT") {
                    itemAreaButton.hide()
                    clickAreaGroup.show()
                    leftAreaButton.setOnClickListener(::onLeftAreaClicked)
                    leftAreaButton.setOnLongClickListener(::onLeftAreaLongClicked)
                    rightAreaButton.setOnClickListener(::onRightAreaClicked)
                    rightAreaButton.setOnLongClickListener(::onRightAreaLongClicked)
                }
            }
        }

        private fun onItemAreaClicked(v: View) {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            itemListener?.onItemAreaClick(absoluteAdapterPosition, vocs[absoluteAdapterPosition])
        }

        /**
         * Returns true even when there is no position, so a long press is consumed and no click
         * follows it.
         */
        private fun onItemAreaLongClicked(v: View): Boolean {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                return true
            }
            itemListener?.onItemLongClick(absoluteAdapterPosition, vocs[absoluteAdapterPosition])
            return true
        }

        private fun onLeftAreaClicked(v: View) {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            itemListener?.onLeftAreaClick(absoluteAdapterPosition, vocs[absoluteAdapterPosition])

        }

        private fun onLeftAreaLongClicked(v: View): Boolean {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                return true
            }
            itemListener?.onItemLongClick(absoluteAdapterPosition, vocs[absoluteAdapterPosition])
            return true
        }

        private fun onRightAreaClicked(v: View) {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            itemListener?.onRightAreaClick(absoluteAdapterPosition, vocs[absoluteAdapterPosition])

        }

        private fun onRightAreaLongClicked(v: View): Boolean {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                return true
            }
            itemListener?.onItemLongClick(absoluteAdapterPosition, vocs[absoluteAdapterPosition])
            return true
        }

        @SuppressLint("ClickableViewAccessibility")
        private fun bindTouchArea() {
            // Routes taps through the full-row button with its foreground removed, and hides the
            // left and right buttons.
            clickAreaGroup.hide()
            itemAreaButton.show()
            itemAreaButton.foreground = null
            // Remembers where the finger went down so a click can tell which side was tapped
            val lastTouchDownXY = FloatArray(2)
            // Returns false so the button still gets the events it needs for click and long click;
            // the listener only records the touch-down point for the click handler below.
            itemAreaButton.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    lastTouchDownXY[0] = event.x
                    lastTouchDownXY[1] = event.y
                }
                false
            }
            itemAreaButton.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                val x = lastTouchDownXY[0]
                // The recorded x decides the side. For EN, with the right mask's left edge at 600,
                // a tap at 200 gives isOutSide true and a tap at 700 gives false. For CN the test
                // is whether x lies right of the left mask's right edge. Any other filter counts
                // as outside, though isTouchMode never picks this path for MIX.
                val isOutSide = when (viewModel.filter) {
                    "EN" -> x < rightMaskLayout.left
                    "CN" -> x > leftMaskLayout.right
                    else -> true
                }
                itemListener?.onSideAreaClick(
                    absoluteAdapterPosition, vocs[absoluteAdapterPosition], isOutSide
                )
            }
            itemAreaButton.setOnLongClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnLongClickListener true
                }
                itemListener?.onItemLongClick(absoluteAdapterPosition, vocs[absoluteAdapterPosition])
                true
            }
            // The mask for the active filter gets its own handlers, which report isOutSide false;
            // updateColumnVisibility sets the other mask to GONE for these filters.
            when (viewModel.filter) {
                "EN" -> {
                    rightMaskLayout.setOnClickListener { onEnSideClicked() }
                    rightMaskLayout.setOnLongClickListener { onEnSideLongClicked() }
                }
                "CN" -> {
                    leftMaskLayout.setOnClickListener { onCnSideClicked() }
                    leftMaskLayout.setOnLongClickListener { onCnSideLongClicked() }
                }
                else -> Unit
            }
        }

        /**
         * Reports a tap on the EN mask the same way the CN mask handler does, with isOutSide
         * false.
         */
        private fun onEnSideClicked() {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            itemListener?.onSideAreaClick(
                absoluteAdapterPosition, vocs[absoluteAdapterPosition], false
            )
        }

        private fun onEnSideLongClicked(): Boolean {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                return true
            }
            itemListener?.onItemLongClick(absoluteAdapterPosition, vocs[absoluteAdapterPosition])
            return true
        }

        private fun onCnSideClicked() {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            itemListener?.onSideAreaClick(
                absoluteAdapterPosition, vocs[absoluteAdapterPosition], false
            )
        }

        private fun onCnSideLongClicked(): Boolean {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                return true
            }
            itemListener?.onItemLongClick(absoluteAdapterPosition, vocs[absoluteAdapterPosition])
            return true
        }

        /**
         * The label and icon switch together on isUnfamiliar, so a word already marked shows the
         * cancel label and the filled icon.
         */
        private fun bindUnfamiliarButton(voc: Vocabulary) {
            unfamiliarButton.text = if (voc.isUnfamiliar) {
                unfamiliarButton.context.getString(R.string.label_cancel)
            } else {
                unfamiliarButton.context.getString(R.string.label_new_words)
            }
            unfamiliarButton.setIconResource(
                if (voc.isUnfamiliar) {
                    R.drawable.ic_collect_fill_white_16
                } else {
                    R.drawable.ic_collect_empty_white_16
                },
            )
        }

        /**
         * Runs after bind has chosen the tap mode. The sort label, height and highlight come
         * first, then the texts, then the column visibility that may mask them, and finally the
         * button.
         */
        private fun bindVoc(order: Int, voc: Vocabulary) {
            bindSortLabel(order, voc)
            updateItemHeight()
            updateHighlight()

            bindTexts(voc)
            updateColumnVisibility(voc)
            bindUnfamiliarButton(voc)
        }

        private fun bindTexts(voc: Vocabulary) {
            spellingText.text = voc.spelling
            // The large size is a maximum; setAutoSize lets the text shrink from it to fit.
            spellingText.setAutoSize(FontSizeDimens.getLargeTextSizePx(spellingText.context))
            // Gravity follows the vocPosition setting: START alignment for the Left type, centred
            // for any other.
            spellingText.gravity =
                if (AppConfigProvider.appConfig.vocPosition == AppPreference.VocPosition.Left.type) {
                    Gravity.BOTTOM or Gravity.START
                } else {
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                }
            phoneticText.text = voc.getTypePhonetic(phoneticText.context)
            phoneticText.setAutoSize(FontSizeDimens.getSmallTextSizePx(phoneticText.context))
            phoneticText.gravity =
                if (AppConfigProvider.appConfig.vocPosition == AppPreference.VocPosition.Left.type) {
                    Gravity.START or Gravity.TOP
                } else {
                    Gravity.CENTER or Gravity.TOP
                }
            // With full interpretation, the size is fixed, the height wraps the whole text and the
            // full interpretation is shown. Otherwise auto-sizing stays on, and the shorter
            // formatItr text is shown. A height of 0, which ConstraintLayout treats as
            // match-constraint, then fits the view between its constraints.
            interpretationText.setAutoSize(
                FontSizeDimens.getTextSizePx(context),
                AppConfigProvider.appConfig.showFullInterpretation
            )
            (interpretationText.layoutParams as ConstraintLayout.LayoutParams).height =
                if (AppConfigProvider.appConfig.showFullInterpretation) {
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                } else {
                    0
                }
            interpretationText.text = if (AppConfigProvider.appConfig.showFullInterpretation) {
                voc.interpretation
            } else {
                voc.formatItr
            }
        }

        /**
         * When isFix is true, auto-sizing is turned off and the size is set exactly in pixels.
         * Otherwise uniform auto-sizing runs from the view's current minimum, or from font_11 when
         * it has no positive minimum, up to maxTextSize in 1 px steps. The platform rejects a
         * maximum below that minimum.
         */
        private fun TextView.setAutoSize(maxTextSize: Int, isFix: Boolean = false) {
            if (isFix) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    this,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                )
                setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize.toFloat())
            } else {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    this,
                    TextViewCompat.getAutoSizeMinTextSize(this).takeIf { it > 0 }
                        ?: this@ReviewVocAdapter.context.resources.getDimensionPixelSize(R.dimen.font_11),
                    maxTextSize,
                    1,
                    TypedValue.COMPLEX_UNIT_PX,
                )
            }
        }

        /**
         * A word is in touch mode unless the filter is MIX, or the word is selected while
         * isMaskAfterClick is off. For example, filter EN with a selected word and
         * isMaskAfterClick false gives false, so swipe actions are bound instead.
         */
        private fun isTouchMode(voc: Vocabulary): Boolean {
            val deleted = viewModel.selectedVocIds.contains(voc.vocOriginId)
            return viewModel.filter != "MIX" &&
                    ((deleted && AppConfigProvider.appConfig.isMaskAfterClick) || !deleted)
        }

        /**
         * When the last position event names this row, the row is tinted with the theme background
         * for 1000 ms. Clearing the event at once stops later binds of the same position from
         * flashing again.
         */
        private fun updateHighlight() {
            viewModel.positionEvent.value?.apply {
                if (this.second == absoluteAdapterPosition) {
                    itemLayout.foreground = ColorDrawable(
                        itemLayout.context.getColor(R.color.color_theme_background)
                    )
                    itemLayout.postDelayed({ itemLayout.foreground = null }, 1000L)
                    viewModel.positionEvent.value = null
                }
            }
        }

        /**
         * A selected word outside MIX has its masked column revealed. For CN the left mask hides
         * and spelling and phonetic show; for EN the right mask hides and the interpretation
         * shows. Unselected words show the mask and hide what it covers. A filter not listed here
         * leaves visibility as it was.
         */
        private fun updateColumnVisibility(voc: Vocabulary) {
            val hideColumn =
                viewModel.filter != "MIX" && viewModel.selectedVocIds
                    .contains(voc.vocOriginId)
            when (viewModel.filter) {
                "CN" -> {
                    leftMaskLayout.visibility = if (hideColumn) View.INVISIBLE else View.VISIBLE
                    rightMaskLayout.visibility = View.GONE
                    spellingText.visibility = if (hideColumn) View.VISIBLE else View.INVISIBLE
                    phoneticText.visibility = if (hideColumn) View.VISIBLE else View.INVISIBLE
                    interpretationText.visibility = View.VISIBLE
                }
                "EN" -> {
                    leftMaskLayout.visibility = View.GONE
                    rightMaskLayout.visibility = if (hideColumn) View.INVISIBLE else View.VISIBLE
                    spellingText.visibility = View.VISIBLE
                    phoneticText.visibility = View.VISIBLE
                    interpretationText.visibility = if (hideColumn) View.VISIBLE else View.INVISIBLE
                }
                "MIX" -> {
                    leftMaskLayout.visibility = View.GONE
                    rightMaskLayout.visibility = View.GONE
                    spellingText.visibility = View.VISIBLE
                    phoneticText.visibility = View.VISIBLE
                    interpretationText.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Without full interpretation, min and max height are equal, which fixes each row at the
         * spacing size; with it, the row may grow without limit.
         */
        private fun updateItemHeight() {
            itemLayout.minHeight = FontSizeDimens.getSpacingPx(itemLayout.context)
            itemLayout.maxHeight = if (AppConfigProvider.appConfig.showFullInterpretation) {
                Integer.MAX_VALUE
            } else {
                FontSizeDimens.getSpacingPx(itemLayout.context)
            }
        }

        /**
         * The combined sort type shows both the order number and a chip with the click count, and
         * outlines the chip 1 dp when the word is unfamiliar. Other types show one label: clicks
         * for NumberOfMarkers, otherwise the order, so position 0 shows 1. That label's text is
         * white when clicks is above 0, and the theme's secondTextColor when it is 0.
         */
        private fun bindSortLabel(position: Int, voc: Vocabulary) {
            if (AppConfigProvider.appConfig.sortType == AppPreference.SortType.SerialNumberAndNumberOfMarkers.type) {
                startLayout.visibility = View.VISIBLE
                unfamiliarityText.visibility = View.GONE

                orderText.text = (position + 1).toString()
                unfamiliarityChip.text = voc.clicks.toString()
                unfamiliarityChip.chipBackgroundColor =
                    ColorStateList.valueOf(voc.vocabularyColor(unfamiliarityChip.context))
                unfamiliarityChip.chipStrokeWidth =
                    SizeUtils.dp2px(if (voc.isUnfamiliar) 1.0f else 0.0f).toFloat()
            } else {
                startLayout.visibility = View.GONE
                unfamiliarityText.visibility = View.VISIBLE

                unfamiliarityText.text = if (AppConfigProvider.appConfig.sortType ==
                    AppPreference.SortType.NumberOfMarkers.type) {
                    voc.clicks.toString()
                } else {
                    (position + 1).toString()
                }

                unfamiliarityText.setBackgroundColor(voc.vocabularyColor(unfamiliarityText.context))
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
         * The tap mode is set before the content, because bindTouchArea registers mask handlers
         * for the current filter and updateColumnVisibility then decides which mask is visible.
         */
        fun bind(voc: Vocabulary, order: Int) {
            if (isTouchMode(voc)) {
                bindTouchArea()
            } else {
                bindSwipeActions()
            }

            bindVoc(order, voc)
        }
    }
}
