/*
 * Binds note items into cards for a RecyclerView, with BaseDifferAdapter and NoteDiffCallback
 * working out list changes. Each bind builds type chips, turns every run of ASCII letters in the
 * note text into a clickable span that passes the word to the callback set through setOnWordClick,
 * and shows the like button only on other users' notes. setPendingHighlight arms a one-shot stroke
 * colour animation, which the next bound card owned by the current user uses up. The constructor
 * context must be an Activity, because chips are inflated with its layout inflater.
 */
package com.prinebex.momolist.android.feature.common.fragment.miaoji

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseDifferAdapter
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.databinding.ChipTypeBinding
import com.prinebex.momolist.android.databinding.ItemMiaoJiBinding
import com.prinebex.momolist.android.feature.activity.wordexpansion.NoteDiffCallback

class MiaoJiAdapter(activityContext: Context) :
    BaseDifferAdapter<GetNotes.Note, MiaoJiAdapter.VH>(NoteDiffCallback()) {
    /**
     * One-shot flag: the first bind of an own note after it is set clears it, so later binds and
     * scrolling don't replay the animation.
     */
    private var pendingHighlight = false
    /**
     * Must be set through setOnWordClick before any word is tapped, since reading it uninitialised
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var onWordClick: (String) -> Unit

    class VH(
        parent: ViewGroup,
        val binding: ItemMiaoJiBinding = ItemMiaoJiBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        VH(parent)


    private val activityContext: Context = activityContext

    private fun createChip(label: String): Chip {
        // Casts the constructor context to Activity, so any other Context throws
        // ClassCastException here.
        return ChipTypeBinding.inflate((activityContext as Activity).layoutInflater).root.apply {
            text = label
        }
    }

    fun setPendingHighlight(pending: Boolean) {
        pendingHighlight = pending
    }

    fun setOnWordClick(onClick: (String) -> Unit) {
        onWordClick = onClick
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: GetNotes.Note?) {
        if (item == null) {
            return
        }
        val binding = holder.binding
        // Ownership compares the note's userId with the logged-in user's, and it drives the
        // highlight, the extra chip and the hidden like button.
        val isMe = item.userId == AppConfigProvider.appConfig.user?.userId

        if (pendingHighlight && isMe) {
            binding.rootCard.apply {
                val evaluator = ArgbEvaluator()
                val colorAnimator =
                    ValueAnimator.ofObject(
                        evaluator,
                        this@MiaoJiAdapter.context.resolveThemeColor(R.attr.themeColor),
                        this@MiaoJiAdapter.context.resolveThemeColor(android.R.color.transparent)
                    )
                // With repeatCount 1 the animation runs twice, so the stroke fades over 1500 ms
                // and then restarts once, about 3000 ms in all.
                colorAnimator.repeatCount = 1
                colorAnimator.duration = 1500
                colorAnimator.interpolator = LinearInterpolator()
                colorAnimator.addUpdateListener { animator ->
                    strokeColor = animator.animatedValue as Int
                }
                colorAnimator.start()
            }
            pendingHighlight = false
        }

        val chipGroup = binding.chipGroupType
        // The note's type is always the first chip, and own notes add the mine label second.
        val lsTypes = mutableListOf(item.type)
        if (isMe) {
            lsTypes.add(chipGroup.context.getString(R.string.label_mine))
        }
        refreshChips(
            chipGroup,
            lsTypes
        )

        binding.tvContent.apply {
            val spannableWord =
                SpannableString(item.note)
            Regex("[A-Za-z]+").findAll(item.note).forEach { match ->
                spannableWord.setSpan(
                    WordClickSpan(match, this@MiaoJiAdapter, this),
                    match.range.first,
                    match.range.last + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            text = spannableWord
            // LinkMovementMethod routes taps to the ClickableSpans, without which onClick never
            // fires, and the transparent highlight hides the tap background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }

        binding.tvCreator.text = item.userName

        //隐藏自己的点赞
        binding.btCollect.apply {
            if (isMe) {
                isVisible = false
            } else {
                // Set visible explicitly, because a recycled holder may have been hidden for an
                // own note.
                isVisible = true
                // Clearing the tint lets the filled or empty drawable show its own colours.
                iconTint = null
                icon = if (item.isLike)
                    context.getDrawableCompat(R.drawable.ic_collect_fill_theme_12)
                else
                    context.getDrawableCompat(R.drawable.ic_collect_empty_second_icon_12)

                setTextColor(
                    if (item.isLike)
                        context.resolveThemeColor(R.attr.themeColor)
                    else
                        context.resolveThemeColor(R.attr.secondIconColor)
                )
                text = item.likeCount.toString()
            }
        }
    }

    private fun refreshChips(chipGroup: ChipGroup, lsLabel: List<String>) {

        // Recycled holders still hold the previous item's chips, so they are cleared before
        // adding; otherwise chips would pile up.
        chipGroup.removeAllViews()

        lsLabel.forEach { type ->
            val chip = createChip(type)

            chipGroup.addView(chip)
        }
    }


    class WordClickSpan(
        private val match: MatchResult,
        private val adapter: MiaoJiAdapter,
        private val view: TextView
    ) :
        ClickableSpan() {

        override fun onClick(widget: View) {
            val word = match.value.trim()
            adapter.onWordClick.invoke(word)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Words are drawn in the main text colour without underline, so clickable words look
            // like ordinary text.
            ds.color = view.context.resolveThemeColor(R.attr.mainTextColor)
            ds.isUnderlineText = false
        }
    }
}
