/*
 * Shows vocabulary entries in a RecyclerView, each row with a click-count badge, the spelling, the
 * phonetic and the interpretation. setItems stores the list and redraws every row.
 * onCreateViewHolder inflates item_wrong_book into a WrongBookHolder, and onBindViewHolder passes
 * the entry at that position to bind. bind colours the badge from the word's click count and
 * forwards taps and long presses to the listener set through setOnItemActionListener, which may be
 * unset.
 */
package com.prinebex.momolist.android.feature.activity.spelling.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.ColorUtils

class WrongBookAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: OnItemActionListener? = null
    private var vocabularies: List<Vocabulary> = listOf()

    /**
     * The given list is kept as is rather than copied, and notifyDataSetChanged rebinds all rows,
     * since no per-item diff is computed.
     */
    fun setItems(list: List<Vocabulary>) {
        this.vocabularies = list
        notifyDataSetChanged()
    }

    fun setOnItemActionListener(l: OnItemActionListener) {
        listener = l
    }

    override fun getItemCount(): Int {
        return vocabularies.size
    }

    /**
     * The cast always succeeds because onCreateViewHolder ignores viewType and only ever creates
     * WrongBookHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WrongBookHolder).bind(context, vocabularies[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WrongBookHolder(parent)
    }

    /**
     * Declared inner so the handlers can read the adapter's private listener.
     */
    inner class WrongBookHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_wrong_book, parent, false
            )
        )

        val itemLayout: ConstraintLayout = itemView.findViewById(R.id.cl_item)
        val unfamiliarView: TextView = itemView.findViewById(R.id.tv_unfamiliarity)
        val spellingView: TextView = itemView.findViewById(R.id.tv_spelling)
        val phoneticView: TextView = itemView.findViewById(R.id.tv_phonetic)
        val interpretationView: TextView = itemView.findViewById(R.id.tv_interpretation)

        private fun onItemClickHandler(
            adapter: WrongBookAdapter,
            voc: Vocabulary,
            view: View
        ) {
            // With no listener set, the tap is ignored.
            adapter.listener?.onItemClick(voc)
        }

        private fun onItemLongClickHandler(
            adapter: WrongBookAdapter,
            voc: Vocabulary,
            view: View
        ): Boolean {
            // Returns false when no listener is set, so an unhandled long press is not consumed.
            return adapter.listener?.onItemLongClick(voc) ?: false
        }

        fun bind(context: Context, voc: Vocabulary) {
            // Listeners are set again on every bind so the captured voc matches the row's current
            // position after a holder is recycled.
            itemLayout.setOnClickListener { view ->
                onItemClickHandler(this@WrongBookAdapter, voc, view)
            }
            itemLayout.setOnLongClickListener { view ->
                onItemLongClickHandler(this@WrongBookAdapter, voc, view)
            }

            // The blend ratio runs from 0 to 1 for non-negative click counts, so any word clicked
            // 10 or more times gets the same badge colour.
            unfamiliarView.setBackgroundColor(ColorUtils.blendColors(
                getClickRatio(voc.clicks),
                context.resolveThemeColor(R.attr.minUnfamiliarBackgroundColor),
                context.resolveThemeColor(R.attr.maxUnfamiliarBackgroundColor)
            ))
            // A zero count keeps the theme's secondary text colour, and any positive count uses
            // white text on the blended background.
            unfamiliarView.setTextColor(if (voc.clicks > 0) {
                context.getColor(android.R.color.white)
            } else {
                context.resolveThemeColor(R.attr.secondTextColor)
            })
            unfamiliarView.text = voc.clicks.toString()

            spellingView.text = voc.spelling
            phoneticView.text = voc.getTypePhonetic(context)
            interpretationView.text = voc.formatItr
        }

        // Clicks above 10 count as 10; the result is scaled by 0.1
        fun getClickRatio(clicks: Int): Float {
            // For example, 4 clicks gives 0.4, 10 gives 1.0, and 15 is capped to 10, giving 1.0.
            val c = if (clicks > 10) null else clicks
            return 0.1F * (c ?: 10)
        }
    }

    interface OnItemActionListener {
        fun onItemClick(voc: Vocabulary)
        fun onItemLongClick(voc: Vocabulary): Boolean
    }
}
