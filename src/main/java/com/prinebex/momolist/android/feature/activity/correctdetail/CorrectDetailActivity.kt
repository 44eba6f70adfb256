/*
 * Shows the detail of one pronunciation-correction record, identified by the record and vocabulary
 * ids in the launch intent, and tells the caller through result extras whether anything changed.
 * initView registers the back handler, attaches the score-detail adapter and subscribes to the
 * view model's three streams: visibility (exit after deletion), vocabulary (UK/US phonetics and
 * playback) and detail (load state). On a successful load, extension functions on the result bind
 * each section in turn and attach click handlers for playback, the phonetic video sheet,
 * rereading, likes and the overflow menu. Those handlers set isUpdated and toCorrect, which only
 * finishWithResult reads, and it holds this class's only call to finish.
 */
package com.prinebex.momolist.android.feature.activity.correctdetail

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.icu.text.SimpleDateFormat
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.data.local.entities.PlaceHolder
import com.prinebex.momolist.android.core.data.remote.entites.response.CorrectSoundRecordDetailResult
import com.prinebex.momolist.android.core.extension.ColorSource
import com.prinebex.momolist.android.core.extension.Decorate
import com.prinebex.momolist.android.core.extension.decorateText
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.AnimationHelper
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.core.utils.sound.SoundPlayer
import com.prinebex.momolist.android.core.widget.ViewPagerFragment
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.core.widget.MenuPopupFactory
import com.prinebex.momolist.android.core.widget.MenuItem2
import com.prinebex.momolist.android.databinding.ActivityCorrectDetailBinding
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.PhoneticVideoFragment
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.record.ScoreDetailAdapter

import app.ui.ext.dimBackground
import app.ui.ext.setImageRes
import app.ui.ext.show

class CorrectDetailActivity : BaseVBActivity<ActivityCorrectDetailBinding>()
{
    companion object {
        /**
         * The extras are later read with !!, so an intent built without them throws the first time
         * the view model is requested.
         */
        fun createIntent(context: Context, recordId: String, vocId: String): Intent =
            Intent(context, CorrectDetailActivity::class.java).apply {
                putExtra("record_id", recordId)
                putExtra("voc_id", vocId)
            }
    }

    /**
     * Lazy so that createBinding and every bind method share one inflated instance.
     */
    private val binding: ActivityCorrectDetailBinding by lazy { ActivityCorrectDetailBinding.inflate(layoutInflater) }
    override fun createBinding(): ActivityCorrectDetailBinding = binding
    private val placeHolder by lazy { PlaceHolder(binding.placeHolder) }
    /**
     * viewModels is lazy, so recordId and vocId are read from the intent only when detailViewModel
     * is first used, which is in observeViewModel.
     */
    private val detailViewModel: CorrectDetailViewModel by viewModels {
        BaseViewModelFactory(application, recordId, vocId)
    }
    override fun getViewModel(): CorrectDetailViewModel = detailViewModel
    private val scoreDetailAdapter by lazy { ScoreDetailAdapter() }
    private var pagerFragment: ViewPagerFragment? = null
    /**
     * Set by deletion, like taps and privacy changes, and returned to the caller as "is_update".
     */
    private var isUpdated = false
    /**
     * Set only by the reread action, and returned as "to_correct" so the caller can react after
     * this screen closes.
     */
    private var toCorrect = false

    /**
     * Enabled from construction, so system back always goes through finishWithResult and the
     * result extras are set before finishing.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishWithResult()
        }
    }

    /**
     * Keys must match those written in createIntent.
     */
    private val recordId: String by lazy { intent.getStringExtra("record_id")!! }
    private val vocId: String by lazy { intent.getStringExtra("voc_id")!! }

    override fun initView() {
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        binding.scoreDetailList.adapter = scoreDetailAdapter
        // Observers are attached here, before any data is shown; the content layout becomes
        // visible only on a Success status.
        observeViewModel()
    }

