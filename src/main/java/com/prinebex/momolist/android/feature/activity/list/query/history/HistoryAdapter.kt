/*
 * Binds Vocabulary items to result rows that show the spelling and interpretation.
 * BaseQuickAdapter holds the list and handles item clicks, and each holder inflates its own
 * ItemResultBinding.
 */
package com.prinebex.momolist.android.feature.activity.list.query.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.databinding.ItemResultBinding

class HistoryAdapter : BaseQuickAdapter<Vocabulary, HistoryAdapter.VH>() {
    /**
     * The binding defaults to inflating from the parent without attaching to it, so callers pass
     * only the parent.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemResultBinding =
            ItemResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: Vocabulary?) {
        // A null item is skipped, so the row keeps whatever text it already had.
        if (item == null) return
        with(holder.binding) {
            tvSpelling.text = item.spelling
            tvInterpretation.text = item.interpretation
        }
    }
}
