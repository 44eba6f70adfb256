/*
 * Feeds a RecyclerView a flat list of catalog headers and books, or one placeholder row when the
 * list is empty. setItems swaps the whole list and redraws. getItemViewType maps each position to
 * that item's own type. onCreateViewHolder turns the type into a header, book or empty holder, and
 * onBindViewHolder fills it by casting the item at that position. Click listeners are attached
 * once per holder and look up the current item by position at click time, then forward it to the
 * optional OnItemClickListener.
 */
package com.prinebex.momolist.android.feature.activity.setting.changebook

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.setHighlightColor
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.model.adapter.HeaderViewHolder
import com.prinebex.momolist.android.model.rv.bookrvItem.BookItem
import com.prinebex.momolist.android.model.rv.bookrvItem.CatalogItem
import com.prinebex.momolist.android.model.rv.bookrvItem.IBookRvItem

/**
 * The context is kept to load the placeholder hint string and to resolve theme colors when binding
 * book rows.
 */
class CustomBookRvAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until a screen sets it, and each handler calls it through a safe call, so clicks
     * made before then are dropped.
     */
    var listener: OnItemClickListener? = null
    /**
     * Starts empty, so the adapter shows the placeholder row until setItems is first called.
     */
    private var items: List<IBookRvItem> = emptyList()

    /**
     * A header row must hold a CatalogItem; if a type-0 item is anything else, the cast throws
     * ClassCastException.
     */
    private fun onHeaderClick(holder: HeaderViewHolder, view: View) {
        this.listener?.onCatalogClick(items[holder.absoluteAdapterPosition] as CatalogItem)
    }

    /**
     * The position is read when the click happens, so the listener gets the book together with
     * where it sits in the list now.
     */
    private fun onMoreButtonClick(holder: CustomBookViewHolder, view: View) {
        listener?.onBookMoreClick(items[holder.absoluteAdapterPosition]as BookItem, holder.absoluteAdapterPosition)

    }

    private fun onBookItemClick(holder: CustomBookViewHolder, view: View) {
        this.listener?.onBookClick(items[holder.absoluteAdapterPosition] as BookItem)
    }

    /**
     * No footer slot is counted here: 3 items give a count of 3, and an empty list gives 1 so the
     * placeholder can be shown.
     */
    override fun getItemCount(): Int {
        return if (items.isNotEmpty()) items.size else 1
    }

    // 3: empty view, 2: footer position past the items
    override fun getItemViewType(position: Int): Int {
        // With an empty list, position 0 yields 3 and becomes an EmptyViewHolder. Because
        // getItemCount stops at items.size, every position of a non-empty list takes the item's
        // own type, 0 for a header or 1 for a book.
        return if (items.isEmpty()) 3 else {
            if (position < items.size) {
                return items[position].type
            } else {
                2
            }
        }
    }

    /**
     * Replaces the list reference as a whole and rebinds every row, since no per-item change is
     * computed.
     */
    fun setItems(lsItem: List<IBookRvItem>) {
        items = lsItem
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.listener = onItemClickListener
    }

    /**
     * Listeners are wired here, not in onBindViewHolder, so recycled holders are not wired again.
     * Type 0 needs a CatalogItem and type 1 a BookItem at that position. Every other type, 2
     * included, gets the empty holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> {
                HeaderViewHolder(parent).apply {
                    this.tvHeader.setOnClickListener {
                        onHeaderClick(this, it)
                    }
                }
            }
            1 -> {
                CustomBookViewHolder(parent).apply {
                    this.btMore.setOnClickListener{
                        onMoreButtonClick(this,it)
                    }
                    this.clParent.setOnClickListener{
                        onBookItemClick(this,it)
                    }
                }
            }
            else -> EmptyViewHolder(parent)
        }

    /**
     * The branch is chosen by the holder class that was created for the item's type, so a
     * mismatched item at the position makes the cast throw.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is HeaderViewHolder -> {
                val title = items[position] as CatalogItem
                viewHolder.bindTo(title, position)
            }
            is CustomBookViewHolder -> {
                val item = items[position] as BookItem
                viewHolder.bindTo(item, context)
            }
            is EmptyViewHolder -> {
                val string = context.getString(R.string.label_click_import_in_the_upper_right_corner)
                viewHolder.setHint(string)
            }
        }
    }

    /**
     * Shows one book: its name, its word count, a highlight when selected, and a progress
     * indicator whose maximum is the book's rate.
     */
    class CustomBookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clParent: ConstraintLayout = itemView.findViewById(R.id.cl_parent)
        val progressIndicator: LinearProgressIndicator =
            itemView.findViewById(R.id.indicator_learning_progress)
        val btMore: Button = itemView.findViewById(R.id.bt_more)
        val tvBookName = itemView.findViewById<TextView>(R.id.tv_book_name)
        val tvNumOfWords = itemView.findViewById<TextView>(R.id.tv_num_of_words)

        fun bindTo(bookItem: BookItem, context: Context){
            tvBookName.text = bookItem.name
            tvNumOfWords.text = bookItem.childNum.toString()
            tvBookName.setHighlightColor(
                bookItem.isSelected,
                context.resolveThemeColor(R.attr.themeColor),
                context.resolveThemeColor(R.attr.mainTextColor)
            )
            // Max is set before progress, so the new value is measured against the new range; for
            // example, rate 50 and progress 20 fill 40 percent of the bar.
            progressIndicator.max = bookItem.rate
            progressIndicator.progress = bookItem.progress
        }

        /**
         * Inflates item_custom_book with attachToRoot false, which leaves adding the view to
         * RecyclerView.
         */
        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_custom_book, parent, false)
        )
    }

// 接口回调，用于设置按钮点击
    interface OnItemClickListener {
        fun onBookMoreClick(bookItem: BookItem, position: Int)

        fun onCatalogClick(catalogItem: CatalogItem)

        fun onBookClick(bookItem: BookItem)
    }
}
