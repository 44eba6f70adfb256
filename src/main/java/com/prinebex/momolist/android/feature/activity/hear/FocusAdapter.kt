/*
 * Shows vocabulary cards in a RecyclerView, or a single "no words" row when there are none.
 * setItems wraps the input by copying its last entry to the front and its first entry to the end,
 * so adapter positions are shifted by one from the input list. getItemCount, getItemViewType and
 * onCreateViewHolder all follow whether that wrapped list is empty. Each card binding also reads
 * the global UK/US phonetic preference.
 */
package com.prinebex.momolist.android.feature.activity.hear

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.feature.common.adapter.EmptyViewHolder

class FocusAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var vocabularies: List<Vocabulary> = listOf()

    fun setItems(list: List<Vocabulary>) {
        // 首尾各补一项，用于循环滚动
        vocabularies = if (list.isNotEmpty()) {
            // For input [A, B, C] this yields [C, A, B, C, A] (size 5). A single item [A] becomes
            // [A, A, A].
            listOf(list.last()) + list + list.first()
        } else {
            list
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // An empty list still reports one item, so the empty-state row has a position to occupy.
        return if (vocabularies.isNotEmpty()) vocabularies.size else 1
    }

    override fun getItemViewType(position: Int): Int {
        // Every position shares one view type: 0 means vocabulary cards, 1 means the empty row.
        // Both depend only on whether the list is empty.
        return if (vocabularies.isNotEmpty()) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FocusViewHolder) {
            // The position indexes the wrapped list, so position 1 is the first item that was
            // passed to setItems.
            holder.bind(context, vocabularies[position])
        } else if (holder is EmptyViewHolder) {
            holder.bind(context.getString(R.string.label_no_words_to_play))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) FocusViewHolder(parent) else EmptyViewHolder(parent)
    }

    class FocusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvSpelling = itemView.findViewById<TextView>(R.id.tv_spelling)
        private val tvPhonetic = itemView.findViewById<TextView>(R.id.tv_phonetic)
        private val tvPhoneticType = itemView.findViewById<TextView>(R.id.tv_phonetic_type)
        private val tvInterpretation = itemView.findViewById<TextView>(R.id.tv_interpretation)

        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context).inflate(R.layout.item_focus, parent, false)
        )

        fun bind(context: Context, voc: Vocabulary) {
            // Autosize is turned off and then back to uniform with default bounds on every bind.
            // This re-applies the autosize setup on a recycled holder before the new spelling is
            // assigned.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                tvSpelling,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
            )
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                tvSpelling,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
            )

            tvSpelling.text = voc.spelling
            tvInterpretation.text = voc.formatItr

            // The label follows the app-wide UK/US setting, not anything stored on the vocabulary
            // entry.
            val typeText = if (AppConfigProvider.appConfig.isUkPhonetic) {
                context.getString(R.string.label_uk)
            } else {
                context.getString(R.string.label_us)
            }
            val phoneticText = voc.getPhoneticBracket(context)
            tvPhoneticType.text = typeText
            // The type label and the phonetic text are hidden or shown together, based only on
            // whether the bracketed phonetic is blank.
            tvPhoneticType.visibility = if (phoneticText.isBlank()) View.GONE else View.VISIBLE
            tvPhonetic.text = phoneticText
            tvPhonetic.visibility = if (phoneticText.isBlank()) View.GONE else View.VISIBLE
        }
    }
}
