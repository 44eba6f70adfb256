/*
 * Shows a list of Vocabulary entries through BaseQuickAdapter. Each row's holder inflates its own
 * ItemResultBinding when it is created, and binding copies the entry's spelling and interpretation
 * into the row's two text views.
 */
package com.prinebex.momolist.android.feature.activity.list.query.result

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.databinding.ItemResultBinding

class ResultAdapter : BaseQuickAdapter<Vocabulary, ResultAdapter.VH>() {
    /**
     * The binding defaults to a fresh inflation that is not attached to the parent, so the
     * RecyclerView adds the row itself.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemResultBinding = ItemResultBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: Vocabulary?) {
        // A null item leaves the row's text untouched.
        item ?: return
        holder.binding.tvSpelling.text = item.spelling
        holder.binding.tvInterpretation.text = item.interpretation
    }
}
