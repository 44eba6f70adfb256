/*
 * Tells a RecyclerView diff which vocabulary rows are the same entry, matched by vocId, and
 * whether a matched row must be redrawn, judged by clicks, unfamiliar flag, formatted
 * interpretation and sort order.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent

import androidx.recyclerview.widget.DiffUtil

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class VocDiffCallback : DiffUtil.ItemCallback<Vocabulary>() {
    override fun areContentsTheSame(oldItem: Vocabulary, newItem: Vocabulary): Boolean {
        return oldItem.vocId == newItem.vocId && oldItem.clicks == newItem.clicks &&
                oldItem.isUnfamiliar == newItem.isUnfamiliar && oldItem.formatItr == newItem.formatItr && oldItem.sortOrder == newItem.sortOrder
    }

    override fun areItemsTheSame(oldItem: Vocabulary, newItem: Vocabulary): Boolean {
        return oldItem.vocId == newItem.vocId
    }

    /**
     * Returning null gives no partial payload, so a changed row is rebound in full.
     */
    override fun getChangePayload(oldItem: Vocabulary, newItem: Vocabulary): Any? {
        return null
    }
}
