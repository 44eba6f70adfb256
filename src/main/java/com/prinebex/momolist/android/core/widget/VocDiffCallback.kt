/*
 * Wraps the item-level VocDiffCallback from the mycontent screen as a DiffUtil.Callback, so
 * DiffUtil.calculateDiff can compare two full vocabulary lists.
 */
package com.prinebex.momolist.android.core.widget

import androidx.recyclerview.widget.DiffUtil
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.feature.activity.setting.mycontent.VocDiffCallback as VocItemCallback

/**
 * The diff between two whole vocabulary lists, new list first. Rows are compared by the item
 * rules of the list screens' VocDiffCallback.
 */
class VocDiffCallback(
    private val newList: List<Vocabulary>,
    private val oldList: List<Vocabulary>
) : DiffUtil.Callback() {

    /**
     * The import is aliased because both classes are named VocDiffCallback.
     */
    private val itemCallback = VocItemCallback()

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Positions index oldList and newList as DiffUtil passes them, so swapping the constructor
     * arguments reverses the diff.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        itemCallback.areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        itemCallback.areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])
}
