/*
 * Tells a DiffUtil-based list adapter when two notes are the same entry and when that entry needs
 * redrawing. Identity rests on id alone.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion

import androidx.recyclerview.widget.DiffUtil

import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes

class NoteDiffCallback : DiffUtil.ItemCallback<GetNotes.Note>() {
    /**
     * Runs only for pairs whose ids already match. A change in any field left out of this check
     * does not trigger a rebind.
     */
    override fun areContentsTheSame(oldItem: GetNotes.Note, newItem: GetNotes.Note): Boolean {
        return oldItem.isContributable == newItem.isContributable &&
                oldItem.isPrivate == newItem.isPrivate &&
                oldItem.isPublished == newItem.isPublished &&
                oldItem.likeCount == newItem.likeCount &&
                oldItem.note == newItem.note &&
                oldItem.noteLength == newItem.noteLength &&
                oldItem.type == newItem.type &&
                oldItem.userId == newItem.userId
    }

    /**
     * Matching ids make DiffUtil treat the pair as one moved or updated row, not as a removal plus
     * an insertion.
     */
    override fun areItemsTheSame(oldItem: GetNotes.Note, newItem: GetNotes.Note): Boolean {
        return oldItem.id == newItem.id
    }
}
