/*
 * Binds vocabulary entries to swipeable study rows in which one side of each row can be covered by
 * a mask until the word has been revealed. onBindViewHolder drives each bind in a fixed order. It
 * first copies the holder's child views into adapter-wide lateinit fields. It then wires the menu
 * callbacks and picks masked or normal click wiring through shouldMaskVoc. Finally it fills in
 * text, sizes and visibility. Each listener captures the holder and reads absoluteAdapterPosition
 * only when it fires, so it reports the row's current position rather than the one it was bound
 * at. Display choices come from the view model's sortMode and showedVocs and from
 * AppConfigProvider.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.tobelearned

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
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
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.utils.FontSizeDimens
import com.prinebex.momolist.android.core.widget.StudyMenuLayout
import com.prinebex.momolist.android.databinding.ItemNotLearnedVocBinding

/**
 * The viewModel supplies sortMode, the set of revealed vocOriginIds in showedVocs, and a one-shot
 * highlight target in highLightVocLiveData.
 */
class NotLearnedVocAdapter(
    val viewModel: TobeLearnedViewModel
) : BaseQuickAdapter<Vocabulary, NotLearnedVocAdapter.VH>() {

    /**
     * The binding defaults to a fresh, unattached inflation into parent, so onCreateViewHolder
     * only needs to pass the parent.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemNotLearnedVocBinding =
            ItemNotLearnedVocBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)


    /**
     * Every callback receives an adapter position. In onMaskClick, isOutSide is true when the tap
     * fell outside the mask area of the row.
     */
    interface OnItemActionListener {
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int)
        fun onMaskClick(position: Int, isOutSide: Boolean)
        fun onRightAreaClick(position: Int)
        fun onLeftAreaClick(position: Int)
        fun onMenuOpened(position: Int)
    }

    /**
     * Stays null until setItemActionListener is called, and until then every callback is skipped
     * through the safe call.
     */
    private var listener: OnItemActionListener? = null

    /**
     * These lateinit fields are shared by all rows and are overwritten by bindViews on every bind,
     * so they point at the row bound most recently. Any code that runs after the bind has finished
     * must not rely on them.
     */
    private lateinit var clItem: ConstraintLayout

    private lateinit var tvSpelling: TextView

    private lateinit var tvPhonetic: TextView

    private lateinit var tvInterpretation: TextView

    private lateinit var swipeStudyLayout: StudyMenuLayout

    private lateinit var btFamiliar: MaterialButton

    private lateinit var groupLRArea: Group

    private lateinit var btItemArea: Button

    private lateinit var btLeftArea: Button

    private lateinit var btRightArea: Button

    private lateinit var flLeftMask: FrameLayout

    private lateinit var flRightMask: FrameLayout

    /**
     * Captured once when the adapter is created; when true, the left and right areas are never
     * shown, whatever clickMode says.
     */
    private var disableSwipe = AppConfigProvider.appConfig.isPronounceOnly

    /**
     * Also captured once at creation, so a later config change only takes effect in a new adapter.
     */
    private var swipeMode = AppConfigProvider.appConfig.clickMode // DEFAULT | LEFT | RIGHT

    /**
     * With isFix, autosizing is turned off and the text gets maxTextSize in pixels. Otherwise
     * uniform autosizing runs from the view's current minimum up to maxTextSize in steps of 1px. A
     * minimum of 0 or less falls back to the font_11 dimension.
     */
    private fun applyAutoSize(textView: TextView, maxTextSize: Int, isFix: Boolean) {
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

    /**
     * The mask is never used in "MIX". In other modes a word is masked when it has not been
     * revealed yet. A revealed word stays masked only if isMaskAfterClick is set. For example,
     * "EN" with a revealed word and isMaskAfterClick false gives false, so normal clicks are
     * wired.
     */
    private fun shouldMaskVoc(voc: Vocabulary) = viewModel.sortMode != "MIX" &&
            (viewModel.showedVocs.get().contains(voc.vocOriginId) && AppConfigProvider.appConfig.isMaskAfterClick
                    || !viewModel.showedVocs.get().contains(voc.vocOriginId))

    fun setItemActionListener(listener: OnItemActionListener) {
        this.listener = listener
    }

    /**
     * Each lookup uses !!, so a layout missing any of these ids throws during the bind.
     */
    private fun bindViews(holder: VH) {
        clItem = holder.binding.swipeStudyLayout.findViewById(R.id.cl_item)!!
        tvSpelling = holder.binding.swipeStudyLayout.findViewById(R.id.tv_spelling)!!
        tvPhonetic = holder.binding.swipeStudyLayout.findViewById(R.id.tv_phonetic)!!
        tvInterpretation = holder.binding.swipeStudyLayout.findViewById(R.id.tv_interpretation)!!
        swipeStudyLayout = holder.binding.swipeStudyLayout
        btFamiliar = holder.binding.swipeStudyLayout.findViewById(R.id.bt_familiar)!!
        groupLRArea = holder.binding.swipeStudyLayout.findViewById(R.id.group_left_right_click_area)!!
        btItemArea = holder.binding.swipeStudyLayout.findViewById(R.id.bt_item_area)!!
        btLeftArea = holder.binding.swipeStudyLayout.findViewById(R.id.bt_left_area)!!
        btRightArea = holder.binding.swipeStudyLayout.findViewById(R.id.bt_right_area)!!
        flLeftMask = holder.binding.swipeStudyLayout.findViewById(R.id.fl_left_mask)!!
        flRightMask = holder.binding.swipeStudyLayout.findViewById(R.id.fl_right_mask)!!
    }

    /**
     * "DEFAULT" or disableSwipe uses the single item area, while "LEFT" and "RIGHT" show two side
     * areas. Any other value changes no listener.
     */
    private fun bindNormalClicks(holder: VH) {
        if (swipeMode == "DEFAULT" || disableSwipe) {
            groupLRArea.hide()
            btItemArea.show()
            btItemArea.setOnClickListener {
                // -1 means the holder no longer has a position, for instance after removal, so the
                // click is dropped.
                if (holder.absoluteAdapterPosition == -1) return@setOnClickListener
                listener?.onItemClick(holder.absoluteAdapterPosition)
            }
            btItemArea.setOnLongClickListener {
                if (holder.absoluteAdapterPosition == -1) return@setOnLongClickListener true
                listener?.onItemLongClick(holder.absoluteAdapterPosition)
                // Returning true consumes the long press, so no click is delivered after it.
                return@setOnLongClickListener true
            }
        } else if (swipeMode == "LEFT" || swipeMode == "RIGHT") {
            groupLRArea.show()
            btItemArea.hide()
            btLeftArea.setOnClickListener {
                if (holder.absoluteAdapterPosition == -1) return@setOnClickListener
                listener?.onLeftAreaClick(holder.absoluteAdapterPosition)
            }
            btLeftArea.setOnLongClickListener {
                if (holder.absoluteAdapterPosition == -1) return@setOnLongClickListener true
                listener?.onItemLongClick(holder.absoluteAdapterPosition)
                return@setOnLongClickListener true
            }
            btRightArea.setOnClickListener {
                if (holder.absoluteAdapterPosition == -1) return@setOnClickListener
                listener?.onRightAreaClick(holder.absoluteAdapterPosition)
            }
            btRightArea.setOnLongClickListener {
                if (holder.absoluteAdapterPosition == -1) return@setOnLongClickListener true
                listener?.onItemLongClick(holder.absoluteAdapterPosition)
                return@setOnLongClickListener true
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindMaskedClicks(holder: VH) {
        groupLRArea.hide()
        btItemArea.show()
        btItemArea.foreground = null

        // OnClickListener receives no coordinates, so the touch-down point is kept here and read
        // when the click arrives.
        val lastTouchDownXY = FloatArray(2)
        btItemArea.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                lastTouchDownXY[0] = event.x
                lastTouchDownXY[1] = event.y
            }
            // Returning false leaves the event unconsumed, so the normal click and long-click
            // handling still runs.
            return@setOnTouchListener false
        }
        btItemArea.setOnClickListener {
            if (holder.absoluteAdapterPosition == -1) return@setOnClickListener
            // With "EN", a tap at x=200 on a row whose right mask starts at left=600 gives
            // isOutSide true. With "CN", the tap must be to the right of the left mask's right
            // edge. Any other mode always reports true.
            val x = lastTouchDownXY[0]
            listener?.onMaskClick(
                holder.absoluteAdapterPosition, when (viewModel.sortMode) {
                    "EN" -> x < holder.binding.swipeStudyLayout.findViewById<View>(R.id.fl_right_mask)!!.left
                    "CN" -> x > holder.binding.swipeStudyLayout.findViewById<View>(R.id.fl_left_mask)!!.right
                    else -> true
                }
            )
        }
        btItemArea.setOnLongClickListener {
            if (holder.absoluteAdapterPosition == -1) return@setOnLongClickListener true
            listener?.onItemLongClick(holder.absoluteAdapterPosition)
            return@setOnLongClickListener true
        }

        // Taps that land directly on the active mask frame always report isOutSide as false.
        when (viewModel.sortMode) {
            "EN" -> {
                flRightMask.setOnClickListener {
                    if (holder.absoluteAdapterPosition == -1) return@setOnClickListener
                    listener?.onMaskClick(holder.absoluteAdapterPosition, false)
                }
                flRightMask.setOnLongClickListener {
                    if (holder.absoluteAdapterPosition == -1) return@setOnLongClickListener true
                    listener?.onItemLongClick(holder.absoluteAdapterPosition)
                    return@setOnLongClickListener true
                }
            }

            "CN" -> {
                flLeftMask.setOnClickListener {
                    if (holder.absoluteAdapterPosition == -1) return@setOnClickListener
                    listener?.onMaskClick(holder.absoluteAdapterPosition, false)
                }
                flLeftMask.setOnLongClickListener {
                    if (holder.absoluteAdapterPosition == -1) return@setOnLongClickListener true
                    listener?.onItemLongClick(holder.absoluteAdapterPosition)
                    return@setOnLongClickListener true
                }
            }
        }
    }

    /**
     * Opening the right-hand menu and pressing the familiar button both report onMenuOpened with
     * the same position.
     */
    private fun bindMenuClicks(holder: VH) {
        swipeStudyLayout.setOnRightMenuOpenedListener {
            if (holder.absoluteAdapterPosition == -1) return@setOnRightMenuOpenedListener
            listener?.onMenuOpened(holder.absoluteAdapterPosition)
        }

        btFamiliar.setOnClickListener {
            if (holder.absoluteAdapterPosition == -1) return@setOnClickListener
            listener?.onMenuOpened(holder.absoluteAdapterPosition)
        }
    }

    private fun bindVocabulary(voc: Vocabulary) {
        // item 高亮处理
        if (viewModel.highLightVocLiveData.value?.vocId == voc.vocId) {
            clItem.apply {
                foreground = ColorDrawable(context.getColor(R.color.color_theme_background))
                postDelayed({ foreground = null }, 1_000)
            }
            viewModel.highLightVocLiveData.value = null
        }

        // 字号调整
        clItem.minHeight = FontSizeDimens.getSpacingPx(clItem.context)
        clItem.maxHeight =
            if (AppConfigProvider.appConfig.showFullInterpretation) Int.MAX_VALUE else FontSizeDimens.getSpacingPx(
                clItem.context
            )
        tvSpelling.text = voc.spelling
        applyAutoSize(tvSpelling, FontSizeDimens.getLargeTextSizePx(tvSpelling.context), false)
        tvPhonetic.text = voc.getTypePhonetic(tvPhonetic.context)
        applyAutoSize(
            tvPhonetic,
            FontSizeDimens.getSmallTextSizePx(tvPhonetic.context),
            false
        )
        // The full interpretation uses a fixed size and wraps its height. The short form gets
        // height 0, which lets the constraints size it, and it autosizes into that space.
        applyAutoSize(
            tvInterpretation,
            FontSizeDimens.getTextSizePx(context),
            AppConfigProvider.appConfig.showFullInterpretation
        )
        (tvInterpretation.layoutParams as ConstraintLayout.LayoutParams).height =
            if (AppConfigProvider.appConfig.showFullInterpretation) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        tvInterpretation.text =
            if (AppConfigProvider.appConfig.showFullInterpretation) voc.interpretation else voc.formatItr

        // INVISIBLE rather than GONE keeps the hidden text's space, so the row layout does not
        // shift once the word is revealed. "CN" hides the spelling and phonetic until the word is
        // revealed, while "EN" hides the interpretation.
        when (viewModel.sortMode) {
            "CN" -> {
                flLeftMask.visibility =
                    if (viewModel.showedVocs.get().contains(voc.vocOriginId)) View.INVISIBLE else View.VISIBLE
                flRightMask.visibility = View.GONE
                tvSpelling.visibility =
                    if (!viewModel.showedVocs.get().contains(voc.vocOriginId)) View.INVISIBLE else View.VISIBLE
                tvPhonetic.visibility =
                    if (viewModel.showedVocs.get().contains(voc.vocOriginId)) View.VISIBLE else View.INVISIBLE
                tvInterpretation.visibility = View.VISIBLE
            }

            "EN" -> {
                flRightMask.visibility =
                    if (viewModel.showedVocs.get().contains(voc.vocOriginId)) View.INVISIBLE else View.VISIBLE
                flLeftMask.visibility = View.GONE
                tvSpelling.visibility = View.VISIBLE
                tvPhonetic.visibility = View.VISIBLE
                tvInterpretation.visibility =
                    if (!viewModel.showedVocs.get().contains(voc.vocOriginId)) View.INVISIBLE else View.VISIBLE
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

    /**
     * The context parameter is unused here because VH inflates from the parent's own context.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = VH(parent)


    /**
     * A null item leaves the row as it is. bindViews has to run before the other steps, since they
     * all work through the fields it sets.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: Vocabulary?) {
        item ?: return

        bindViews(holder)
        bindMenuClicks(holder)
        if (shouldMaskVoc(item)) {
            bindMaskedClicks(holder)
        } else {
            bindNormalClicks(holder)
        }
        bindVocabulary(item)
    }
}
