/*
 * Binds correction records into list rows: avatar, name, score, like tint, the names of users who
 * gave a thumbs-up, and a play button. The play icon is drawn first from the record's own prState
 * and then driven by the shared playbackState LiveData of the view model. Each holder keeps one
 * observer, which is removed on every rebind before a new one is added, so a recycled row only
 * reacts for its current record. Taps go out as adapter positions to the listener set through
 * setOnItemActionListener.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion.correct

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.remote.entites.response.CorrectionRecord
import com.prinebex.momolist.android.core.extension.getColorCompat
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.AnimationHelper
import com.prinebex.momolist.android.databinding.ItemCorrectionsBinding
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.all.AllCorrectionsViewModel
import com.prinebex.momolist.android.model.PlaybackState

/**
 * The view model is kept so that every row can observe the same playbackState.
 */
class CorrectionsAdapter(val viewModel: AllCorrectionsViewModel) :
    BaseQuickAdapter<CorrectionRecord, CorrectionsAdapter.VH>() {

    /**
     * Stays null until setOnItemActionListener is called; until then the safe calls in the click
     * handlers drop taps.
     */
    private var clickListener: OnItemActionListener? = null

    fun setOnItemActionListener(onClickListener: OnItemActionListener) {
        clickListener = onClickListener
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * A null item leaves the row as it was. The data is bound first, because it includes the
     * prState icon, and the observer is attached last, so a delivered playback state can redraw
     * the icon afterwards.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: CorrectionRecord?) {
        item ?: return

        bindItemData(item, holder)
        bindClickListeners(holder)
        observePlaybackState(item, holder)
    }

    private fun bindItemData(item: CorrectionRecord, holder: VH) {
        // 仅自己的私密记录显示私密标记
        holder.binding.ivPrivate.visibility =
            if (item.isMine && item.isPrivate == true) View.VISIBLE else View.GONE

        Glide.with(context)
            .load(item.userAvatar)
            .placeholder(R.drawable.default_avatar)
            .into(holder.binding.avatarImage)

        holder.binding.nameText.text = item.userName
        // toInt drops any fraction, so a score of 87.9 shows as 87.
        holder.binding.scoreText.text =
            context.getString(R.string.format_comprehensive_score, item.score.toInt().toString())

        val likeColor = if (item.isThumbsUp) {
            context.getColorCompat(R.color.color_theme_default)
        } else {
            context.getColorCompat(R.color.color_icon_main)
        }
        holder.binding.likeImage.imageTintList = ColorStateList.valueOf(likeColor)

        // When there are no names the whole block is hidden and its texts are left untouched.
        val hasThumbsUp = item.thumbsUpNames.isNotEmpty()
        holder.binding.interactionView.root.isVisible = hasThumbsUp
        if (hasThumbsUp) {
            holder.binding.interactionView.thumbsUpNamesText.text =
                item.thumbsUpNames.joinToString("，")
            // The count is shown only when thumbsUpNum is above 1. A value of 1 sets the text to
            // null, and the number formatted into the string comes from thumbsNum.
            holder.binding.interactionView.thumbsUpCountText.text =
                if (item.thumbsUpNum > 1) context.getString(
                    R.string.format_user_count,
                    item.thumbsNum
                )
                else null
        }

        updatePlaybackStateUI(holder, item)
    }

    private fun bindClickListeners(holder: VH) {
        // The position is read when the tap happens, not at bind time, so it follows later inserts
        // and moves. For a row that is being removed it can be RecyclerView.NO_POSITION (-1).
        holder.binding.root.setOnClickListener { clickListener?.onItemClick(holder.absoluteAdapterPosition) }
        holder.binding.likeImage.setOnClickListener { clickListener?.onThumbsUpClick(holder.absoluteAdapterPosition) }
        holder.binding.playImage.setOnClickListener { clickListener?.onPlayClick(holder.absoluteAdapterPosition) }
    }

    private fun observePlaybackState(item: CorrectionRecord, holder: VH) {
        // The row's context must be a LifecycleOwner, such as a ComponentActivity; any other
        // context makes this cast throw.
        val lifecycleOwner = holder.itemView.context as LifecycleOwner
        // Dropping the observer from the previous bind stops a recycled row from reacting for its
        // old record and keeps observers from piling up on the LiveData.
        holder.playbackObserver?.let { viewModel.playbackState.removeObserver(it) }
        // The observer captures this bind's item, and each state is matched against it by
        // comparing id with state.tag.
        val observer = Observer<PlaybackState> { state ->
            val playImage = holder.binding.playImage
            // Clears any loading rotation left over from an earlier state before the new icon is
            // set.
            playImage.clearAnimation()

            // 不是当前播放的记录，恢复为静止状态
            if (item.id != state.tag) {
                // A state meant for another record resets this row to the first, still frame of
                // the sound animation with the main icon colour.
                playImage.setImageDrawable(playImage.context.getDrawableCompat(R.drawable.sound_animation_16) as AnimationDrawable)
                (playImage.drawable as AnimationDrawable).apply {
                    stop()
                    selectDrawable(0)
                }
                playImage.imageTintList = ColorStateList.valueOf(
                    playImage.context.resolveThemeColor(R.attr.mainIconColor)
                )
                return@Observer
            }

            when (state) {
                is PlaybackState.Loading -> {
                    playImage.setImageResource(R.drawable.ic_loading_16)
                    playImage.startAnimation(AnimationHelper.loadingAnimation())
                    playImage.imageTintList = ColorStateList.valueOf(
                        playImage.context.resolveThemeColor(R.attr.mainIconColor)
                    )
                }

                is PlaybackState.Playing -> {
                    playImage.setImageDrawable(playImage.context.getDrawableCompat(R.drawable.sound_animation_16) as AnimationDrawable)
                    (playImage.drawable as AnimationDrawable).start()
                    playImage.imageTintList = ColorStateList.valueOf(
                        playImage.context.resolveThemeColor(R.attr.themeColor)
                    )
                }

                is PlaybackState.Idle -> {
                    playImage.setImageDrawable(playImage.context.getDrawableCompat(R.drawable.sound_animation_16) as AnimationDrawable)
                    (playImage.drawable as AnimationDrawable).apply {
                        stop()
                        selectDrawable(0)
                    }
                    playImage.imageTintList = ColorStateList.valueOf(
                        playImage.context.resolveThemeColor(R.attr.mainIconColor)
                    )
                }
            }
        }
        // Stored on the holder so that the next bind can remove it.
        holder.playbackObserver = observer
        // The observer lives as long as the owner's lifecycle. If the LiveData already holds a
        // value and the owner is active, that value is delivered at once and overrides the icon
        // drawn from prState.
        viewModel.playbackState.observe(lifecycleOwner, observer)
    }

    /**
     * Draws the play icon from the record's own prState, without using the view model.
     */
    private fun updatePlaybackStateUI(holder: VH, item: CorrectionRecord) {
        val playImage = holder.binding.playImage
        playImage.imageTintList = ColorStateList.valueOf(
            when (item.prState) {
                CorrectionState.START -> playImage.context.getColorCompat(R.color.color_theme_default)
                else -> playImage.context.getColorCompat(R.color.color_icon_main)
            }
        )

        when (item.prState) {
            CorrectionState.START -> {
                playImage.clearAnimation()
                playImage.setImageDrawable(playImage.context.getDrawableCompat(R.drawable.sound_animation_16) as AnimationDrawable)
                (playImage.drawable as AnimationDrawable).start()
            }

            CorrectionState.LOADING -> {
                // A view with transient state is not recycled by RecyclerView, so the loading
                // animation keeps its view; the END branch clears the flag again and START leaves
                // it unchanged.
                playImage.setHasTransientState(true)
                playImage.setImageDrawable(playImage.context.getDrawableCompat(R.drawable.ic_loading_16))
                playImage.startAnimation(AnimationHelper.loadingAnimation())
            }

            // A null prState is treated the same as END: a still icon with no animation.
            CorrectionState.END, null -> {
                playImage.setHasTransientState(false)
                playImage.clearAnimation()
                playImage.setImageDrawable(playImage.context.getDrawableCompat(R.drawable.sound_animation_16) as AnimationDrawable)
            }
        }
    }

    interface OnItemActionListener {
        fun onItemClick(position: Int)
        fun onThumbsUpClick(position: Int)
        fun onPlayClick(position: Int)
    }

    /**
     * The binding is inflated with attachToRoot false, because RecyclerView attaches the root view
     * itself.
     */
    class VH(parent: ViewGroup, val binding: ItemCorrectionsBinding = ItemCorrectionsBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {
        var playbackObserver: Observer<PlaybackState>? = null
    }
}