    override fun onWindowReady() {
        binding.toolbar.startIcon.run {
            setImageRes(this@CorrectDetailActivity, R.drawable.ic_back)
            show()
            setOnClickListener { finishWithResult() }
        }
        binding.toolbar.titleContent.text = getString(R.string.label_correct_sound_detail)
        // The end icon is shown now, but this class sets its click handler only in bindClose,
        // after the detail has loaded.
        binding.toolbar.endIcon.run {
            setImageRes(this@CorrectDetailActivity, R.drawable.ic_more_24)
            show()
        }
    }

    private fun finishWithResult() {
        // RESULT_OK is sent on every exit, so the caller tells outcomes apart only by the two
        // boolean extras.
        setResult(RESULT_OK, Intent().apply {
            putExtra("is_update", isUpdated)
            putExtra("to_correct", toCorrect)
        })
        finish()
    }

    private fun observeViewModel() {
        // Any emission, whatever its value, is treated as the record having been deleted: it marks
        // the screen updated, shows the toast and exits.
        detailViewModel.visibility.observe(this) {
            isUpdated = true
            showToast(getString(R.string.label_the_correct_sound_has_been_deleted))
            finishWithResult()
        }
        detailViewModel.vocabulary.observe(this) { vocabulary ->
            binding.ukPhoneticText.text = vocabulary.getPhoneticSlash(self, vocabulary.phoneticUk)
            binding.usPhoneticText.text = vocabulary.getPhoneticSlash(self, vocabulary.phoneticUs)
            // Listeners are replaced on each vocabulary emission, so only the latest vocabulary's
            // playback is wired.
            binding.usPhoneticLayout.setOnClickListener {
                detailViewModel.playUsPronunciation(object : SoundPlayListener {
                    // The pause callback shows a spinning loading icon; if the drawable can't be
                    // loaded, the return leaves the previous image in place.
                    override fun onPause() {
                        binding.usPhoneticImage.setImageDrawable(
                            self.getDrawableCompat(R.drawable.ic_loading_16) ?: return
                        )
                        binding.usPhoneticImage.startAnimation(AnimationHelper.loadingAnimation())
                    }

                    override fun onRelease() {
                        binding.usPhoneticImage.clearAnimation()
                        // A fresh AnimationDrawable is fetched each time; stopping it and
                        // selecting frame 0 leaves the idle first frame showing.
                        val animDrawable = (self.getDrawableCompat(R.drawable.sound_animation_16)
                                as? AnimationDrawable) ?: return
                        binding.usPhoneticImage.setImageDrawable(animDrawable)
                        animDrawable.stop()
                        animDrawable.selectDrawable(0)
                    }

                    override fun onStart() {
                        // The loading rotation from onPause is cleared before the frame animation
                        // starts, so the two never run together.
                        binding.usPhoneticImage.clearAnimation()
                        val animDrawable = (self.getDrawableCompat(R.drawable.sound_animation_16)
                                as? AnimationDrawable) ?: return
                        binding.usPhoneticImage.setImageDrawable(animDrawable)
                        animDrawable.start()
                    }
                })
            }
            // Mirrors the US handler above, driving the UK icon instead.
            binding.ukPhoneticLayout.setOnClickListener {
                detailViewModel.playUkPronunciation(object : SoundPlayListener {
                    override fun onPause() {
                        binding.ukPhoneticImage.setImageDrawable(
                            self.getDrawableCompat(R.drawable.ic_loading_16) ?: return
                        )
                        binding.ukPhoneticImage.startAnimation(AnimationHelper.loadingAnimation())
                    }

                    override fun onRelease() {
                        binding.ukPhoneticImage.clearAnimation()
                        val animDrawable = (self.getDrawableCompat(R.drawable.sound_animation_16)
                                as? AnimationDrawable) ?: return
                        binding.ukPhoneticImage.setImageDrawable(animDrawable)
                        animDrawable.stop()
                        animDrawable.selectDrawable(0)
                    }

                    override fun onStart() {
                        binding.ukPhoneticImage.clearAnimation()
                        val animDrawable = (self.getDrawableCompat(R.drawable.sound_animation_16)
                                as? AnimationDrawable) ?: return
                        binding.ukPhoneticImage.setImageDrawable(animDrawable)
                        animDrawable.start()
                    }
                })
            }
        }
        detailViewModel.detail.observe(this) { status ->
            when (status) {
                is LoadStatus.Loading -> placeHolder.setLoading(this)
                is LoadStatus.Failure -> placeHolder.setFailure(this) {
                    // Retry simply reloads, and the observer receives the new
                    // Loading/Success/Failure states again.
                    detailViewModel.loadDetail()
                }

                is LoadStatus.Success -> {
                    placeHolder.hide()
                    binding.llContent.visibility = View.VISIBLE
                    // The binders run against the loaded result as receiver; bindPhonetics must
                    // create the chips before anything reads the checked chip.
                    status.data.run {
                        bindUser()
                        bindSpell()
                        bindScore()
                        bindSplit()
                        bindPhonetics()
                        bindPlaySplit()
                        bindCreatedTime()
                        bindScoreDetail()
                        bindReread()
                        bindThumbsUp()
                        bindClose()
                    }
                }
            }
        }
    }

