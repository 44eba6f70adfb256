/*
 * Feeds a RecyclerView with one row per vocabulary entry and a single finish-study card after
 * them, or with one empty-state row when there are no entries. The adapter keeps its own list in
 * vocabularies, which only updateVocabularies refills, either by diffing against the previous
 * contents or by redrawing everything. Word rows read display, sort, click and font settings from
 * AppConfigProvider.appConfig, and removed ids from the ListViewModel, each time they bind, so a
 * settings change shows only after rows are rebound. Taps, swipes and long presses become adapter
 * positions passed to the ItemClickListener or FinishStudyClickListener the host registered; with
 * no listener set, they are dropped.
 */
package com.prinebex.momolist.android.feature.activity.list.adapter

import com.blankj.utilcode.util.SizeUtils
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.hide
import app.ui.ext.tintBackground
import app.ui.ext.show
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.AppPreference
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.vocabularyColor
import com.prinebex.momolist.android.core.utils.FontSizeDimens
import com.prinebex.momolist.android.core.widget.StudyMenuLayout
import com.prinebex.momolist.android.core.widget.VocDiffCallback
import com.prinebex.momolist.android.feature.activity.list.ListViewModel
import com.prinebex.momolist.android.feature.common.adapter.EmptyViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * context supplies strings and resources for the empty row and the finish card, and viewModel
 * supplies the current plan and the set of removed vocabulary ids that decide how a word row is
 * revealed.
 */
