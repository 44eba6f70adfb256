/*
 * Holds the single row shown when a book list is empty. It inflates the empty-view layout and
 * displays the hint text that the adapter passes in during binding.
 */
package com.prinebex.momolist.android.feature.activity.setting.changebook

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.R

class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvHint: TextView = itemView.findViewById(R.id.tv_hint)

    constructor(parent: ViewGroup) : this(
        LayoutInflater.from(parent.context).inflate(R.layout.item_book_empty_view, parent, false)
    )

    fun setHint(hint: String, onItemClick: (() -> Unit)? = null) {
        tvHint.text = hint
    }
}