    private fun CorrectSoundRecordDetailResult.bindUser() {
        // The default avatar shows while loading and stays if the avatar URL is missing or fails.
        Glide.with(self).load(userInfo.avatar)
            .placeholder(R.drawable.default_avatar)
            .into(binding.avatarImage)
        binding.nameText.text = userInfo.name
        // toInt truncates, so a score of 87.9 is shown as "87".
        binding.scoreText.text = getString(
            R.string.format_comprehensive_score, record.scoreInfo.score.toInt().toString()
        )
    }

    private fun CorrectSoundRecordDetailResult.bindSpell() {
        // Only the first word's detail is used; first() throws if wordDetail is empty.
        val spellDetail = record.scoreInfo.wordDetail.first().spellDetail
        // The spell segments are joined into one string, and each segment is paired with its own
        // colour; Color.parseColor throws IllegalArgumentException on a colour string it can't
        // parse.
        binding.spellingText.text = spellDetail.joinToString(separator = "") { it.spell }
            .decorateText(spellDetail.map {
                Decorate(it.spell, false, false, ColorSource.IntColor(Color.parseColor(it.color)))
            })
    }

    private fun CorrectSoundRecordDetailResult.bindScore() {
        val scoreInfo = record.scoreInfo
        // Copied into a local so the click lambda below keeps this record's id.
        val recordId = record.id
        val score = scoreInfo.score.toInt()
        binding.totalScoreText.text = score.toString()
        // Thresholds apply to the truncated score: 59 gives below_60, 60 to 79 give below_80, 80
        // and up give above_80; 79.6 truncates to 79 and so gets below_80.
        val scoreColor = when {
            score < 60 -> R.color.color_correct_score_below_60
            score < 80 -> R.color.color_correct_score_below_80
            else -> R.color.color_correct_score_above_80
        }
        binding.totalScoreText.setTextColor(binding.totalScoreText.context.getColor(scoreColor))
        binding.totalScoreContainer.setOnClickListener {
            // Opens the report page for this record with an empty title.
            UrlActivity.start(
                this@CorrectDetailActivity, "",
                UrlActivity.getCorrectSoundReportUrl(recordId)
            )
        }
    }

