package com.prinebex.momolist.android.core.widget

import androidx.recyclerview.widget.RecyclerView

// Drops the cached header whenever the adapter data changes
class CacheClearingObserver: RecyclerView.AdapterDataObserver() {
    /**
     * Must be set before the adapter reports any change.
     */
    lateinit var decoration: HeaderItemDecoration

    /**
     * Only full data changes clear the cache; range notifications leave it.
     */
    override fun onChanged() {
        decoration.cachedHeader = null
    }
}
