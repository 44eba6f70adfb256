/*
 * Shows one checkbox row per day of vocabulary, where each item pairs a date key with that day's
 * words. The checkbox state is not stored on the item; it is read from the view model's selected
 * filters each time a row is bound.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords.filter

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

class FilterNewWordsAdapter(
    private val viewModel: FilterNewWordsViewModel,
) : BaseQuickAdapter<Pair<String, List<Vocabulary>>, FilterNewWordsAdapter.VH>() {

    /**
     * When no binding is passed, the holder inflates its own from the parent, so
     * onCreateViewHolder needs only the parent.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemDateBinding = ItemDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: Pair<String, List<Vocabulary>>?) {
        item ?: return
        val binding = holder.binding
        // No filter set means every day is selected
        binding.selectBox.isChecked = viewModel.selectedFilters.value?.contains(item.first) != false
        /**
         * The key is parsed back with the same date format it was stored in, and an unparseable
         * key leaves the label empty.
         */
        val date = LocalNotepadUseCase.dateFormat.parse(item.first)?.formatDateLabel(context) ?: ""
        binding.dateText.text = context.getString(R.string.format_unfamiliar_words_date, date, item.second.size)
    }

}