    private fun CorrectSoundRecordDetailResult.bindSplit() {
        val splits = record.scoreInfo.wordDetail.first().detail.split
        // The joined phonetic string is wrapped by the slash format first, then each split's
        // phonetic is coloured from its own colour value.
        binding.scoredPhoneticText.text = getString(
            R.string.format_phonetic_slash,
            splits.joinToString(separator = "") { it.phonetic }
        ).decorateText(splits.map {
            Decorate(it.phonetic, false, false, ColorSource.IntColor(Color.parseColor(it.color)))
        })
        binding.phoneticPronunciationContainer.setOnClickListener {
            // Plays scoreInfo.input with the same pause/release/start icon states as the
            // vocabulary buttons, plus a tint change.
            detailViewModel.playAudio(record.scoreInfo.input, object : SoundPlayListener {
                override fun onPause() {
                    binding.phoneticRecordingImage.setImageDrawable(
                        self.getDrawableCompat(R.drawable.ic_loading_16) ?: return
                    )
                    binding.phoneticRecordingImage.startAnimation(AnimationHelper.loadingAnimation())
                }

                override fun onRelease() {
                    binding.phoneticRecordingImage.clearAnimation()
                    val animDrawable = (binding.phoneticRecordingImage.context
                        ?.getDrawableCompat(R.drawable.sound_animation_16)
                            as? AnimationDrawable) ?: return
                    binding.phoneticRecordingImage.setImageDrawable(animDrawable)
                    animDrawable.stop()
                    animDrawable.selectDrawable(0)
                    // The idle tint uses mainIconColor; onStart switches to themeColor while
                    // playing.
                    binding.phoneticRecordingImage.imageTintList = ColorStateList.valueOf(
                        binding.phoneticRecordingImage.context.resolveThemeColor(R.attr.mainIconColor)
                    )
                }

                override fun onStart() {
                    binding.phoneticRecordingImage.clearAnimation()
                    val animDrawable = (binding.phoneticRecordingImage.context
                        .getDrawableCompat(R.drawable.sound_animation_16)
                            as? AnimationDrawable) ?: return
                    binding.phoneticRecordingImage.setImageDrawable(animDrawable)
                    animDrawable.start()
                    binding.phoneticRecordingImage.imageTintList = ColorStateList.valueOf(
                        binding.phoneticRecordingImage.context.resolveThemeColor(R.attr.themeColor)
                    )
                }
            })
        }
    }

    private fun CorrectSoundRecordDetailResult.bindPhonetics() {
        // The "me" tag, like the reread action and the owner menu items, depends on isMine.
        binding.tvMeTag.visibility = if (isMine) View.VISIBLE else View.GONE
        // Cleared first so a second Success (after retry) does not duplicate chips.
        binding.chipGroupPhonetics.removeAllViews()
        record.scoreInfo.wordDetail.first().pronounceIpa.forEach { ipa ->
            val chip = layoutInflater.inflate(
                R.layout.chip_phonetic, binding.chipGroupPhonetics, false
            ) as Chip
            // ChipGroup checking and checkedChipId work by view id, and chips inflated from one
            // layout share an id, so each needs a unique one.
            chip.id = View.generateViewId()
            chip.text = getString(R.string.format_phonetic_slash, ipa.pronounce)
            // The stroke width follows the checked state: spacing_1 when checked, spacing_05
            // otherwise.
            chip.setOnCheckedChangeListener { _, _ ->
                chip.chipStrokeWidth = self.resources.getDimension(
                    if (chip.isChecked) R.dimen.spacing_1 else R.dimen.spacing_05
                )
            }
            chip.setOnClickListener {
                // Scroll so that the tapped chip ends up centered
                val scrollViewWidth = binding.phoneticsScrollView.width
                val chipLeft = chip.left
                val chipWidth = chip.width
                // Centres the chip: with a 400px scroll view, a chip at left 500 and width 100
                // gives 500 + 50 - 200 = 350.
                val scrollX = chipLeft + chipWidth / 2 - scrollViewWidth / 2
                binding.phoneticsScrollView.smoothScrollTo(scrollX, 0)
                // Only onStart is handled, so the selected-phonetic label is refreshed from the
                // group's checked chip once playback begins, not on the tap itself.
                detailViewModel.playAudio(ipa.audioUrl, object : SoundPlayListener {
                    override fun onStart() {
                        updateSelectedPhonetic()
                    }
                })
            }
            binding.chipGroupPhonetics.addView(chip)
        }
        // Checks the first chip by default; getChildAt(0) is null when pronounceIpa is empty.
        binding.chipGroupPhonetics.check(binding.chipGroupPhonetics.getChildAt(0).id)
        updateSelectedPhonetic()
    }

