/*
 * Binds each Split of a scored word into one row: the phonetic wrapped by a format string, the
 * text, and a whole-number score tinted with the colour string the item carries. Each holder
 * inflates its own row layout, and a null item leaves the row as it was.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion.correct.record

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.databinding.ItemScoreDetailBinding
import com.prinebex.momolist.android.model.ScoreInfo

class ScoreDetailAdapter : BaseQuickAdapter<ScoreInfo.WordDetail.Detail.Split, ScoreDetailAdapter.VH>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: ScoreInfo.WordDetail.Detail.Split?) {
        if (null == item) {
            return
        }
        holder.binding.tvPhonetic.text = context.getString(R.string.format_phonetic_slash, item.phonetic)
        // Both phonetic views get the same formatted value.
        holder.binding.tvPrPhonetic.text = context.getString(R.string.format_phonetic_slash, item.phonetic)
        holder.binding.tvText.text = item.text
        holder.binding.tvScore.run {
            // the score arrives as a decimal string and is shown truncated
            text = item.score.toDouble().toInt().toString()
            // Color.parseColor throws IllegalArgumentException when item.color is not a colour
            // string it accepts, such as #RRGGBB.
            setTextColor(Color.parseColor(item.color))
        }
    }

    class VH(parent: ViewGroup, val binding: ItemScoreDetailBinding = ItemScoreDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
