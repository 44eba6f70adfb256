/*
 * DiffUtil uses this to match StudyPlan rows. Two rows are the same item only when index and the
 * plan, book and list ids all match; their content counts as unchanged when the selected and
 * learned flags agree.
 */
package com.prinebex.momolist.android.feature.activity.list.adapter

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.prinebex.momolist.android.core.data.local.entities.StudyPlan

class PlanDiffCallback : DiffUtil.ItemCallback<StudyPlan>() {
    override fun areItemsTheSame(oldItem: StudyPlan, newItem: StudyPlan): Boolean {
        return oldItem.index == newItem.index &&
            oldItem.studyPlanId == newItem.studyPlanId &&
            oldItem.bookId == newItem.bookId &&
            oldItem.listId == newItem.listId
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: StudyPlan, newItem: StudyPlan): Boolean {
        // Only these two flags are compared, so a change to any other field, such as listName,
        // alone does not rebind the row.
        return oldItem.isSelected == newItem.isSelected &&
            oldItem.isLearned == newItem.isLearned
    }
}