    private fun CorrectSoundRecordDetailResult.bindPlaySplit() {
        binding.playSplitPhoneticAudioCard.setOnClickListener {
            // Stops current playback before opening the video sheet, which plays its own media.
            SoundPlayer.release()
            val checkedChipId = binding.chipGroupPhonetics.checkedChipId
            val checkedChip = binding.chipGroupPhonetics.findViewById<Chip>(checkedChipId)
            // The chip's position among the group's children indexes pronounceIpa, which holds
            // because bindPhonetics clears the group and adds one chip per entry in list order.
            val checkedPhoneticIndex = binding.chipGroupPhonetics.children.indexOf(checkedChip)
            val ipa = record.scoreInfo.wordDetail.first().pronounceIpa[checkedPhoneticIndex]
            PhoneticVideoFragment.newInstance(ipa.videoUrl, ipa.audioUrl, ipa.suggestion)
                .show(supportFragmentManager, null)
        }
    }

    private fun CorrectSoundRecordDetailResult.bindCreatedTime() {
        val createdTime = record.createdTime
        // Formats with the device's default time zone and locale.
        val dateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm")
        binding.createdTimeText.text = dateFormat.format(createdTime)
    }

    private fun CorrectSoundRecordDetailResult.bindScoreDetail() {
        val splits = record.scoreInfo.wordDetail.first().detail.split
        // The adapter receives the same split list that colours the scored phonetic text.
        scoreDetailAdapter.submitList(splits)
    }

    private fun CorrectSoundRecordDetailResult.bindReread() {
        binding.rereadDivider.visibility = if (isMine) View.VISIBLE else View.GONE
        binding.rereadText.visibility = if (isMine) View.VISIBLE else View.GONE
        // The listener is set even for other users' records, where the text is GONE and cannot be
        // tapped.
        binding.rereadText.setOnClickListener {
            toCorrect = true
            finishWithResult()
        }
    }

    /**
     * Not an extension: like and count state come from the view model, not from the loaded result.
     */
    private fun bindThumbsUp() {
        updateThumbsUp()
        binding.thumbsUpText.setOnClickListener {
            isUpdated = true
            // Local state is flipped first, then the like request and count update run, and
            // updateThumbsUp redraws from the view model's new values.
            detailViewModel.setThumbsUpState(!detailViewModel.isThumbsUp)
            detailViewModel.toggleLike()
            detailViewModel.updateThumbsUpNum()
            updateThumbsUp()
        }
    }

    private fun CorrectSoundRecordDetailResult.bindClose() {
        binding.toolbar.endIcon.setOnClickListener { showMenu() }
    }

    private fun updateSelectedPhonetic() {
        val checkedChipId = binding.chipGroupPhonetics.checkedChipId
        // Copies the checked chip's already formatted text, slashes included.
        val phoneticChip = binding.chipGroupPhonetics.findViewById<Chip>(checkedChipId)
        binding.selectedSplitPhoneticText.text = phoneticChip.text
    }