class StudyAdapter(
    val context: Context,
    val viewModel: ListViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions 0 until size are word rows and index size is the finish card. The list is public
     * and mutable, so editing it anywhere but updateVocabularies leaves RecyclerView unaware
     * unless a notify call follows.
     */
    val vocabularies: MutableList<Vocabulary> = mutableListOf()

    /**
     * Both listeners are nullable and are called with safe calls, so events that arrive before
     * registration are ignored.
     */
    private var itemClickListener: ItemClickListener? = null
    private var finishStudyListener: FinishStudyClickListener? = null

    /**
     * Read from the config on every access, not cached, so a new click mode takes effect the next
     * time setupSwipeListeners runs for a row.
     */
    private val readSwipeMode: String
        get() = AppConfigProvider.appConfig.clickMode

    /**
     * When true this forces the whole-row click branch in setupSwipeListeners, whatever
     * readSwipeMode holds.
     */
    private val readSwipeLocked: Boolean
        get() = AppConfigProvider.appConfig.isPronounceOnly

    companion object {
    }

    override fun getItemCount(): Int {
        // Example: 3 entries give 4 rows (3 words plus the finish card); 0 entries give 1 row, the
        // empty view, and no finish card.
        val itemsCount = if (vocabularies.isEmpty()) 1 else vocabularies.size + 1
        return itemsCount
    }

    /**
     * View types are 0 for a word, 1 for the finish card and 2 for the empty view. The empty check
     * must come first: on an empty list position 0 equals vocabularies.size and would otherwise be
     * taken for the finish card.
     */
    override fun getItemViewType(position: Int): Int {
        if (vocabularies.isEmpty()) return 2
        if (position == vocabularies.size) return 1
        return 0
    }

    /**
     * Button listeners are attached once per holder here, not in bind, and read
     * absoluteAdapterPosition when clicked, so they stay correct after rows move; the NO_POSITION
     * guard drops clicks on a row that is being removed or is not yet laid out.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> WordViewHolder(parent).apply {
                minusOneButton.setOnClickListener {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    itemClickListener?.onMarkMinusOne(absoluteAdapterPosition)
                }
                // Edit and unfamiliar close the swipe menu after reporting, while minus-one and
                // familiar leave it open.
                editButton.setOnClickListener {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    itemClickListener?.onEdit(absoluteAdapterPosition)
                    swipeMenuLayout.close()
                }
                unfamiliarButton.setOnClickListener {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    itemClickListener?.onMarkUnfamiliar(absoluteAdapterPosition)
                    swipeMenuLayout.close()
                }
                // Dragging the right menu fully open reports the same event as pressing the
                // unfamiliar button, so a swipe alone marks the entry.
                swipeMenuLayout.setOnRightMenuOpenedListener {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnRightMenuOpenedListener
                    itemClickListener?.onMarkUnfamiliar(absoluteAdapterPosition)
                }
                familiarButton.setOnClickListener {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    itemClickListener?.onMarkFamiliar(absoluteAdapterPosition)
                }
            }

            1 -> FinishStudyViewHolder(parent).apply {
                cardView.setOnClickListener { view ->
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    finishStudyListener?.onFinishStudyClick(view)
                }
            }

            else -> {
                // Reached only for view type 2, the empty-state row.
                EmptyViewHolder(parent)
            }
        }
    }

    /**
     * Dispatches on the holder class rather than on position; indexing vocabularies with position
     * is valid because getItemViewType gives type 0 only when position is below vocabularies.size.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is WordViewHolder) {
            viewHolder.bind(vocabularies[position], position)
        } else if (viewHolder is FinishStudyViewHolder) {
            viewHolder.bind()
        } else if (viewHolder is EmptyViewHolder) {
            // The second string is formatted with the current plan's listName, which is null when
            // the view model holds no plan value.
            viewHolder.bind(
                context.getString(com.prinebex.momolist.android.R.string.label_there_are_no_words_in_the_list),
                context.getString(
                    com.prinebex.momolist.android.R.string.format_list_finish_study,
                    viewModel.currentPlan.value?.listName
                )
            )
        }
    }

    fun setOnFinishStudyBtnClickListener(onFinishStudyBtnClickListener: FinishStudyClickListener) {
        finishStudyListener = onFinishStudyBtnClickListener
    }

    fun setOnItemClickListener(onItemClickListener: ItemClickListener?) {
        itemClickListener = onItemClickListener
    }

    /**
     * The diff is computed before clearing because VocDiffCallback is given vocabularies itself as
     * the old list, and calculateDiff runs synchronously. detectMode is passed on as DiffUtil's
     * move-detection flag. Each incoming entry is wrapped in a new Vocabulary built from it, in
     * both branches.
     */
    fun updateVocabularies(newVocs: List<Vocabulary>, isUseDiffUtil: Boolean, detectMode: Boolean) {
        if (isUseDiffUtil) {
            val result = DiffUtil.calculateDiff(VocDiffCallback(newVocs, vocabularies), detectMode)
            vocabularies.clear()
            newVocs.forEach {
                vocabularies.add(Vocabulary(it))
            }
            result.dispatchUpdatesTo(this)
        } else {
            vocabularies.clear()
            newVocs.forEach {
                vocabularies.add(Vocabulary(it))
            }
            this.notifyDataSetChanged()
        }
    }

    /**
     * Inner so that it can reach viewModel, the listeners and the adapter context while binding.
     */
    inner class WordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemLayout: ConstraintLayout = itemView.findViewById(R.id.cl_item)
        private val orderContainer: ConstraintLayout = itemView.findViewById(R.id.cl_order_container)
        private val orderTextView: TextView = itemView.findViewById(R.id.tv_order)
        private val unfamiliarChip: Chip = itemView.findViewById(R.id.chip_unfamiliarity)
        private val unfamiliarImageView: ImageView = itemView.findViewById(R.id.iv_unfamiliarity)

        private val markerCountView: TextView = itemView.findViewById(R.id.tv_marker_count)
        private val spellingView: TextView = itemView.findViewById(R.id.tv_spelling)
        private val phoneticView: TextView = itemView.findViewById(R.id.tv_phonetic)
        private val interpretationView: TextView = itemView.findViewById(R.id.tv_interpretation)
        /**
         * Public so that onCreateViewHolder can close the menu after edit or unfamiliar.
         */
        val swipeMenuLayout: StudyMenuLayout = itemView.findViewById(R.id.swipe_study_layout)

        // 侧滑菜单
        val minusOneButton: MaterialButton = itemView.findViewById(R.id.bt_mark_minus_one)
        val editButton: MaterialButton = itemView.findViewById(R.id.bt_edit)
        val unfamiliarButton: MaterialButton = itemView.findViewById(R.id.bt_unfamiliar)
        val familiarButton: MaterialButton = itemView.findViewById(R.id.bt_familiar)

        // 点击区域
        private val clickAreaGroup: Group = itemView.findViewById(R.id.group_left_right_click_area)
        private val itemAreaButton: Button = itemView.findViewById(R.id.bt_item_area)
        private val leftAreaButton: Button = itemView.findViewById(R.id.bt_left_area)
        private val rightAreaButton: Button = itemView.findViewById(R.id.bt_right_area)
        private val leftMaskLayout: FrameLayout = itemView.findViewById(R.id.fl_left_mask)
        private val rightMaskLayout: FrameLayout = itemView.findViewById(R.id.fl_right_mask)

        /**
         * Inflates item_study_voc with attachToRoot false, leaving attachment to the RecyclerView.
         */
        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_study_voc,
                parent, false
            )
        )

        /**
         * Listeners are reassigned on every bind because the interaction mode depends on the
         * entry's removed state and on current config, and a recycled holder may have served a row
         * in the other mode.
         */
        fun bind(voc: Vocabulary, position: Int) {
            // 设置交互
            if (shouldShowNormalMode(voc)) {
                setupClickListeners()
            } else {
                setupSwipeListeners()
            }
            // 设置识记标记
            bindItemViews(position, voc)
            bindMarkButton(voc)
        }

        /**
         * Since && binds tighter than ||, this is true when displayMode is not MIX and the entry
         * is either not removed or removed with isMaskAfterClick on. Example: "EN", removed,
         * isMaskAfterClick false gives false, so the row gets swipe-mode listeners; "MIX" always
         * gives false.
         */
        fun shouldShowNormalMode(voc: Vocabulary): Boolean {
            val isRemoved = viewModel.removedVocIds.contains(voc.vocOriginId)
            return AppConfigProvider.appConfig.displayMode != "MIX" &&
                    (isRemoved && AppConfigProvider.appConfig.isMaskAfterClick || !isRemoved)
        }

        fun setupSwipeListeners() {
            // A click mode other than these values, with the lock off, matches no branch, so the
            // area buttons keep whatever visibility and listeners an earlier bind set.
            when {
                readSwipeMode == "DEFAULT" || readSwipeLocked -> {
                    clickAreaGroup.hide()
                    itemAreaButton.show()

                    // The ripple foreground is set here and cleared to null in
                    // setupClickListeners, so a holder that switches modes between binds gets the
                    // matching feedback.
                    itemAreaButton.foreground =
                        AppCompatResources.getDrawable(
                            itemAreaButton.context,
                            R.drawable.selector_r10_ripple
                        )

                    itemAreaButton.setOnClickListener {
                        if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        itemClickListener?.onItemClick(absoluteAdapterPosition)
                    }
                    // Returning true consumes the long press, so no click is delivered after it.
                    itemAreaButton.setOnLongClickListener { if (absoluteAdapterPosition != RecyclerView.NO_POSITION) itemClickListener?.onItemLongClick(absoluteAdapterPosition); true }
                }

                // LEFT and RIGHT show the same split layout; any difference between them is left
                // to the listener's left and right callbacks.
                readSwipeMode == "LEFT" || readSwipeMode == "RIGHT" -> {
                    itemAreaButton.hide()
                    clickAreaGroup.show()
                    leftAreaButton.setOnClickListener {
                        if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        itemClickListener?.onLeftButtonClick(absoluteAdapterPosition)
                    }
                    leftAreaButton.setOnLongClickListener { if (absoluteAdapterPosition != RecyclerView.NO_POSITION) itemClickListener?.onItemLongClick(absoluteAdapterPosition); true }
                    rightAreaButton.setOnClickListener {
                        if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        itemClickListener?.onRightButtonClick(absoluteAdapterPosition)
                    }
                    rightAreaButton.setOnLongClickListener { if (absoluteAdapterPosition != RecyclerView.NO_POSITION) itemClickListener?.onItemLongClick(absoluteAdapterPosition); true }
                }
            }
        }

        /**
         * The touch listener never calls performClick, hence the suppression; it returns false so
         * the button still processes the event and fires its own click.
         */
        @SuppressLint("ClickableViewAccessibility")
        fun setupClickListeners() {
            clickAreaGroup.hide()
            itemAreaButton.show()
            itemAreaButton.foreground = null
            // A fresh array per bind, shared by the two lambdas below: the touch listener stores
            // the down coordinates and the click listener reads the x value.
            val lastTouchDownXY = FloatArray(2)
            itemAreaButton.setOnTouchListener { _, ev ->
                if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
                    lastTouchDownXY[0] = ev.x
                    lastTouchDownXY[1] = ev.y
                }
                false
            }
            itemAreaButton.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // In "EN" a tap counts as outside when its x is left of the right mask's left
                // edge: with left at 300, x 120 gives true and x 350 gives false. In "CN" it is
                // outside when x lies right of the left mask's right edge. Any other mode counts
                // as outside.
                val isOutSide = when (AppConfigProvider.appConfig.displayMode) {
                    "EN" -> lastTouchDownXY[0] < rightMaskLayout.left
                    "CN" -> lastTouchDownXY[0] > leftMaskLayout.right
                    else -> true
                }
                itemClickListener?.onItemAreaClick(absoluteAdapterPosition, isOutSide)
            }
            itemAreaButton.setOnLongClickListener { if (absoluteAdapterPosition != RecyclerView.NO_POSITION) itemClickListener?.onItemLongClick(absoluteAdapterPosition); true }

            // Each mask gets its own listeners that always report isOutSide false. Only the mask
            // used by the current mode is wired, matching updateMaskVisibility, which sets the
            // other mask to gone.
            if (AppConfigProvider.appConfig.displayMode == "EN") {
                rightMaskLayout.setOnClickListener {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    itemClickListener?.onItemAreaClick(absoluteAdapterPosition, false)
                }
                rightMaskLayout.setOnLongClickListener {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                    itemClickListener?.onItemLongClick(absoluteAdapterPosition)
                    true
                }
            } else if (AppConfigProvider.appConfig.displayMode == "CN") {
                leftMaskLayout.setOnClickListener {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    itemClickListener?.onItemAreaClick(absoluteAdapterPosition, false)
                }
                leftMaskLayout.setOnLongClickListener {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                    itemClickListener?.onItemLongClick(absoluteAdapterPosition)
                    true
                }
            }
        }

        /**
         * Order, then height, then text, then masks; the last step decides which of the just-bound
         * text views are shown.
         */
        fun bindItemViews(position: Int, voc: Vocabulary) {
            bindOrder(position, voc)
            updateItemHeight()
            bindSpelling(voc)
            updateMaskVisibility(voc)
        }

        /**
         * A removed entry has its answer revealed: in "EN" the right mask turns invisible and the
         * interpretation shows, in "CN" the left mask turns invisible and spelling and phonetic
         * show. isInvisible keeps layout space, so revealing does not shift the row. Other mode
         * values match no branch and leave the previous visibility.
         */
        fun updateMaskVisibility(voc: Vocabulary) {
            val isRemoved = viewModel.removedVocIds.contains(voc.vocOriginId)
            when (AppConfigProvider.appConfig.displayMode) {
                "EN" -> {
                    rightMaskLayout.isInvisible = isRemoved
                    leftMaskLayout.isGone = true
                    spellingView.isVisible = true
                    phoneticView.isVisible = true
                    interpretationView.isInvisible = !isRemoved
                }

                "CN" -> {
                    leftMaskLayout.isInvisible = isRemoved
                    rightMaskLayout.isGone = true
                    spellingView.isInvisible = !isRemoved
                    phoneticView.isInvisible = !isRemoved
                    interpretationView.isVisible = true
                }

                "MIX" -> {
                    leftMaskLayout.isGone = true
                    rightMaskLayout.isGone = true
                    spellingView.isVisible = true
                    phoneticView.isVisible = true
                    interpretationView.isVisible = true
                }
            }
        }

        /**
         * Example with SerialNumberAndNumberOfMarkers at position 4 and 3 clicks: the order reads
         * "5", the chip reads "3" in the entry's colour, and its stroke is 1dp only if the entry
         * is unfamiliar.
         */
        fun bindOrder(position: Int, voc: Vocabulary) {
            val isShowClicks =
                AppConfigProvider.appConfig.sortType == AppPreference.SortType.SerialNumberAndNumberOfMarkers.type
            if (isShowClicks) {
                orderContainer.isVisible = true
                markerCountView.isGone = true
                unfamiliarImageView.isGone = true

                orderTextView.text = (position + 1).toString()
                unfamiliarChip.apply {
                    text = voc.clicks.toString()
                    chipBackgroundColor =
                        ColorStateList.valueOf(
                            voc.vocabularyColor(context)
                        )
                    chipStrokeWidth =
                        SizeUtils.dp2px(if (voc.isUnfamiliar) 1.0f else 0.0f).toFloat()
                }
            } else {
                orderContainer.isGone = true
                unfamiliarImageView.isVisible = voc.isUnfamiliar
                if (unfamiliarImageView.isVisible) {
                    // Clicks from 1 to 9 give a tenth each, so 3 clicks give 0.3; 0, negative or
                    // 10 and above give 1.0. The value is the blend ratio between half_white and
                    // white, and mutate() keeps this tint from reaching other rows that share the
                    // drawable.
                    val fraction = if (voc.clicks in 1..9) (voc.clicks * 0.1) else 1.0
                    DrawableCompat.setTint(
                        unfamiliarImageView.drawable.mutate(),
                        com.prinebex.momolist.android.core.utils.ColorUtils.blendColors(
                            fraction.toFloat(),
                            unfamiliarImageView.context.getColor(com.prinebex.momolist.android.R.color.half_white),
                            unfamiliarImageView.context.getColor(android.R.color.white)
                        )
                    )
                }
                markerCountView.isVisible = true

                // Only the NumberOfMarkers sort shows the click count here; every other sort type
                // shows the 1-based position.
                val showCount =
                    AppConfigProvider.appConfig.sortType == AppPreference.SortType.NumberOfMarkers.type
                markerCountView.text =
                    if (showCount) voc.clicks.toString() else (position + 1).toString()
                markerCountView.tintBackground(
                    voc.vocabularyColor(markerCountView.context)
                )
                // White text when the entry has any clicks, else the theme's secondTextColor.
                val textColor = if (voc.clicks > 0) {
                    markerCountView.context.getColor(android.R.color.white)
                } else {
                    markerCountView.context.resolveThemeColor(com.prinebex.momolist.android.R.attr.secondTextColor)
                }
                markerCountView.setTextColor(textColor)
            }
        }

        /**
         * The minimum height always comes from FontSizeDimens. With full interpretation off the
         * maximum equals the minimum, fixing the row at that height; with it on the row may grow
         * without bound.
         */
        fun updateItemHeight() {
            itemLayout.apply {
                minHeight = FontSizeDimens.getSpacingPx(context)
                maxHeight =
                    if (AppConfigProvider.appConfig.showFullInterpretation) Int.MAX_VALUE else FontSizeDimens.getSpacingPx(
                        context
                    )
            }
        }

        /**
         * With vocPosition Left, spelling and phonetic are aligned to the start, otherwise
         * centred; spelling sits at the bottom of its view and phonetic at the top, so the two
         * meet in the middle.
         */
        fun bindSpelling(voc: Vocabulary) {
            spellingView.apply {
                text = voc.spelling
                applyAutoSize(this, FontSizeDimens.getLargeTextSizePx(context), false)
                gravity =
                    if (AppConfigProvider.appConfig.vocPosition == AppPreference.VocPosition.Left.type)
                        Gravity.START or Gravity.BOTTOM
                    else Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            }
            phoneticView.apply {
                text = voc.getTypePhonetic(context)
                applyAutoSize(this, FontSizeDimens.getSmallTextSizePx(context), false)
                gravity =
                    if (AppConfigProvider.appConfig.vocPosition == AppPreference.VocPosition.Left.type)
                        Gravity.START or Gravity.TOP
                    else Gravity.CENTER_HORIZONTAL or Gravity.TOP
            }
            // With full interpretation on, the text uses a fixed size, wraps its height and shows
            // the whole interpretation; otherwise it auto-sizes inside a constrained height and
            // shows formatItr.
            interpretationView.apply {
                applyAutoSize(
                    this,
                    FontSizeDimens.getTextSizePx(this@StudyAdapter.context),
                    AppConfigProvider.appConfig.showFullInterpretation
                )
                (layoutParams as ConstraintLayout.LayoutParams).height =
                    if (AppConfigProvider.appConfig.showFullInterpretation) ViewGroup.LayoutParams.WRAP_CONTENT
                    else ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                text = if (AppConfigProvider.appConfig.showFullInterpretation) voc.interpretation else voc.formatItr
            }
        }

        /**
         * isFix turns auto-sizing off and sets an exact pixel size. Otherwise uniform auto-sizing
         * runs from the view's current minimum, or font_11 when that is not positive, up to
         * maxTextSize in 1px steps; the library requires the maximum to exceed the minimum.
         */
        fun applyAutoSize(textView: TextView, maxTextSize: Int, isFix: Boolean) {
            if (isFix) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize.toFloat())
            } else {
                val minTextSize =
                    TextViewCompat.getAutoSizeMinTextSize(textView).takeIf { it > 0 }
                        ?: this@StudyAdapter.context.resources.getDimensionPixelSize(R.dimen.font_11)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    textView,
                    minTextSize,
                    maxTextSize,
                    1,
                    TypedValue.COMPLEX_UNIT_PX
                )
            }
        }

        /**
         * The same button reports onMarkUnfamiliar in both states, so only its label and icon
         * reflect whether the entry is already unfamiliar; the listener decides what the press
         * changes.
         */
        fun bindMarkButton(voc: Vocabulary) {
            unfamiliarButton.apply {
                text = if (voc.isUnfamiliar) context.getString(R.string.label_cancel)
                else context.getString(R.string.label_new_words)

                setIconResource(
                    if (voc.isUnfamiliar) R.drawable.ic_collect_fill_white_16
                    else R.drawable.ic_collect_empty_white_16
                )
            }
        }

    }

    /**
     * cardView is public so that onCreateViewHolder can attach the finish-study click to it.
     */
    inner class FinishStudyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardView: CardView = itemView.findViewById(R.id.card_finish_study)
        private val motionLayout: MotionLayout = itemView.findViewById(R.id.motion_layout_back_up)
        private val clockInTitleView: TextView = itemView.findViewById(R.id.tv_card_view)
        private val progressIndicator: CircularProgressIndicator =
            itemView.findViewById(R.id.indicator)

        private val finishStudyTextView: TextView = itemView.findViewById(R.id.tv_finish_study)
        private val clockInTimeView: TextView = itemView.findViewById(R.id.tv_clock_in_time)

        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_study_finish_study,
                parent, false
            )
        )

        /**
         * Three states are checked in order: the progress animation, when the static flag is set
         * and the static plan matches the view model's plan by day and index; the learned card;
         * and the default clock-in card. The animation check comes first, so a learned plan that
         * matches still animates.
         */
        fun bind() {
            // 判断是拿进度动画还是显示已经学完了的卡片
            if (ListViewModel.flag == true && ListViewModel.currentStudyPlan?.day == viewModel.currentPlan.value?.day
                && ListViewModel.currentStudyPlan?.index == viewModel.currentPlan.value?.index
            ) {
                clockInTitleView.text =
                    context.getString(R.string.label_doing_back_up_with_elli)
                progressIndicator.show()
                // post defers the transition until the view has been laid out, and resetting
                // progress to 0 first makes a rebind replay it from the start.
                motionLayout.post {
                    motionLayout.setProgress(0f)
                    motionLayout.transitionToEnd()
                }
                finishStudyTextView.hide()
                clockInTimeView.hide()
                return
            }
            if (viewModel.currentPlan.value?.isLearned == true) {
                motionLayout.hide()
                finishStudyTextView.show()
                finishStudyTextView.text = finishStudyTextView.context.getString(
                    R.string.format_list_finish_study,
                    viewModel.currentPlan.value?.listName?.replaceFirstChar {
                        if (it.isLowerCase()) {
                            it.titlecase(
                                Locale.getDefault()
                            )
                        } else it.toString()
                    }
                )
                clockInTimeView.show()
                // backUpTime must be numeric text in epoch milliseconds, since toLong throws
                // otherwise; a value of 0 or less, or a null one, leaves the time empty, and
                // formatting uses the default locale and time zone.
                clockInTimeView.text = viewModel.currentPlan.value?.backUpTime
                    ?.takeIf { it.toLong() > 0 }
                    ?.let { SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(it.toLong())) }
                    ?: ""
                return
            }
            clockInTitleView.text =
                context.getString(R.string.label_list_clock_in)
            progressIndicator.hide()
            // Hides the indicator and resets progress to 0, so a recycled holder that ran the
            // animation shows the default state.
            motionLayout.setProgress(0f)
            motionLayout.show()
            finishStudyTextView.hide()
            clockInTimeView.hide()
        }

    }

    /**
     * Every position passed here is an absolute adapter position and indexes vocabularies
     * directly, because word rows come before the finish card; the finish card reports through
     * FinishStudyClickListener instead.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int)
        fun onItemAreaClick(position: Int, isOutSide: Boolean)
        fun onRightButtonClick(position: Int)
        fun onLeftButtonClick(position: Int)
        fun onMarkFamiliar(position: Int)
        fun onMarkUnfamiliar(position: Int)
        fun onMarkMinusOne(position: Int)
        fun onEdit(position: Int)
    }

    /**
     * Declared as a fun interface so the host can register a lambda.
     */
    fun interface FinishStudyClickListener {
        fun onFinishStudyClick(view: View)
    }


}
