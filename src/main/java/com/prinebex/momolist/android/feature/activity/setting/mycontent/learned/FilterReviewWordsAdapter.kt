/*
 * Binds the same kind of date rows for groups of study plans, but the number shown for each date
 * comes from the view model's countUnfamiliarVocs over that date's plans rather than from the list
 * size. As in the vocabulary adapter, dates holds the selected groups and is read on every bind.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.databinding.ItemDateBinding

class FilterReviewWordsAdapter(
    date2Plans : MutableList<Pair<String, List<StudyPlan>>>,
    private val learnedViewModel: LearnedViewModel
): BaseQuickAdapter<Pair<String, List<StudyPlan>>, FilterReviewWordsAdapter.VH>() {
    /**
     * Checked state reads this list at bind time, so assigning or changing it alone does not
     * redraw rows.
     */
    var dates: List<Pair<String, List<StudyPlan>>> = date2Plans

    override fun onBindViewHolder(holder: VH, position: Int, item: Pair<String, List<StudyPlan>>?) {
        item ?: return
        with(holder.binding) {
            // A row counts as selected when any selected group has the same date string.
            selectBox.isChecked = dates.any {
                it.first == item.first
            }
            dateText.text = context.getString(
                R.string.format_unfamiliar_words_date,
                item.first, learnedViewModel.countUnfamiliarVocs(item.second)
            )
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = VH(parent)

    class VH(
        parent: ViewGroup,
        val binding: ItemDateBinding = ItemDateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