    private fun updateThumbsUp() {
        val isThumbsUp = detailViewModel.isThumbsUp
        val likeCount = detailViewModel.thumbsUpNum
        binding.thumbsUpText.run {
            // Text and icon share one colour: themeColor when liked, mainTextColor otherwise.
            val textColor = if (isThumbsUp) {
                context.resolveThemeColor(R.attr.themeColor)
            } else {
                context.resolveThemeColor(R.attr.mainTextColor)
            }
            setTextColor(textColor)
            TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(textColor))
            // A count of 3 shows "3"; zero or less shows the thumbs-up label instead.
            text = if (likeCount > 0) likeCount.toString()
            else context.getString(R.string.label_thumbs_up)
        }
    }

    /**
     * Non-owners get only feedback; owners get permission settings, feedback, a divider and
     * delete.
     */
    private fun CorrectSoundRecordDetailResult.buildMenuItems() = buildList<MenuItem2> {
        if (!isMine) {
            add(
                MenuItem2.ActionItem(
                    title = R.string.label_problems_feedback,
                    icon = R.drawable.ic_feedback_16,
                    textColor = self.resolveThemeColor(R.attr.mainTextColor),
                    iconColor = self.resolveThemeColor(R.attr.mainIconColor)
                )
            )
        } else {
            add(
                MenuItem2.ActionItem(
                    title = R.string.label_permission_settings,
                    icon = R.drawable.ic_permissions_16,
                    textColor = self.resolveThemeColor(R.attr.mainTextColor),
                    iconColor = self.resolveThemeColor(R.attr.mainIconColor)
                )
            )
            add(
                MenuItem2.ActionItem(
                    title = R.string.label_problems_feedback,
                    icon = R.drawable.ic_feedback_16,
                    textColor = self.resolveThemeColor(R.attr.mainTextColor),
                    iconColor = self.resolveThemeColor(R.attr.mainIconColor)
                )
            )
            add(MenuItem2.DividerItem)
            add(
                MenuItem2.ActionItem(
                    title = R.string.label_delete_the_correct_record,
                    icon = R.drawable.ic_delete_16,
                    textColor = self.resolveThemeColor(R.attr.mainTextColor),
                    iconColor = self.resolveThemeColor(R.attr.mainIconColor)
                )
            )
        }
    }

    private fun CorrectSoundRecordDetailResult.showMenu() {
        val menuList = buildMenuItems()
        val popupWindow = MenuPopupFactory.createPopupWindow(this@CorrectDetailActivity, menuList) {
            // Items are told apart by their title string resource, so each title must stay unique
            // among the action items.
            when (it.title) {
                R.string.label_permission_settings -> {
                    showVisibilityDialog()
                }

                R.string.label_problems_feedback -> {
                    UrlActivity.start(
                        context = this@CorrectDetailActivity,
                        title = this@CorrectDetailActivity.getString(R.string.label_help_and_feedback),
                        url = UrlActivity.getFullUrl("/pages/help-center")
                    )
                }

                R.string.label_delete_the_correct_record -> {
                    // Deletion runs only from the dialog's right button, after the user confirms.
                    OperationDialog.Builder(this@CorrectDetailActivity)
                        .setTitle(R.string.label_delete_correct_record_title)
                        .setLeftButton(
                            content = R.string.label_cancel,
                            textColor = self.resolveThemeColor(R.attr.mainTextColor)
                        )
                        .setRightButton(
                            content = R.string.label_delete,
                            textColor = self.resolveThemeColor(R.attr.errorColor)
                        ) { detailViewModel.deleteRecord() }
                        .create()
                        .show()
                }
            }
        }
        val xMargin = self.resources.getDimensionPixelSize(R.dimen.spacing_16)
        // Right-aligns the popup with a margin: a 1080px toolbar, a 400px popup and a 48px margin
        // give an x offset of 632.
        val xOffset = binding.toolbar.root.width - popupWindow.width - xMargin
        popupWindow.showAsDropDown(binding.toolbar.root, xOffset, 0)
        popupWindow.dimBackground(this@CorrectDetailActivity)
    }

    private fun CorrectSoundRecordDetailResult.showVisibilityDialog() {
        // Kept in a field so the listener below can step back or dismiss the same pager.
        pagerFragment = ViewPagerFragment.create {
            // The fragment takes visibility, the inverse of isPrivate.
            VisibilityFragment.newInstance(!record.isPrivate).apply {
                setListener(object : VisibilityFragment.VisibilityListener {
                    override fun onVisibilityChanged(isVisible: Boolean) {
                        // Flips isPrivate on the loaded record in place, so the dialog opens from
                        // the new value next time, then sends that value and marks the screen
                        // updated.
                        record.isPrivate = !record.isPrivate
                        detailViewModel.updatePrivacy(record.isPrivate)
                        isUpdated = true
                        pagerFragment?.goToPreviousPageOrDismiss()
                    }

                    override fun onLockedActionBlocked() {
                        pagerFragment?.goToPreviousPageOrDismiss()
                    }

                    // Every visibility change is allowed here.
                    override fun canChangeVisibility(isVisible: Boolean) = true
                })
            }
        }
        pagerFragment?.show(supportFragmentManager, null)
    }
}
