package com.prinebex.momolist.android.feature.common.adapter

import androidx.recyclerview.widget.RecyclerView

// The base constructor is handed a null item view.
@Suppress("NULL_FOR_NONNULL_TYPE")
class SelectableVocViewHolder protected constructor() : RecyclerView.ViewHolder(null)
