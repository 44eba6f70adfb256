package com.prinebex.momolist.android.feature.activity.stickyheader

import androidx.recyclerview.widget.RecyclerView
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener

/**
 * The sticky-headers library's touch listener for the preview list: a tap on a pinned chapter
 * header reaches the listener set with setOnHeaderClickListener.
 */
class MyStickyRecyclerHeadersTouchListener(
    recyclerView: RecyclerView,
    decoration: StickyRecyclerHeadersDecoration?,
) : StickyRecyclerHeadersTouchListener(recyclerView, decoration)
