/*
 * Adapts the same list of headers and books, but appends a footer row after the items and uses its
 * own book holder with a selection icon and a styled progress bar. getItemViewType maps positions
 * inside the list to each item's type, the extra last position to the footer, and an empty list to
 * one placeholder row. onCreateViewHolder and onBindViewHolder then build and fill the matching
 * holder. items and context are public lateinit properties that the caller must assign before the
 * RecyclerView asks for a count or binds a row.
 */
package com.prinebex.momolist.android.feature.activity.setting.changebook

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.setHighlightColor
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.model.adapter.FooterViewHolder
import com.prinebex.momolist.android.model.adapter.HeaderViewHolder
import com.prinebex.momolist.android.model.rv.bookrvItem.BookItem
import com.prinebex.momolist.android.model.rv.bookrvItem.CatalogItem
import com.prinebex.momolist.android.model.rv.bookrvItem.IBookRvItem

class LearningBookRvAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount reads this right away, so touching the adapter before assignment throws
     * UninitializedPropertyAccessException; once set, it may be empty but never null.
     */
    lateinit var items: List<IBookRvItem>
    /**
     * Used for the placeholder hint and for the theme colors and drawables of book rows.
     */
    lateinit var context: Context

    private fun onItemClick(holder: CustomBookViewHolder, view: View) {
    }

    /**
     * Returning false reports the long press as not consumed.
     */
    private fun onItemLongClick(holder: CustomBookViewHolder, view: View): Boolean {
        return false
    }

    /**
     * Adds one slot for the footer: 3 items give 4 rows, with positions 0 to 2 as items and 3 as
     * the footer; an empty list gives a single placeholder row.
     */
    override fun getItemCount(): Int {
        return if (items.isNotEmpty()) 1 + items.size else 1
    }

    // 3: empty view, 2: footer position past the items
    override fun getItemViewType(position: Int): Int {
        // For 3 items, position 3 lies past the list and yields 2, which becomes a
        // FooterViewHolder.
        return if (items.isEmpty()) 3 else if (position < items.size) items[position].type else 2
    }

    /**
     * Type 3 gives the empty holder, and any type other than 0, 1 and 3 gives the footer. Handlers
     * are attached only to the progress bar of book rows, once per holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> HeaderViewHolder(parent)
            1 -> {
                CustomBookViewHolder(parent).apply {
                    this.progressBar.setOnClickListener {
                        onItemClick(
                            this,
                            it
                        )
                    }
                    this.progressBar.setOnLongClickListener {
                        onItemLongClick(
                            this,
                            it
                        )
                    }
                }
            }
            3 -> EmptyViewHolder(parent)
            else -> FooterViewHolder(parent)
        }

    /**
     * The footer and empty branches never index items. This matters because the footer's position
     * equals items.size and would be out of range.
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
            is FooterViewHolder -> {
                viewHolder.bindTo()
            }
            is EmptyViewHolder -> {
                val string = context.getString(R.string.label_click_import_in_the_upper_right_corner)
                viewHolder.setHint(string)
            }
        }
    }

    /**
     * Unlike the holder in CustomBookRvAdapter, this one also switches a selection icon and
     * restyles its progress bar on every bind.
     */
    class CustomBookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvBookName = itemView.findViewById<TextView>(R.id.tv_book_name)
        val tvNumOfWords = itemView.findViewById<TextView>(R.id.tv_num_of_words)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
        val ivSelected = itemView.findViewById<ImageView>(R.id.iv_selected)

        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_custom_book, parent, false)
        )

        fun bindTo(bookItem: BookItem, context: Context){
            tvBookName.text = bookItem.name
            tvNumOfWords.text = bookItem.childNum.toString()
            // INVISIBLE keeps the icon's space reserved, so the row's layout does not shift when
            // the selection changes.
            ivSelected.visibility = if (bookItem.isSelected) View.VISIBLE else View.INVISIBLE
            tvBookName.setHighlightColor(
                bookItem.isSelected,
                context.resolveThemeColor(R.attr.themeColor),
                context.resolveThemeColor(R.attr.mainTextColor)
            )
            // The progress drawable and ripple foreground are set on every bind, so each recycled
            // row gets them whatever it showed before.
            progressBar.progressDrawable =
                context.getDrawableCompat(R.drawable.bg_progessbar_single)
            // Max comes before progress; for example, rate 10 with progress 5 fills half the bar.
            progressBar.max = bookItem.rate
            progressBar.progress = bookItem.progress
            progressBar.foreground = context.getDrawableCompat(R.drawable.ripple_rect)
        }
    }
}
