/*
 * Shows the scored result of a pronunciation-correction recording and lets the user replay, retry
 * or publish it. An activity-scoped view model supplies everything: a load-status flow switches
 * the reread and publish controls, vocabulary data fills the US and UK phonetics, and a successful
 * correction result drives the spelling, score, split phonetics, IPA chips, creation time,
 * per-phoneme list and publish action. Playback goes through the view model or SoundPlayer, and
 * SoundPlayListener callbacks swap and animate the icons. The host receives close taps through a
 * listener set with setOnCloseClickListener.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion.correct.record

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.chip.Chip
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.extension.ColorSource
import com.prinebex.momolist.android.core.extension.Decorate
import com.prinebex.momolist.android.core.extension.decorateText
import com.prinebex.momolist.android.core.extension.getColorCompat
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.AnimationHelper
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.core.utils.sound.SoundPlayer
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.FragmentCorrectReleaseBinding
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.PhoneticVideoFragment
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.UploadCorrectViewModel
import com.prinebex.momolist.android.model.CorrectSoundResult
import com.prinebex.momolist.android.model.ScoreInfo
import java.util.Date
import kotlinx.coroutines.launch

class CorrectReleaseFragment : Fragment() {
    /**
     * Set by the host; while it is null, tapping the close icon does nothing.
     */
    private var onCloseClickListener: OnCloseClickListener? = null

    /**
     * Inflated once from the fragment's own layoutInflater, ignoring the inflater and container
     * handed to onCreateView, and kept for the fragment's lifetime, so onCreateView returns the
     * same root each time it runs.
     */
    private val binding by lazy { FragmentCorrectReleaseBinding.inflate(layoutInflater) }

    /**
     * Shared with the host activity, so retry events, submission and the loaded result all pass
     * through one instance.
     */
    private val viewModel: UploadCorrectViewModel by activityViewModels()

    private val scoreDetailAdapter: ScoreDetailAdapter by lazy { ScoreDetailAdapter() }

    fun setOnCloseClickListener(onCloseClickListener: OnCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before observers start so the first submitted score list has a
        // target.
        binding.scoreDetailList.adapter = scoreDetailAdapter

        bindClickListeners()
        observeData()
    }

    private fun bindClickListeners() {
        binding.rereadText.setOnClickListener {
            // The fragment does not reload anything itself; it only raises the retry event on the
            // shared view model.
            viewModel.triggerRetryEvent()
        }

        binding.closeIcon.setOnClickListener {
            onCloseClickListener?.onClose()
        }

        binding.pronunciationContainer.setOnClickListener {
            // Both containers play the same recorded file; the string is passed to SoundPlayer as
            // audioId and differs per container.
            playRecordingSound(binding.recordingIcon, "myPronunciationContainer")
        }
        binding.phoneticPronunciationContainer.setOnClickListener {
            playRecordingSound(binding.phoneticRecordingIcon, "myPhoneticPronunciationContainer")
        }
    }

    private fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // stops, so controls are not touched while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadStatusState.collect {
                    // A null status means nothing has happened yet; Success and any other state
                    // leave these controls as they are, because result data arrives through
                    // correctSoundStatusLiveData.
                    it ?: return@collect
                    // Loading disables the reread text at half opacity and swaps the publish
                    // button for the releasing card; Failure reverses both so the user can retry
                    // or publish again.
                    if (it is LoadStatus.Loading) {
                        binding.rereadText.apply {
                            isEnabled = false
                            alpha = 0.5f
                        }
                        binding.publishButton.visibility = View.GONE
                        binding.releasingCard.visibility = View.VISIBLE
                    } else if (it is LoadStatus.Failure) {
                        binding.rereadText.apply {
                            isEnabled = true
                            alpha = 1f
                        }
                        binding.publishButton.visibility = View.VISIBLE
                        binding.releasingCard.visibility = View.GONE
                    }
                }
            }
        }

        // Each emission rewrites both phonetic texts and replaces both click listeners. If the
        // context is gone, the observer returns before setting anything.
        viewModel.vocabularyLiveData.observe(viewLifecycleOwner) {
            binding.usPhoneticText.text =
                it.getPhoneticSlash(context ?: return@observe, it.phoneticUs)
            binding.ukPhoneticText.text =
                it.getPhoneticSlash(context ?: return@observe, it.phoneticUk)

            binding.usPhoneticContainer.setOnClickListener {
                // Every callback loads a fresh drawable. onStart runs the sound frame animation,
                // onPause shows the loading icon with a view animation, and onRelease shows the
                // sound drawable stopped.
                viewModel.playUsPronunciation(object : SoundPlayListener {
                    override fun onStart() {
                        // Clears the view animation that onPause may have started, so it does not
                        // run on top of the frame animation.
                        binding.usPhoneticIcon.clearAnimation()
                        val loadingIcon =
                            context?.getDrawableCompat(R.drawable.sound_animation_16) as? AnimationDrawable
                                ?: return
                        binding.usPhoneticIcon.setImageDrawable(loadingIcon)
                        loadingIcon.start()
                    }

                    override fun onPause() {
                        val loadingIcon =
                            context?.getDrawableCompat(R.drawable.ic_loading_16) ?: return
                        binding.usPhoneticIcon.apply {
                            setImageDrawable(loadingIcon)
                            startAnimation(AnimationHelper.loadingAnimation())
                        }
                    }

                    override fun onRelease() {
                        binding.usPhoneticIcon.clearAnimation()
                        val drawable =
                            context?.getDrawableCompat(R.drawable.sound_animation_16) as? AnimationDrawable
                                ?: return
                        binding.usPhoneticIcon.setImageDrawable(drawable)
                        drawable.apply {
                            stop()
                            // Resets to the first frame so the icon looks idle after playback
                            // ends.
                            selectDrawable(0)
                        }
                    }
                })
            }
            // Same sequence as the US block, applied to the UK icon and pronunciation.
            binding.ukPhoneticContainer.setOnClickListener {
                viewModel.playUkPronunciation(object : SoundPlayListener {
                    override fun onStart() {
                        binding.ukPhoneticIcon.clearAnimation()
                        val loadingDrawable =
                            context?.getDrawableCompat(R.drawable.sound_animation_16) as? AnimationDrawable
                                ?: return
                        binding.ukPhoneticIcon.setImageDrawable(loadingDrawable)
                        loadingDrawable.start()
                    }

                    override fun onPause() {
                        val loadingDrawable =
                            context?.getDrawableCompat(R.drawable.ic_loading_16) ?: return
                        binding.ukPhoneticIcon.apply {
                            setImageDrawable(loadingDrawable)
                            startAnimation(AnimationHelper.loadingAnimation())
                        }
                    }

                    override fun onRelease() {
                        binding.ukPhoneticIcon.clearAnimation()
                        val drawable =
                            context?.getDrawableCompat(R.drawable.sound_animation_16) as? AnimationDrawable
                                ?: return
                        binding.ukPhoneticIcon.setImageDrawable(drawable)

                        drawable.apply {
                            stop()
                            selectDrawable(0)
                        }
                    }
                })
            }
        }

        viewModel.correctSoundStatusLiveData.observe(viewLifecycleOwner) {
            // Only a successful result rebinds the screen; the loading and failure visuals come
            // from loadStatusState.
            if (it !is LoadStatus.Success) return@observe

            val record = it.data.record
            val scoreInfo = record.scoreInfo
            // Only the first word detail is shown; the list must not be empty, or first() throws.
            val wordDetail = scoreInfo.wordDetail.first()

            bindSpellDetail(wordDetail.spellDetail)

            bindScore(record)

            bindSplitPhonetic(wordDetail.detail)

            bindIpaChips(wordDetail.pronounceIpa)

            bindPlaySplitAudio()

            showCreatedTime(record.createdTime)

            submitScoreDetails(wordDetail.detail.split)

            bindPublish(record)
        }
    }

    private fun bindPlaySplitAudio() {
        binding.playSplitAudioCard.setOnClickListener {
            // Stops any sound that is playing before the video dialog opens.
            SoundPlayer.release()

            val checkedChip =
                binding.phoneticsChipGroup.findViewById<Chip>(binding.phoneticsChipGroup.checkedChipId)
            // Chips are added in the order of the pronounceIpa list, so this index is the checked
            // chip's position in that list. If the view model returns null, the tap does nothing.
            val checkedChipIndex = binding.phoneticsChipGroup.children.indexOf(checkedChip)
            val pronounceIpa = viewModel.getPronounceIpa(checkedChipIndex) ?: return@setOnClickListener

            // Shown through childFragmentManager, so the dialog belongs to this fragment.
            PhoneticVideoFragment.newInstance(
                pronounceIpa.videoUrl, pronounceIpa.audioUrl, pronounceIpa.suggestion
            ).show(childFragmentManager, null)
        }
    }

    private fun bindPublish(record: CorrectSoundResult.Record) {
        binding.publishButton.setOnClickListener {
            SoundPlayer.release()

            // The raw double is compared, so a score of 59.9 opens the dialog and a score of 60.0
            // submits. The dialog's right button raises the same retry event as the reread text.
            if (record.scoreInfo.score < 60.0) {
                OperationDialog.Builder(activity ?: return@setOnClickListener)
                    .setTitle(getString(R.string.label_release_correct_sound))
                    .setMessage(getString(R.string.label_release_score_limit_tips))
                    .setLeftButton(R.string.label_ok)
                    .setRightButton(
                        R.string.label_reread,
                        context?.getColorCompat(R.color.color_theme_default) ?: return@setOnClickListener
                    ) { viewModel.triggerRetryEvent() }.create().show()
            } else {
                // The switch state is inverted before it is passed, so a checked switch sends
                // false.
                viewModel.submitCorrection(record.id, !binding.publishCorrectionSwitch.isChecked)
            }
        }
    }

    private fun bindSelectedPhonetic() {
        val checkedChip =
            binding.phoneticsChipGroup.findViewById<Chip>(binding.phoneticsChipGroup.checkedChipId)
        // Assumes a chip is checked; bindIpaChips checks the first chip before calling this, and
        // the chip click calls it again once audio starts.
        binding.selectedSplitPhoneticText.text = checkedChip.text
    }

    private fun showCreatedTime(createdTime: Date) {
        // Fixed pattern with a 24-hour clock, formatted in the device's default time zone.
        binding.createdTimeText.text =
            SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(createdTime)
    }

    private fun submitScoreDetails(split: List<ScoreInfo.WordDetail.Detail.Split>) {
        scoreDetailAdapter.submitList(split)
    }

    private fun bindSplitPhonetic(scoreDetail: ScoreInfo.WordDetail.Detail) {
        // Each split becomes a Decorate carrying its text and parsed colour. Color.parseColor
        // throws IllegalArgumentException if a colour string cannot be parsed.
        val splitDecorate = scoreDetail.split.map {
            Decorate(
                it.phonetic,
                false,
                false,
                ColorSource.IntColor(Color.parseColor(it.color))
            )
        }

        // Splits are concatenated with no separator, so segments "h" and "ə" give "hə", which is
        // then wrapped by format_phonetic_slash and coloured segment by segment.
        val phonetics = scoreDetail.split.joinToString(separator = "") { it.phonetic }
        binding.scoredPhoneticText.text = context?.getString(
            R.string.format_phonetic_slash,
            phonetics
        )?.decorateText(splitDecorate)
    }

    private fun bindSpellDetail(spellDetail: List<ScoreInfo.WordDetail.SpellDetail>) {
        val spellDecorates = spellDetail.map {
            Decorate(
                it.spell,
                false,
                false,
                ColorSource.IntColor(Color.parseColor(it.color))
            )
        }

        // The spell segments concatenate back into the full word, and each segment is coloured
        // with its own colour.
        val word = spellDetail.joinToString(separator = "") { it.spell }
        binding.spellingText.text = word.decorateText(spellDecorates)
    }

    private fun bindIpaChips(ipaList: List<ScoreInfo.WordDetail.PronounceIpa>) {
        // Emptying the group first keeps repeated successful results from stacking duplicate
        // chips.
        binding.phoneticsChipGroup.removeAllViews()
        ipaList.forEach { ipa ->
            (layoutInflater.inflate(
                R.layout.chip_phonetic,
                binding.phoneticsChipGroup,
                false
            ) as Chip).apply {
                // A unique id per chip lets check() and checkedChipId identify it.
                id = View.generateViewId()
                text = context.getString(R.string.format_phonetic_slash, ipa.pronounce)

                // A checked chip gets the thicker spacing_1 stroke and an unchecked one gets
                // spacing_05, including when the first chip is checked in code.
                setOnCheckedChangeListener { _, _ ->
                    chipStrokeWidth =
                        requireContext().resources.getDimension(if (isChecked) R.dimen.spacing_1 else R.dimen.spacing_05)
                }

                setOnClickListener {
                    // Centre the tapped chip in the scroll view
                    val scrollPosition =
                        left + width / 2 - binding.phoneticsScrollView.width / 2
                    binding.phoneticsScrollView.smoothScrollTo(scrollPosition, 0)

                    // The selected-phonetic text changes only once playback actually starts, not
                    // on the tap itself.
                    viewModel.playAudio(ipa.audioUrl, object : SoundPlayListener {
                        override fun onStart() {
                            bindSelectedPhonetic()
                        }
                    })
                }
                // Chips are appended to the group, which was emptied at the start of this call.
                binding.phoneticsChipGroup.addView(this)
            }
        }
        // Checks the first chip so a selection always exists; an empty ipaList leaves
        // getChildAt(0) null and this line fails.
        binding.phoneticsChipGroup.check(binding.phoneticsChipGroup.getChildAt(0).id)

        bindSelectedPhonetic()
    }

    private fun bindScore(record: CorrectSoundResult.Record) {
        val scoreInfo = record.scoreInfo
        val recordId = record.id

        binding.totalScoreText.apply {
            // toInt truncates, so 79.9 becomes 79 and takes the below-80 colour; below 60 and
            // below 80 are the cut-offs, and 80 or more uses the top colour.
            val intScore = scoreInfo.score.toInt()
            text = intScore.toString()
            setTextColor(
                context.getColor(
                    when {
                        intScore < 60 -> R.color.color_correct_score_below_60
                        intScore < 80 -> R.color.color_correct_score_below_80
                        else -> R.color.color_correct_score_above_80
                    }
                )
            )
        }
        binding.totalScoreContainer.setOnClickListener {
            // Opens the report page for this record id with an empty title.
            UrlActivity.start(
                context = requireActivity(),
                title = "",
                url = UrlActivity.getCorrectSoundReportUrl(recordId),
            )
        }
    }

    private fun playRecordingSound(
        recordingIcon: ImageView, audioTracker: String
    ) {
        // With no recording path, the tap does nothing.
        viewModel.recordingPathLiveData.value?.let {
            SoundPlayer.playFile(it, object : SoundPlayListener {
                override fun onStart() {
                    // submitted is true from playback start until release; onRelease sets it back
                    // to false.
                    viewModel.submitted = true
                    // Unlike the phonetic icons, this uses the drawable already on the icon; if it
                    // is not an AnimationDrawable, the method returns before the tint changes.
                    val animationDrawable = recordingIcon.drawable as? AnimationDrawable ?: return
                    animationDrawable.start()
                    context?.let { context ->
                        recordingIcon.imageTintList =
                            ColorStateList.valueOf(context.resolveThemeColor(R.attr.themeColor))
                    }
                }

                override fun onRelease() {
                    viewModel.submitted = false
                    recordingIcon.clearAnimation()
                    val animationDrawable = recordingIcon.drawable as? AnimationDrawable ?: return
                    animationDrawable.apply {
                        stop()
                        selectDrawable(0)
                    }
                    // Restores the idle tint from mainIconColor, replacing the themeColor tint
                    // applied at start.
                    context?.let { context ->
                        recordingIcon.imageTintList =
                            ColorStateList.valueOf(context.resolveThemeColor(R.attr.mainIconColor))
                    }
                }
            }, audioId = audioTracker)
        }
    }

    /**
     * Declared as a fun interface, so the host can pass a lambda to setOnCloseClickListener.
     */
    fun interface OnCloseClickListener {
        fun onClose()
    }
}
