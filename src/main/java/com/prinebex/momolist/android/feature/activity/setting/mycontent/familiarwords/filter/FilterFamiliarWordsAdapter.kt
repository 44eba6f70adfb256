/*
 * Binds date groups, each a date key paired with its words, to rows that show a checkbox and a
 * label. A row's checkbox reflects whether the view model's selectedKeys contains the row's key.
 * The label combines the formatted date with the number of words in the group.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.familiarwords.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.formatDateLabel
import com.prinebex.momolist.android.databinding.ItemDateBinding
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase

class FilterFamiliarWordsAdapter(
    private val viewModel: FilterFamiliarWordsViewModel,
) : BaseQuickAdapter<Pair<String, List<Vocabulary>>, FilterFamiliarWordsAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH =
        VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: Pair<String, List<Vocabulary>>?) {
        val s = item ?: return
        val binding = holder.binding
        // When selectedKeys holds no value, every row shows as checked.
        binding.selectBox.isChecked = viewModel.selectedKeys.value?.contains(s.first) ?: true
        val textView = binding.dateText
        // The group key is a date string in LocalNotepadUseCase.dateFormat; a null parse result
        // leaves the date label empty.
        val date = LocalNotepadUseCase.dateFormat.parse(s.first)
        val format = date?.formatDateLabel(textView.context) ?: ""
        // The count argument is the group's size, so a group of 3 words shows 3.
        textView.text = textView.context.getString(
            R.string.format_unfamiliar_words_date,
            format, s.second.size
        )
    }

    /**
     * The row layout is inflated with attachToRoot false, so the RecyclerView attaches the view
     * itself.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemDateBinding = ItemDateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

}
