/*
 * Binds each Vocabulary to a swipeable row in a RecyclerView list of new words. Each row shows the
 * spelling, phonetic and interpretation, plus either an order number with a marker-count chip or a
 * single badge, and it may hide one side of the word behind a mask depending on the notepad
 * language. onBindViewHolder first points the adapter-wide view fields at the holder being bound,
 * then wires click handling, then fills in content, so every helper after bindViews reads the
 * current row's views. Display and click behaviour are read from AppConfigProvider.appConfig on
 * every bind, and which words are revealed comes from the view model's showedVocs. Every touch is
 * turned into the holder's current adapter position and forwarded to the single
 * OnItemClickListener.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords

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
import com.prinebex.momolist.android.core.data.remote.entites.response.AppPreference
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.vocabularyColor
import com.prinebex.momolist.android.core.utils.FontSizeDimens
import com.prinebex.momolist.android.databinding.ItemNewWordsBinding

/**
 * Reads showedVocs and highLightVoc from the view model, and clears highLightVoc after
 * highlighting a row once.
 */
class NewWordsAdapter(val viewModel: NewWordsViewModel) : BaseQuickAdapter<Vocabulary, NewWordsAdapter.VH>() {

    /**
     * These fields hold the views of whichever row was bound last, not of a fixed row; bindViews
     * reassigns all of them at the start of each bind, so they are only read inside that same
     * bind, and listeners that run later go through the captured holder instead.
     */
    private lateinit var clItem: ConstraintLayout
    private lateinit var clStart: ConstraintLayout
    private lateinit var tvOrder: TextView
    private lateinit var chipUnfamiliarity: Chip
    private lateinit var tvUnfamiliarity: TextView
    private lateinit var tvSpelling: TextView
    private lateinit var tvPhonetic: TextView
    private lateinit var tvInterpretation: TextView
    private lateinit var btMarkMinusOne: MaterialButton
    private lateinit var btEdit: MaterialButton
    private lateinit var btUnfamiliar: MaterialButton
    private lateinit var groupLeftRightClickArea: Group
    private lateinit var btItemArea: Button
    private lateinit var btLeftArea: Button
    private lateinit var btRightArea: Button
    private lateinit var flLeftMask: FrameLayout
    private lateinit var flRightMask: FrameLayout


