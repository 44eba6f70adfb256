/*
 * Section header holder that inflates item_book_header and shows a CatalogItem's name above its
 * group of books.
 */
package com.prinebex.momolist.android.model.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.model.rv.bookrvItem.CatalogItem

class HeaderViewHolder(itemView: View) : BookSelectViewHolder(itemView) {
    var tvHeader: TextView = itemView.findViewById(R.id.tv_header)
    private val divider = itemView.findViewById<View>(R.id.divider)

    constructor(parent: ViewGroup) : this(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_book_header,
            parent,
            false
        )
    )


    fun bindTo(catalogItem: CatalogItem, position: Int) {
        // The divider is hidden only at adapter position 0. For example, a header at position 0
        // shows no divider, while one at position 5 shows it.
        divider.visibility = if (position != 0) View.VISIBLE else View.GONE
        tvHeader.text = catalogItem.name
    }
}
