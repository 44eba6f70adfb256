/*
 * Inflates the book row layout and fills it from a BookItem. The name and child count are shown as
 * text, and the selection marker and the name's highlight both follow isSelected.
 */
package com.prinebex.momolist.android.model.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.model.rv.bookrvItem.BookItem

import app.ui.ext.setHighlightColor

class BookViewHolder(itemView: View) : BookSelectViewHolder(itemView) {
    private val tvBookName = itemView.findViewById<TextView>(R.id.tv_book_name)
    var clParent: ConstraintLayout = itemView.findViewById(R.id.cl_parent)
    private val tvNumOfWords = itemView.findViewById<TextView>(R.id.tv_num_of_words)
    private val ivSelected = itemView.findViewById<ImageView>(R.id.iv_selected)

    /**
     * Inflates item_book with attachToRoot false, because RecyclerView attaches the row view
     * itself.
     */
    constructor(parent: ViewGroup) : this(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_book,
            parent,
            false
        )
    )

    /**
     * Theme colours are resolved through the passed context on every bind rather than cached in
     * the holder.
     */
    fun bindTo(bookItem: BookItem, context: Context) {
        tvBookName.text = bookItem.name
        tvNumOfWords.text = bookItem.childNum.toString()
        // GONE rather than INVISIBLE lets an unselected row reclaim the marker's space.
        ivSelected.visibility = if (bookItem.isSelected) View.VISIBLE else View.GONE
        // Passes the selection flag with the themeColor and mainTextColor theme values to the
        // highlight extension.
        tvBookName.setHighlightColor(
            bookItem.isSelected,
            context.resolveThemeColor(
                R.attr.themeColor
            ),
            context.resolveThemeColor(R.attr.mainTextColor)
        )
    }
}