    /**
     * When null, every click handler below drops the event silently through the safe call.
     */
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * The binding is created inside VH's default argument, so each holder owns its own
     * ItemNewWordsBinding.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: Vocabulary?) {
        // A null item leaves the recycled row showing whatever it was bound to before.
        if (item == null) return
        // Must come first, because all later steps read the lateinit view fields that this call
        // points at the holder's views.
        bindViews(holder)
        bindButtonClicks(holder)
        // Masked rows get one full-width tap area whose click reports where it landed; unmasked
        // rows use the layout picked by the click mode.
        if (isMasked(item)) {
            bindMaskedClickArea(holder)
        } else {
            bindClickArea(holder)
        }
        bindItem(holder, item)
    }

    // Words stay masked unless already revealed; revealed ones stay masked only when the mask is reversed.
    private fun isMasked(vocabulary: Vocabulary) = viewModel.run {
        // MIX shows both sides of a word, so nothing counts as masked and the plain click layout
        // is used.
        if (AppConfigProvider.appConfig.notepadLanguage == "MIX") {
            false
        } else {
            // Because && binds tighter than ||, this reads (revealed && isMaskAfterClick) ||
            // !revealed. An unrevealed word is always masked, while a revealed word with
            // isMaskAfterClick false evaluates to false and is treated as unmasked.
            showedVocs.get().contains(vocabulary.vocOriginId) && AppConfigProvider.appConfig.isMaskAfterClick || showedVocs.get()
                .contains(vocabulary.vocOriginId).not()
        }
    }

    /**
     * Compared below against "DEFAULT", "LEFT" and "RIGHT" to choose between one tap area and two
     * halves.
     */
    private val maskMode: String
        get() = AppConfigProvider.appConfig.clickMode

    /**
     * When true, bindClickArea uses the single tap area whatever the click mode says.
     */
    private val isMaskHidden: Boolean
        get() = AppConfigProvider.appConfig.isPronounceOnly

    /**
     * Each listener captures the holder rather than the view fields, so it acts on this row even
     * after the fields are reassigned to another row.
     */
    private fun bindButtonClicks(holder: VH) {
        btMarkMinusOne.setOnClickListener {
            onMarkMinusOneClick(holder, this, it)
        }

        btEdit.setOnClickListener {
            onEditClick(holder, this, it)
        }

        btUnfamiliar.setOnClickListener {
            onUnfamiliarClick(holder, this, it)
        }
    }

    /**
     * The touch listener and the click listener share lastTouchDownXY. The touch listener records
     * where the finger went down, and the click listener, which gets no coordinates, reads it to
     * tell whether the tap was beside the mask.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindMaskedClickArea(holder: VH) {
        groupLeftRightClickArea.hide()
        btItemArea.show()
        btItemArea.foreground = null
        // A new array per bind, so a recycled row never reads coordinates recorded for its
        // previous word.
        val lastTouchDownXY = FloatArray(2)
        btItemArea.setOnTouchListener { v, event ->
            onItemAreaTouch(lastTouchDownXY, v, event)
        }


        btItemArea.setOnClickListener {
            onItemAreaClick(holder, lastTouchDownXY, this, it)
        }

        btItemArea.setOnLongClickListener {
            onItemAreaLongClick(this, holder, it)
        }

        // Only the mask on the covered side gets its own listeners: the right mask for EN and the
        // left mask for CN. Other language values bind no mask listeners here.
        when (AppConfigProvider.appConfig.notepadLanguage) {
            "EN" -> {
                flRightMask.setOnClickListener {
                    onRightMaskClick(holder, this, it)
                }

                flRightMask.setOnLongClickListener {
                    onMaskLongClickRight(this, holder, it)
                }
            }

            "CN" -> {
                flLeftMask.setOnClickListener {
                    onLeftMaskClick(holder, this, it)
                }

                flLeftMask.setOnLongClickListener {
                    onLeftMaskLongClick(this, holder, it)
                }
            }
        }
    }

    /**
     * Picks between one full-width tap area and separate left and right halves. For a click mode
     * other than the three checked values, neither branch runs and the row keeps the visibility
     * and listeners from its previous bind.
     */
    private fun bindClickArea(holder: VH) {
        if (maskMode == "DEFAULT" || isMaskHidden) {
            groupLeftRightClickArea.hide()
            btItemArea.show()

            btItemArea.setOnClickListener {
                onItemClick(holder, this, it)
            }

            btItemArea.setOnLongClickListener {
                onItemLongClick(this, holder, it)
            }
        } else if (maskMode == "LEFT" || maskMode == "RIGHT") {
            // The Group shows both half buttons in one call, and the single area is hidden so only
            // the halves respond.
            groupLeftRightClickArea.show()
            btItemArea.hide()

            btLeftArea.setOnClickListener {
                onLeftAreaClick(holder, this, it)
            }

            btLeftArea.setOnLongClickListener {
                onLeftAreaLongClick(this, holder, it)
            }

            btRightArea.setOnClickListener {
                onRightAreaClick(holder, this, it)
            }

            btRightArea.setOnLongClickListener {
                onRightAreaLongClick(this, holder, it)
            }
        }
    }

    /**
     * Each step reads its own setting from appConfig; all of them depend on the fields set by
     * bindViews.
     */
    private fun bindItem(holder: VH, vocabulary: Vocabulary) {
        bindOrder(holder, vocabulary)
        updateItemSize()
        highlightItem(vocabulary)
        bindUnfamiliarity(holder, vocabulary)
        bindTexts(vocabulary)
        updateMaskVisibility(vocabulary)
        updateUnfamiliarButton(vocabulary)
    }

    /**
     * With showFullInterpretation off, min and max height are the same spacing value, so every row
     * has one fixed height; with it on, the row can grow to fit the whole interpretation.
     */
    private fun updateItemSize() {
        clItem.minHeight = FontSizeDimens.getSpacingPx(clItem.context)
        clItem.maxHeight = if (AppConfigProvider.appConfig.showFullInterpretation) {
            Int.MAX_VALUE
        } else {
            FontSizeDimens.getSpacingPx(clItem.context)
        }
    }

    /**
     * Flashes the row once for the word the view model asks to highlight, then clears the request
     * so later rebinds of the same word do not flash again.
     */
    private fun highlightItem(vocabulary: Vocabulary) {
        if (viewModel.highLightVoc.value?.vocId == vocabulary.vocId) {
            // Copied to a local so the delayed clear acts on this row's layout; by the time the
            // callback runs, the clItem field may point at another row.
            val layout = clItem
            layout.foreground = ColorDrawable(layout.context.getColor( R.color.color_theme_background))
            // Removes the overlay after 1000 ms.
            layout.postDelayed({
                clearHighlight(layout)
            }, 1000)
            viewModel.highLightVoc.value = null
        }
    }

    private fun clearHighlight(clItem: ConstraintLayout) {
        clItem.foreground = null
    }

    /**
     * Shows one side of the word and covers the other. EN covers the interpretation with the right
     * mask, CN covers spelling and phonetic with the left mask, and MIX shows everything.
     * Visibility here depends only on showedVocs, not on isMaskAfterClick.
     */
    private fun updateMaskVisibility(voc: Vocabulary) {
        when (AppConfigProvider.appConfig.notepadLanguage) {
            "MIX" -> {
                flLeftMask.visibility = View.GONE
                flRightMask.visibility = View.GONE
                tvSpelling.visibility = View.VISIBLE
                tvPhonetic.visibility = View.VISIBLE
                tvInterpretation.visibility = View.VISIBLE
            }

            "EN" -> {
                // INVISIBLE rather than GONE keeps the mask's space in the layout.
                flRightMask.visibility = if (viewModel.showedVocs.get().contains(voc.vocOriginId)) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                flLeftMask.visibility = View.GONE

                tvSpelling.visibility = View.VISIBLE
                tvPhonetic.visibility = View.VISIBLE
                tvInterpretation.visibility = if (viewModel.showedVocs.get().contains(voc.vocOriginId)) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }

            "CN" -> {
                flLeftMask.visibility = if (viewModel.showedVocs.get().contains(voc.vocOriginId)) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                flRightMask.visibility = View.GONE

                // Spelling and phonetic follow the same revealed test, so a CN row shows only its
                // interpretation until the word is revealed.
                tvSpelling.visibility = if (viewModel.showedVocs.get().contains(voc.vocOriginId)) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                tvPhonetic.visibility = if (viewModel.showedVocs.get().contains(voc.vocOriginId)) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                tvInterpretation.visibility = View.VISIBLE
            }
        }
    }

    /**
     * For a word already marked unfamiliar, the button offers to cancel and shows a filled icon;
     * otherwise it offers to add the word and shows an empty icon.
     */
    private fun updateUnfamiliarButton(voc: Vocabulary) {
        btUnfamiliar.text = if (voc.isUnfamiliar) {
            btUnfamiliar.context.getString(R.string.label_cancel)
        } else {
            btUnfamiliar.context.getString(R.string.label_new_words)
        }
        btUnfamiliar.setIconResource(if (voc.isUnfamiliar) R.drawable.ic_collect_fill_white_16 else R.drawable.ic_collect_empty_white_16)
    }

    /**
     * Spelling is anchored to the bottom of its view and phonetic to the top, and both are
     * left-aligned or centred together according to vocPosition.
     */
    private fun bindTexts(vocabulary: Vocabulary) {
        tvSpelling.text = vocabulary.spelling
        val textSize = FontSizeDimens.getLargeTextSizePx(tvSpelling.context)
        tvSpelling.setAutoSize(textSize, false)
        tvSpelling.gravity =
            if (AppConfigProvider.appConfig.vocPosition == AppPreference.VocPosition.Left.type) Gravity.BOTTOM or Gravity.START else Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        tvPhonetic.text = vocabulary.getTypePhonetic(tvPhonetic.context)
        tvPhonetic.setAutoSize(FontSizeDimens.getSmallTextSizePx(tvPhonetic.context), false)
        tvPhonetic.gravity =
            if (AppConfigProvider.appConfig.vocPosition == AppPreference.VocPosition.Left.type) Gravity.TOP or Gravity.START else Gravity.CENTER_HORIZONTAL or Gravity.TOP
        // Full interpretation uses a fixed text size, WRAP_CONTENT height and the whole
        // interpretation. Otherwise the text auto-sizes inside a 0 height, which ConstraintLayout
        // treats as match-constraints, and formatItr is shown. `context` here is the adapter's
        // context.
        tvInterpretation.setAutoSize(FontSizeDimens.getTextSizePx(context), AppConfigProvider.appConfig.showFullInterpretation)
        val linearLayoutParams = tvInterpretation.layoutParams as ConstraintLayout.LayoutParams
        linearLayoutParams.height = if (AppConfigProvider.appConfig.showFullInterpretation) {
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        } else {
            0
        }
        tvInterpretation.text = if (AppConfigProvider.appConfig.showFullInterpretation) {
            vocabulary.interpretation
        } else {
            vocabulary.formatItr
        }
    }

    /**
     * Complements bindOrder. In SerialNumberAndNumberOfMarkers sort the badge is hidden, because
     * clStart shows both the number and the count. In other sorts the badge shows the click count
     * under NumberOfMarkers, or else the 1-based position, e.g. "3" for position 2.
     */
    private fun bindUnfamiliarity(holder: VH, vocabulary: Vocabulary) {
        val isUnfamiliarity =
            AppConfigProvider.appConfig.sortType == AppPreference.SortType.SerialNumberAndNumberOfMarkers.type
        if (isUnfamiliarity) {
            tvUnfamiliarity.visibility = View.GONE
        } else {
            tvUnfamiliarity.visibility = View.VISIBLE
            tvUnfamiliarity.text =
                if (AppConfigProvider.appConfig.sortType == AppPreference.SortType.NumberOfMarkers.type) {
                    vocabulary.clicks.toString()
                } else {
                    (holder.absoluteAdapterPosition + 1).toString()
                }
            tvUnfamiliarity.setBackgroundColor(vocabulary.vocabularyColor(tvUnfamiliarity.context))
            // The text is white once the word has at least one click, otherwise the theme's
            // secondTextColor.
            tvUnfamiliarity.setTextColor(if (vocabulary.clicks > 0) tvUnfamiliarity.context.getColor( android.R.color.white) else tvUnfamiliarity.context.resolveThemeColor(
                R.attr.secondTextColor
            ))
        }
    }

    /**
     * isFix true turns auto-sizing off and sets maxTextSize in pixels; false auto-sizes uniformly
     * in 1 px steps from the current minimum up to maxTextSize.
     */
    private fun TextView.setAutoSize(maxTextSize: Int, isFix: Boolean) {
        if (isFix) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                this,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
            )
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize.toFloat())
        } else {
            // The platform rejects a maximum that is not larger than the minimum, so maxTextSize
            // must exceed the minimum used here. A non-positive current minimum, meaning auto-size
            // is not configured yet, falls back to the font_11 dimension.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                TextViewCompat.getAutoSizeMinTextSize(this).takeIf { it > 0 } ?: this@NewWordsAdapter.context.resources.getDimensionPixelSize(R.dimen.font_11),
                maxTextSize,
                1,
                TypedValue.COMPLEX_UNIT_PX
            )
        }
    }

    /**
     * clStart is shown only in SerialNumberAndNumberOfMarkers sort, which is exactly when
     * bindUnfamiliarity hides its badge, so only one of the two is visible per row.
     */
    private fun bindOrder(holder: VH, vocabulary: Vocabulary) {
        val isUnfamiliarity =
            AppConfigProvider.appConfig.sortType == AppPreference.SortType.SerialNumberAndNumberOfMarkers.type
        if (isUnfamiliarity.not()) {
            clStart.visibility = View.GONE
        } else {
            clStart.visibility = View.VISIBLE
            // The position is taken at bind time, so the number changes only when the row is bound
            // again.
            tvOrder.text = (holder.absoluteAdapterPosition + 1).toString()
            chipUnfamiliarity.text = vocabulary.clicks.toString()
            chipUnfamiliarity.chipBackgroundColor = ColorStateList.valueOf(vocabulary.vocabularyColor(chipUnfamiliarity.context))
            // A 1 dp outline marks unfamiliar words, and 0 removes it, so a reused chip does not
            // keep the outline from another row.
            val chipStrokeWidth = SizeUtils.dp2px(if (vocabulary.isUnfamiliar) 1f else 0f).toFloat()
            chipUnfamiliarity.chipStrokeWidth = chipStrokeWidth
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnItemClickListener(iOnItemClickListener: OnItemClickListener) {
        this.onItemClickListener = iOnItemClickListener
    }

    /**
     * findViewById runs on every bind rather than once per holder, because the fields are shared
     * by all holders. The !! makes a missing id throw instead of leaving a null.
     */
    private fun bindViews(holder: VH) {
        holder.binding.swipeStudyLayout.apply {
            clItem = findViewById(R.id.cl_item)!!
            clStart = findViewById(R.id.cl_start)!!
            tvOrder = findViewById(R.id.tv_order)!!
            chipUnfamiliarity = findViewById(R.id.chip_unfamiliarity)!!
            tvUnfamiliarity = findViewById(R.id.tv_unfamiliarity)!!
            tvSpelling = findViewById(R.id.tv_spelling)!!
            tvPhonetic = findViewById(R.id.tv_phonetic)!!
            tvInterpretation = findViewById(R.id.tv_interpretation)!!
            btMarkMinusOne = findViewById(R.id.bt_mark_minus_one)!!
            btEdit = findViewById(R.id.bt_edit)!!
            btUnfamiliar = findViewById(R.id.bt_unfamiliar)!!
            groupLeftRightClickArea = findViewById(R.id.group_left_right_click_area)!!
            btItemArea = findViewById(R.id.bt_item_area)!!
            btLeftArea = findViewById(R.id.bt_left_area)!!
            btRightArea = findViewById(R.id.bt_right_area)!!
            flLeftMask = findViewById(R.id.fl_left_mask)!!
            flRightMask = findViewById(R.id.fl_right_mask)!!
        }

    }

    /**
     * Returns true so the long press is consumed and no click follows it.
     */
    private fun onItemAreaLongClick(
        adapter: NewWordsAdapter,
        holder: VH,
        v: View
    ): Boolean {
        // NO_POSITION means the row is not currently in the adapter, e.g. it is being removed, so
        // the event is ignored.
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return true
        adapter.onItemClickListener?.onItemLongClick(holder.absoluteAdapterPosition)
        return true
    }

    /**
     * Reports a tap on a masked row, with isOutSide true when the last touch-down lay beside the
     * mask.
     */
    private fun onItemAreaClick(
        holder: VH,
        lastTouchDownXY: FloatArray,
        adapter: NewWordsAdapter,
        v: View
    ) {
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
        val x: Float = lastTouchDownXY[0]

        // Tells the listener whether the touch landed outside the mask.
        adapter.onItemClickListener?.onMaskClick(
            holder.absoluteAdapterPosition,
            if (AppConfigProvider.appConfig.notepadLanguage == "EN") {
                // The mask is looked up through the holder, not the flRightMask field, because
                // that field may now belong to another row. For EN the tap is outside when x is
                // left of the right mask, e.g. x 200 against a mask starting at 600 gives true.
                x < holder.binding.swipeStudyLayout.findViewById<View>(R.id.fl_right_mask)!!.left
            } else if (AppConfigProvider.appConfig.notepadLanguage == "CN") {
                // For CN the tap is outside when x is right of the left mask's right edge.
                x > holder.binding.swipeStudyLayout.findViewById<View>(R.id.fl_left_mask)!!.right
            } else {
                // Other languages have no mask here, so every tap counts as outside.
                true
            }
        )
    }

    /**
     * Keeps the ACTION_DOWN coordinates for onItemAreaClick, which receives no MotionEvent.
     */
    private fun onItemAreaTouch(
        lastTouchDownXY: FloatArray,
        v: View,
        event: MotionEvent
    ): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            lastTouchDownXY[0] = event.x
            lastTouchDownXY[1] = event.y
        }
        // Return false so that our OnClickListener will still be triggered.
        return false
    }

    /**
     * A long press on the CN left mask is reported as the item's long press.
     */
    private fun onLeftMaskLongClick(
        adapter: NewWordsAdapter,
        holder: VH,
        v: View
    ): Boolean {
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return true
        adapter.onItemClickListener?.onItemLongClick(holder.absoluteAdapterPosition)
        return true
    }

    /**
     * A tap on the mask itself is reported with isOutSide false.
     */
    private fun onLeftMaskClick(
        holder: VH,
        adapter: NewWordsAdapter,
        v: View
    ) {
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return

        adapter.onItemClickListener?.onMaskClick(
            holder.absoluteAdapterPosition,
            false
        )
    }

    /**
     * Same report as the left mask, for EN rows.
     */
    private fun onRightMaskClick(
        holder: VH,
        adapter: NewWordsAdapter,
        v: View
    ) {
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return

        adapter.onItemClickListener?.onMaskClick(
            holder.absoluteAdapterPosition,
            false
        )
    }

    /**
     * The two halves report separate clicks but share the item's long press.
     */
    private fun onRightAreaLongClick(
        adapter: NewWordsAdapter,
        holder: VH,
        v: View
    ): Boolean {
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return true
        adapter.onItemClickListener?.onItemLongClick(holder.absoluteAdapterPosition)
        return true
    }

    /**
     * Forwards right-half taps, used in LEFT or RIGHT click mode.
     */
    private fun onRightAreaClick(
        holder: VH,
        adapter: NewWordsAdapter,
        v: View
    ) {
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
        adapter.onItemClickListener?.onRightAreaClick(holder.absoluteAdapterPosition)
    }

    private fun onLeftAreaLongClick(
        adapter: NewWordsAdapter,
        holder: VH,
        v: View
    ): Boolean {
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return true
        adapter.onItemClickListener?.onItemLongClick(holder.absoluteAdapterPosition)
        return true
    }

    /**
     * Forwards left-half taps, used in LEFT or RIGHT click mode.
     */
    private fun onLeftAreaClick(
        holder: VH,
        adapter: NewWordsAdapter,
        v: View
    ) {
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
        adapter.onItemClickListener?.onLeftAreaClick(holder.absoluteAdapterPosition)
    }

    /**
     * Long press on the single tap area in DEFAULT mode, or when isPronounceOnly is set.
     */
    private fun onItemLongClick(
        adapter: NewWordsAdapter,
        holder: VH,
        v: View
    ): Boolean {
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return true
        adapter.onItemClickListener?.onItemLongClick(holder.absoluteAdapterPosition)
        return true
    }

    /**
     * Plain click from the single tap area on an unmasked row.
     */
    private fun onItemClick(
        holder: VH,
        adapter: NewWordsAdapter,
        v: View
    ) {
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
        adapter.onItemClickListener?.onItemClick(holder.absoluteAdapterPosition)
    }

    /**
     * A long press on the EN right mask is reported as the item's long press.
     */
    private fun onMaskLongClickRight(
        adapter: NewWordsAdapter,
        holder: VH,
        v: View
    ): Boolean {
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return true
        adapter.onItemClickListener?.onItemLongClick(holder.absoluteAdapterPosition)
        return true
    }

    /**
     * After forwarding, closes the swipe layout that the button sits in.
     */
    private fun onUnfamiliarClick(
        holder: VH,
        adapter: NewWordsAdapter,
        v: View
    ) {
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
        adapter.onItemClickListener?.onUnfamiliarClick(holder.absoluteAdapterPosition)
        holder.binding.swipeStudyLayout.close()
    }

    private fun onEditClick(
        holder: VH,
        adapter: NewWordsAdapter,
        v: View
    ) {
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return

        adapter.onItemClickListener?.onEditClick(holder.absoluteAdapterPosition)
        holder.binding.swipeStudyLayout.close()
    }

    /**
     * Unlike edit and unfamiliar, leaves the swipe layout open after forwarding.
     */
    private fun onMarkMinusOneClick(
        holder: VH,
        adapter: NewWordsAdapter,
        v: View
    ) {
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return

        adapter.onItemClickListener?.onMarkMinusOneClick(holder.absoluteAdapterPosition)
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view itself; the parent is still
     * passed so the root's layout params are resolved against it.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemNewWordsBinding = ItemNewWordsBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every position passed in is the holder's absoluteAdapterPosition at the time of the event,
     * never NO_POSITION.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)

        fun onItemLongClick(position: Int)

        /**
         * isOutSide is true when a masked row was tapped beside its mask, and false when the mask
         * itself was tapped.
         */
        fun onMaskClick(position: Int, isOutSide: Boolean)

        fun onRightAreaClick(position: Int)

        fun onLeftAreaClick(position: Int)

        fun onEditClick(position: Int)

        fun onMarkMinusOneClick(position: Int)

        fun onUnfamiliarClick(position: Int)
    }
}
