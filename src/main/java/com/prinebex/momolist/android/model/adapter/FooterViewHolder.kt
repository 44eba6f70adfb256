/*
 * Row holder for the list footer, built from item_book_footer.
 */
package com.prinebex.momolist.android.model.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.prinebex.momolist.android.R

class FooterViewHolder(itemView: View) : BookSelectViewHolder(itemView) {
    constructor(parent: ViewGroup) : this(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_book_footer,
            parent,
            false
        )
    )


    /**
     * Binds nothing, so the footer shows only what its inflated layout contains.
     */
    fun bindTo() {
    }
}
