/*
 * Shows a list of vocabulary entries in a RecyclerView, each row with spelling, an optional
 * phonetic line, an interpretation and a check button that is visible only in selection mode. When
 * the list is empty, the adapter shows one placeholder row instead. Callers must assign context,
 * vocList and selectedVocs before the first layout pass, because counting and binding read them.
 * showSelection and selectedVocs are read only at bind time, so changes to them appear only after
 * rows are rebound.
 */
package com.prinebex.momolist.android.feature.common.adapter.selectablevoc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.feature.common.adapter.EmptyViewHolder
import app.ui.ext.setImageRes

class SelectableVocAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {}

    lateinit var context: Context
    lateinit var vocList: List<Vocabulary>
    var showSelection = false
    /**
     * A row counts as checked by set membership, so matching depends on Vocabulary's equals and
     * hashCode.
     */
    lateinit var selectedVocs: HashSet<Vocabulary>

    var emptyTextRes: Int = 0

    /**
     * An empty list still reports one row so the placeholder appears: 0 entries give a count of 1,
     * while 5 entries give 5.
     */
    override fun getItemCount(): Int {
        return if (vocList.isNotEmpty()) vocList.size else 1
    }

    /**
     * Type 0 is a vocabulary row and type 1 the placeholder, and onCreateViewHolder relies on
     * these two values. Every position gets the same type, because the list is either empty or
     * not.
     */
    override fun getItemViewType(position: Int): Int {
        return if (vocList.isNotEmpty()) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FamiliarVocViewHolder) {
            holder.bind(context, vocList[position], showSelection, selectedVocs.contains(vocList[position]))
        } else if (holder is EmptyViewHolder) {
            holder.bind(context.getString(emptyTextRes))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            // Listeners are attached once per created holder, not on each bind, so a recycled
            // holder keeps them and its current row has to be looked up from the holder when it is
            // clicked.
            FamiliarVocViewHolder(parent).apply {
                vocLayout.setOnClickListener { onVocClick(this, this@SelectableVocAdapter, it) }
                selectButton.setOnClickListener{ onSelectClick(this, this@SelectableVocAdapter, it)}
            }
        } else {
            EmptyViewHolder(parent)
        }
    }

    fun onVocClick(holder: FamiliarVocViewHolder, adapter: SelectableVocAdapter, v: View) {
        val position = holder.absoluteAdapterPosition
        if (position == RecyclerView.NO_POSITION) return


    }

    fun onSelectClick(holder: FamiliarVocViewHolder, adapter: SelectableVocAdapter, v: View) {
        val position = holder.absoluteAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
    }

    inner class FamiliarVocViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectButton: ImageButton = itemView.findViewById(R.id.ib_select)
        val vocLayout: ConstraintLayout = itemView.findViewById(R.id.cl_voc)
        val spellingView: TextView = itemView.findViewById(R.id.tv_c_e_spelling)
        val phoneticView: TextView = itemView.findViewById(R.id.tv_c_e_phonetic)
        val interpretationView: TextView = itemView.findViewById(R.id.tv_c_e_interpretation)

        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_selectable_c_e_voc, parent, false
            )
        )

        fun bind(context: Context, voc: Vocabulary, showSelection: Boolean, selected: Boolean) {
            selectButton.visibility = if (showSelection) View.VISIBLE else View.GONE
            selectButton.setImageRes(context, if (selected) R.drawable.ic_check_fill_theme else R.drawable.ic_unchecked_theme)
            val phonetic = voc.getTypePhonetic(context)
            // Text is replaced only when there is phonetic content. A recycled row may keep old
            // text in that case, but the next line hides the view.
            if (phonetic.isNotBlank()) phoneticView.text = phonetic
            phoneticView.visibility = if (phonetic.isNotBlank()) View.VISIBLE else View.GONE
            spellingView.text = voc.spelling
            interpretationView.text = voc.formatItr
        }
    }
}
