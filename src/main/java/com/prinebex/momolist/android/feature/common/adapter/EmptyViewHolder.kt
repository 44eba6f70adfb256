/*
 * Holds a placeholder row inflated from a layout; bind sets its hint text and can also add a state
 * line, a background colour and a click action.
 */
package com.prinebex.momolist.android.feature.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.R

class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    constructor(parent: ViewGroup) : this(
        LayoutInflater.from(parent.context).inflate(R.layout.item_study_empty_view, parent, false)
    )

    private val clParent: ConstraintLayout = itemView.findViewById(R.id.cl_parent)
    private val tvState: TextView = itemView.findViewById(R.id.tv_state)
    private val tvHint: TextView = itemView.findViewById(R.id.tv_hint)

    fun bind(hint: String, state: String = "", onItemClick: (() -> Unit)? = null, @ColorInt backgroundColor: Int? = null) {
        tvHint.text = hint
        // bind only turns tvState on; with a blank state it keeps the view's current visibility
        // and text.
        if (state.isNotBlank()) {
            tvState.isVisible = true
            tvState.text = state
        }
        // A null colour keeps the background the row already had.
        backgroundColor?.let {
            clParent.setBackgroundColor(it)
        }
        // A null onItemClick leaves any earlier click listener on the row.
        onItemClick?.let { click -> itemView.setOnClickListener { click() } }
    }
}
