/*
 * Binds interpretation rows inside a swipeable layout and forwards edit, tap and long-press
 * events, as adapter positions, to a single registered listener. Each bind re-reads the app
 * config, so changes to the phonetic choice, word alignment or full-interpretation setting show on
 * the next rebind. In compact mode the row is capped at one spacing height, and the interpretation
 * is joined into one line and auto-sized to fit. In full mode the row and the text grow freely.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.myipt

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.remote.entites.response.AppPreference
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.utils.FontSizeDimens
import com.prinebex.momolist.android.databinding.ItemIptBinding

class IptAdapter : BaseQuickAdapter<Interpretation, IptAdapter.VH>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int)
        fun onEditClick(position: Int)
    }

    /**
     * Null until setListener is called, so events that happen before then are dropped.
     */
    private var listener: OnItemClickListener? = null

    class VH(parent: ViewGroup, val binding: ItemIptBinding = ItemIptBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: Interpretation?) {
        if (item == null) return
        val binding = holder.binding
        val adapter = this

        /**
         * Handlers are reattached on every bind and read the holder's position when clicked, not
         * the position it was bound at, so moves after binding are respected. A position of -1
         * means the holder is no longer attached, and the click is ignored.
         */
        binding.swipeStudyLayout.findViewById<Button>(R.id.bt_edit)!!.setOnClickListener { v ->
            if (holder.absoluteAdapterPosition == -1) return@setOnClickListener
            adapter.listener?.onEditClick(holder.absoluteAdapterPosition)
            // Closes the swipe so the row is not left open once editing starts.
            binding.swipeStudyLayout.close()
        }

        binding.swipeStudyLayout.findViewById<Button>(R.id.bt_item_area)!!.apply {
            visibility = View.VISIBLE
            setOnClickListener { v ->
                if (holder.absoluteAdapterPosition == -1) return@setOnClickListener
                adapter.listener?.onItemClick(holder.absoluteAdapterPosition)
            }
            setOnLongClickListener { v ->
                if (holder.absoluteAdapterPosition == -1) return@setOnLongClickListener true
                adapter.listener?.onItemLongClick(holder.absoluteAdapterPosition)
                // Returning true consumes the long press, so the click handler does not also fire.
                return@setOnLongClickListener true
            }
        }

        binding.swipeStudyLayout.findViewById<ConstraintLayout>(R.id.cl_item)!!.apply {
            minHeight = FontSizeDimens.getSpacingPx(context)
            // Compact mode caps the row at the same height as its minimum, so all rows are the
            // same height. Int.MAX_VALUE removes the cap when full interpretations are shown.
            maxHeight = if (AppConfigProvider.appConfig.showFullInterpretation) Int.MAX_VALUE else FontSizeDimens.getSpacingPx(context)
        }

        binding.swipeStudyLayout.findViewById<TextView>(R.id.tv_spelling)!!.apply {
            text = item.spelling
            applyAutoSize(FontSizeDimens.getLargeTextSizePx(context), false)
            gravity = if (AppConfigProvider.appConfig.vocPosition == AppPreference.VocPosition.Left.type) {
                // Only the Left position aligns the word to the start. Any other value centers it
                // horizontally.
                Gravity.START + Gravity.BOTTOM
            } else {
                Gravity.CENTER_HORIZONTAL + Gravity.BOTTOM
            }
        }

        binding.swipeStudyLayout.findViewById<TextView>(R.id.tv_phonetic)!!.apply {
            text = item.getDisplayPhonetic(context)
            applyAutoSize(FontSizeDimens.getSmallTextSizePx(context), false)
            gravity = if (AppConfigProvider.appConfig.vocPosition == AppPreference.VocPosition.Left.type) {
                Gravity.START + Gravity.TOP
            } else {
                Gravity.CENTER_HORIZONTAL + Gravity.TOP
            }
        }

        binding.swipeStudyLayout.findViewById<TextView>(R.id.tv_interpretation)!!.apply {
            // Full mode fixes the text at the normal size, while compact mode lets it shrink to
            // fit.
            applyAutoSize(FontSizeDimens.getTextSizePx(this@IptAdapter.context), AppConfigProvider.appConfig.showFullInterpretation)
            (layoutParams as ConstraintLayout.LayoutParams).height = if (AppConfigProvider.appConfig.showFullInterpretation) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                0
            }
            text = if (AppConfigProvider.appConfig.showFullInterpretation) item.interpretation else item.getSingleLineInterpretation()
        }
    }

    // Fixed size when isFix, otherwise uniform auto-size from the view's minimum (or font_11) up to maxTextSize
    private fun TextView.applyAutoSize(maxTextSize: Int, isFix: Boolean) {
        if (isFix) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize.toFloat())
        } else {
            // A minimum the view reports as zero or less is replaced by font_11. Sizes then step
            // in 1 px increments between the minimum and maxTextSize.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                TextViewCompat.getAutoSizeMinTextSize(this).takeIf { it > 0 } ?: this@IptAdapter.context.resources.getDimensionPixelSize(
                    R.dimen.font_11),
                maxTextSize, 1, TypedValue.COMPLEX_UNIT_PX
            )
        }
    }

    /**
     * Replaces any previous listener, so only one receives events.
     */
    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
