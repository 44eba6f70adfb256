/*
 * Shows a flat list of catalog headers and books, always followed by one footer row after the
 * items. getItemViewType reads each item's own type inside the list and returns 2 for the extra
 * position. onCreateViewHolder maps 0, 1 and anything else to header, book and footer holders, and
 * onBindViewHolder casts the item to match the holder kind. Only book rows report clicks, through
 * the listener given to setOnItemClickListener.
 */
package com.prinebex.momolist.android.feature.common.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.model.adapter.BookSelectViewHolder
import com.prinebex.momolist.android.model.adapter.BookViewHolder
import com.prinebex.momolist.android.model.adapter.FooterViewHolder
import com.prinebex.momolist.android.model.adapter.HeaderViewHolder
import com.prinebex.momolist.android.model.rv.bookrvItem.BookItem
import com.prinebex.momolist.android.model.rv.bookrvItem.CatalogItem
import com.prinebex.momolist.android.model.rv.bookrvItem.IBookRvItem

class BookRvAdapter(private val context: Context) :
    RecyclerView.Adapter<BookSelectViewHolder>() {
    private var items: List<IBookRvItem> = emptyList()
    private var onItemClickListener: OnItemClickListener? = null

    override fun onBindViewHolder(viewHolder: BookSelectViewHolder, position: Int) {
        // The casts rely on an item's type agreeing with its class: type 0 must be a CatalogItem
        // and type 1 a BookItem, or binding throws ClassCastException.
        when (viewHolder) {
            is HeaderViewHolder ->
                viewHolder.bindTo(items[position] as CatalogItem, position)
            is BookViewHolder ->
                viewHolder.bindTo(items[position] as BookItem, context)
            is FooterViewHolder ->
                viewHolder.bindTo()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookSelectViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(parent)
            1 -> BookViewHolder(parent).apply {
                clParent.setOnClickListener {
                    // -1 is RecyclerView.NO_POSITION, so a click that arrives while the holder has
                    // no adapter position is dropped instead of indexing the list.
                    if (absoluteAdapterPosition == -1) {
                        return@setOnClickListener
                    }
                    onItemClickListener?.onItemClick(
                        absoluteAdapterPosition,
                        items[absoluteAdapterPosition] as BookItem
                    )
                }
            }
            else -> FooterViewHolder(parent)
        }
    }

    override fun getItemCount(): Int {
        // The extra 1 is the footer, so an empty list still shows the footer alone at position 0.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) {
            items[position].type
        } else {
            2
        }
    }

    fun getItems(): List<IBookRvItem> {
        return items
    }

    fun setItems(lsItem: List<IBookRvItem>) {
        items = lsItem
        // The whole list is swapped and redrawn, with no per-row diff.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: BookItem)
    }
}
