/*
 * Sealed base grouping the book, header and footer row holders under one RecyclerView holder type.
 */
package com.prinebex.momolist.android.model.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

sealed class BookSelectViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView)
