/*
 * Lists Vocabulary items as rows with a checkbox and the word's spelling, and marks any word whose
 * isPlaying flag is set with a sound icon and the theme colour. Checkbox changes are written
 * straight back into each Vocabulary's isSelect and reported with the row position through
 * OnItemCheckedListener. Tapping the word text also checks the box before reporting a click.
 * PlayVocHolder is an inner class, so its bind-time lambdas reach the adapter's listeners, which
 * can therefore be registered after holders exist. Assigning vocabularies does not notify the
 * RecyclerView, so a refresh has to be requested separately.
 */
package com.prinebex.momolist.android.feature.activity.hear.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.removeRippleBackground
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.feature.common.adapter.EmptyViewHolder

class PlayVocAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val VIEW_TYPE_DATA: Int = 0
        private const val VIEW_TYPE_EMPTY: Int = 1
    }

    private var onItemCheckedListener: OnItemCheckedListener? = null
    private var onItemClickListener: OnItemClickListener? = null
    var vocabularies: List<Vocabulary> = listOf()
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return vocabularies.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (vocabularies.isEmpty()) VIEW_TYPE_EMPTY else VIEW_TYPE_DATA
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_DATA) {
            PlayVocHolder(parent)
        } else EmptyViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlayVocHolder) {
            holder.bind(context, position, vocabularies[position])
        }
        if (holder is EmptyViewHolder) {
            holder.bind(context.getString(R.string.label_the_list_has_no_words))
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    fun setOnItemCheckedListener(listener: OnItemCheckedListener) {
        this.onItemCheckedListener = listener
    }

    fun interface OnItemCheckedListener {
        fun onItemChecked(position: Int, isChecked: Boolean)
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    inner class PlayVocHolder : RecyclerView.ViewHolder {
        private val checkBox: CheckBox
        private val vocText: TextView

        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_play_list_voc, parent, false)
        )

        constructor(itemView: View) : super(itemView) {
            checkBox = itemView.findViewById(R.id.cb_select)
            vocText = itemView.findViewById(R.id.tv_voc)
        }

        fun bind(
            context: Context,
            position: Int,
            vocabulary: Vocabulary
        ) {
            checkBox.removeRippleBackground()
            vocText.text = vocabulary.spelling
            // Only the playing word gets the trailing sound icon and theme colour. Other words
            // clear the icon with null and use mainTextColor, which resets recycled rows.
            val sound = if (vocabulary.isPlaying) context.getDrawableCompat(R.drawable.ic_sound) else null
            vocText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sound, null)
            val color = context.resolveThemeColor(if (vocabulary.isPlaying) R.attr.themeColor else R.attr.mainTextColor)
            vocText.setTextColor(color)
            // The position is captured at bind time. Checking the box here goes through the
            // checked-change listener installed below, so an unchecked word reports
            // onItemChecked(position, true) before onItemClick, while an already checked word
            // reports only the click.
            vocText.setOnClickListener {
                if (!checkBox.isChecked) {
                    checkBox.isChecked = true
                }
                onItemClickListener?.onItemClick(position)
            }
            // Detach the previous listener so restoring the checked state does not fire a callback.
            checkBox.setOnCheckedChangeListener { _, _ -> }
            checkBox.isChecked = vocabulary.isSelect
            // Installed only after the stored state is restored, so later changes, whether from a
            // tap on the box or from the text click above, update vocabulary.isSelect and reach
            // onItemCheckedListener.
            checkBox.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                vocabulary.isSelect = isChecked
                onItemCheckedListener?.onItemChecked(position, isChecked)
            }
        }
    }
}
