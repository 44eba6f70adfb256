/*
 * Binds rows of date groups of vocabulary, each a date string paired with its words, showing the
 * date, its word count and a check box. Which boxes are checked comes from dates, a separate list
 * the owner swaps or mutates and must then notify for.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.databinding.ItemDateBinding

class FilterFamiliarizedWordsAdapter(
    date2Vocs: MutableList<Pair<String, List<Vocabulary>>>
) : BaseQuickAdapter<Pair<String, List<Vocabulary>>, FilterFamiliarizedWordsAdapter.VH>() {

    var dates: List<Pair<String, List<Vocabulary>>> = date2Vocs

    override fun onBindViewHolder(holder: VH, position: Int, item: Pair<String, List<Vocabulary>>?) {
        item ?: return
        with(holder.binding) {
            // Matches by date string only, so a row is checked when any selected pair shares its
            // date, even if its word list differs.
            selectBox.isChecked = dates.any { it.first == item.first }
            dateText.text = context.getString(
                R.string.format_unfamiliar_words_date,
                item.first, item.second.size
            )
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        VH(parent)

    class VH(
        parent: ViewGroup,
        val binding: ItemDateBinding = ItemDateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
