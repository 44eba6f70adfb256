/*
 * Drives a RecyclerView of Vocabulary rows, each showing spelling, phonetic text and
 * interpretation, and falls back to a single placeholder row with a no-words message when the list
 * is empty. Assigning vocabularies triggers a full rebind, and the row at selectedPosition is
 * drawn with a distinct background and highlighted spelling. Click and long-click handlers are
 * attached once per holder in onCreateViewHolder. They pass the holder's current adapter position
 * to whichever listeners were registered through the setters, so listeners can be set before or
 * after holders exist.
 */
package com.prinebex.momolist.android.feature.activity.hear.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.setHighlightColor
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.feature.common.adapter.EmptyViewHolder

class ListAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_EMPTY = 1
    }

    private var onItemClickListener: OnItemClickListener? = null
    private var onItemLongClickListener: OnItemLongClickListener? = null
    /**
     * Index of the highlighted row, starting at the first row. onBindViewHolder compares it with
     * each bound position.
     */
    private var selectedPosition = 0

    var vocabularies: List<Vocabulary> = listOf()
        set(value) {
            field = value
            // Every assignment rebinds all rows, which also covers switching between the
            // placeholder and real rows.
            notifyDataSetChanged()
        }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun getItemCount(): Int {
        // An empty list still reports one item so the placeholder can be shown. For example, 0
        // words gives a count of 1, and 5 words gives a count of 5.
        return if (vocabularies.isNotEmpty()) {
            vocabularies.size
        } else {
            1
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on whether the list is empty, not on position, which matches
        // getItemCount reporting a single placeholder row.
        return if (vocabularies.isEmpty()) VIEW_TYPE_EMPTY else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val listViewHolder = ListViewHolder(parent)
                // Listeners are set here once per holder rather than in bind. They read the
                // holder's position at click time instead of a bound value that could be stale
                // after the list changes.
                listViewHolder.itemView.setOnClickListener { v ->
                    handleItemClick(listViewHolder, v)
                }
                listViewHolder.itemView.setOnLongClickListener { v: View ->
                    handleItemLongClick(listViewHolder, v)
                }
                listViewHolder
            }
            else -> {
                EmptyViewHolder(parent)
            }
        }
    }

    private fun ListAdapter.handleItemClick(
        listViewHolder: ListViewHolder,
        v: View
    ) {
        // NO_POSITION means the holder is no longer tied to an item, for example when it was
        // removed while the click was pending, so the click is dropped.
        if (listViewHolder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
        onItemClickListener?.onItemClick(listViewHolder.absoluteAdapterPosition)
    }

    private fun ListAdapter.handleItemLongClick(
        listViewHolder: ListViewHolder,
        v: View
    ): Boolean {
        // Returns false for a detached holder so the long press is not consumed. Otherwise it
        // returns true, consuming the press even when no listener is registered.
        if (listViewHolder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return false
        onItemLongClickListener?.onItemLongClick(listViewHolder.absoluteAdapterPosition)
        return true
    }

    /**
     * Only one of the two casts can apply to a given holder. Word rows get their Vocabulary and
     * whether they match selectedPosition, and the placeholder gets the no-words string.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ListViewHolder)?.bind(context, vocabularies[position], selectedPosition == position)
        (holder as? EmptyViewHolder)?.bind(context.getString(R.string.label_no_words_to_play))
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener) {
        onItemLongClickListener = listener
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun interface OnItemLongClickListener {
        fun onItemLongClick(position: Int)
    }

    class ListViewHolder : RecyclerView.ViewHolder {
        private val container: ConstraintLayout
        private val spellingView: TextView
        private val phoneticView: TextView
        private val interpretationView: TextView

        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context).inflate(R.layout.item_hearing_list, parent, false)
        )


        constructor(itemView: View) : super(itemView) {
            container = itemView.findViewById(R.id.container)
            spellingView = itemView.findViewById(R.id.tv_c_e_spelling)
            phoneticView = itemView.findViewById(R.id.tv_phonetic)
            interpretationView = itemView.findViewById(R.id.tv_c_e_interpretation)
        }

        fun bind(context: Context, voc: Vocabulary, isSelect: Boolean) {
            // Theme colours are resolved on every bind, so a recycled row always resets both its
            // background and its spelling colour to match its own selection state.
            val backgroundRes = if (isSelect) R.attr.itemOnDialogBackgroundColor else R.attr.dialogBackgroundColor
            container.setBackgroundColor(context.resolveThemeColor(backgroundRes))
            spellingView.setHighlightColor(
                isSelect, context.resolveThemeColor(R.attr.themeColor),
                context.resolveThemeColor(R.attr.mainTextColor)
            )
            spellingView.text = voc.spelling
            interpretationView.text = voc.formatItr
            phoneticView.text = voc.getTypePhonetic(context)
        }
    }

    fun setSelectedPosition(
        selectedPosition: Int
    ) {
        // Only stores the index. Rows show the new highlight once they are rebound, for example
        // after vocabularies is reassigned.
        this.selectedPosition = selectedPosition
    }
}
