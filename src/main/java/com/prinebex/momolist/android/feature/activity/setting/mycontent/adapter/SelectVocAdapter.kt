/*
 * Shows a list of selectable vocabulary entries: each row has a checked or unchecked icon, the
 * spelling, a phonetic string and the formatted interpretation. Each holder inflates its own row
 * binding when it is created, and binding reads every value from the SelectVocabulary item, so a
 * selection change shows only once that row is rebound.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.ext.setImageRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.databinding.ItemSelectVocBinding
import com.prinebex.momolist.android.model.SelectVocabulary

class SelectVocAdapter : BaseQuickAdapter<SelectVocabulary, SelectVocAdapter.VH>() {

    class VH(
        parent: ViewGroup,
        val binding: ItemSelectVocBinding = ItemSelectVocBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {

        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: SelectVocabulary?) {
        // A null item leaves the row showing whatever it last held.
        item ?: return
        val binding = holder.binding
        binding.ibSelect.setImageRes(
            context,
            if (item.isSelect) R.drawable.ic_check_fill_theme else R.drawable.ic_unchecked_theme
        )
        binding.tvSpelling.text = item.spelling
        binding.tvPhonetic.text = item.getTypePhonetic(context)
        binding.tvInterpretation.text = item.getFormatItr()
    }
}
