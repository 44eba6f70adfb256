/*
 * Shows the pronunciation-correction panel for one vocabulary word inside a screen that shares two
 * activity-scoped view models with it. UploadCorrectViewModel supplies the word, the user's latest
 * scored recording and the upload events, and AllCorrectionsViewModel reloads the paged lists of
 * other people's corrections. onViewCreated wires the views, then the listeners, then the
 * observers, and the observers do most of the work by redrawing sections as the LiveData and flows
 * emit. A ViewPagerFragment dialog, held in pagerFragment, carries the record-and-release flow and
 * is shared by several observers, which dismiss it or step it back.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion.correct

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.CorrectionType
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.ColorSource
import com.prinebex.momolist.android.core.extension.Decorate
import com.prinebex.momolist.android.core.extension.decorateText
import com.prinebex.momolist.android.core.extension.boldText
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.AnimationHelper
import com.prinebex.momolist.android.core.utils.SoundPlayer
import com.prinebex.momolist.android.core.utils.sound.SoundPlayer as AudioPlayer
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.core.widget.ViewPagerFragment
import com.prinebex.momolist.android.core.widget.dialog.WebViewDialogFragment
import com.prinebex.momolist.android.databinding.FragmentCorrectBinding
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.all.AllCorrectionsFragment
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.all.AllCorrectionsViewModel
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.record.CorrectRecordFragment
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.record.CorrectReleaseFragment
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.record.ScoreDetailAdapter
import com.prinebex.momolist.android.feature.common.adapter.PagerAdapter
import com.prinebex.momolist.android.model.CorrectionsSortType
import com.prinebex.momolist.android.model.ResourceConstant
import com.prinebex.momolist.android.model.ScoreInfo
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CorrectFragment : Fragment() {
    /**
     * Inflated once on first access and kept for the fragment's lifetime, so onCreateView returns
     * the same root every time it is called.
     */
    private val binding: FragmentCorrectBinding by lazy {
        FragmentCorrectBinding.inflate(layoutInflater)
    }

    private val uploadViewModel by activityViewModels<UploadCorrectViewModel>()
    private val allCorrectionsViewModel by activityViewModels<AllCorrectionsViewModel>()

    private val pagerAdapter by lazy { PagerAdapter(this) }
    private val scoreDetailAdapter by lazy { ScoreDetailAdapter() }

    /**
     * Defaults to true when the fragment was built without arguments or without this key.
     */
    private val showCorrectContainer by lazy { arguments?.getBoolean(KEY_SHOW_CORRECT_CONTAINER) ?: true }

    /**
     * Public so other code can launch activities through it; results are routed to the private
     * onActivityResult below.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onActivityResult
    )

    /**
     * The order of this list sets the order of the correction-list pages and tabs, and
     * resetTabHeight maps a type to its page index through it.
     */
    val sortTypes by lazy {
        listOf(
            CorrectionType.ALL to getString(R.string.label_all),
            CorrectionType.PRIVATE to getString(R.string.label_mine),
            CorrectionType.THUMBS_UP to getString(R.string.label_liked)
        )
    }

    // 用于持有对 PagerFragment 的引用
    var pagerFragment: ViewPagerFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        observeViewModel()
    }

    /**
     * Restores the saved sort choice before setupListeners installs the radio group listener, so
     * checking the stored button here does not trigger a refresh of the correction lists.
     */
    private fun setupViews() {
        binding.correctContainer.isVisible = showCorrectContainer
        binding.rvScoreDetail.adapter = scoreDetailAdapter

        // A null stored sort type falls back to Time.
        when (AppConfigProvider.appConfig.correctionsSortType ?: CorrectionsSortType.Time) {
            CorrectionsSortType.Time -> binding.rbTime.isChecked = true
            CorrectionsSortType.Like -> binding.rbLike.isChecked = true
            CorrectionsSortType.Score -> binding.rbScore.isChecked = true
        }

        // 设置ViewPager2
        binding.viewPagerCorrections.apply {
            adapter = pagerAdapter
            // Swiping is off, so pages change only when a tab is selected.
            isUserInputEnabled = false
        }

        // 设置TabLayout与ViewPager2的关联
        TabLayoutMediator(
            binding.tabLayoutType,
            binding.viewPagerCorrections
        ) { tab, position ->
            tab.text = pagerAdapter.getNameAt(position)
        }.attach()
    }

    private fun setupListeners() {
        binding.rgOrder.setOnCheckedChangeListener { _, checkedId -> onSortChanged(checkedId) }

        binding.tabLayoutType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Swaps in the boldText form of the title; onTabUnselected turns it back into a
                // plain String, which drops the styling again.
                tab?.run { text = text.toString().boldText() }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.run { text = text.toString() }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        binding.btCorrectSound.setOnClickListener {
            uploadViewModel.checkUploadPermission()
        }
    }

    /**
     * Any unknown button id falls back to Time. The choice is saved to the app config before
     * refreshAllTypes, so the refreshed lists can read the new order.
     */
    private fun onSortChanged(checkedId: Int) {
        val sortType = when (checkedId) {
            R.id.rb_time -> CorrectionsSortType.Time
            R.id.rb_like -> CorrectionsSortType.Like
            R.id.rb_score -> CorrectionsSortType.Score
            else -> CorrectionsSortType.Time
        }
        AppConfigProvider.appConfig.correctionsSortType = sortType
        allCorrectionsViewModel.refreshAllTypes()
    }

    private fun observeViewModel() {
        // repeatOnLifecycle stops collecting when the view drops below STARTED and starts a fresh
        // collection when it is started again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uploadViewModel.loadStatusState.collect { loadStatus ->
                    if (loadStatus is LoadStatus.Success) {
                        // After a successful upload the dialog closes, a reward sound is loaded
                        // from the app assets, and both the user's record and every correction
                        // list are reloaded.
                        pagerFragment?.dismiss()
                        val afd = BaseApplication.application.assets.openFd(ResourceConstant.getRewardAudioPath())
                        SoundPlayer.load(afd)
                        uploadViewModel.loadRecord()
                        allCorrectionsViewModel.refreshAllTypes()
                    }
                }
            }
        }

        uploadViewModel.retryEvent.observe(viewLifecycleOwner) {
            pagerFragment?.goToPreviousPageOrDismiss()
        }

        uploadViewModel.correctSoundStatusLiveData.observe(viewLifecycleOwner) { status ->
            if (status is LoadStatus.Success) {
                // Polls every 100 ms until submitted turns false, then pushes the release page
                // into the dialog. This runs in the fragment's own lifecycleScope rather than the
                // view's.
                lifecycleScope.launch {
                    while (uploadViewModel.submitted) {
                        delay(100)
                    }
                    pagerFragment?.showFragment(CorrectReleaseFragment().apply {
                        setOnCloseClickListener { pagerFragment?.dismiss() }
                    }, true) {
                        val score = status.data.record.scoreInfo.score
                        // Compares the raw score, not a truncated one, so a score of 79.9 picks
                        // the below-80 sound.
                        val path = if (score >= 80) ResourceConstant.getMore80AudioPath() else ResourceConstant.getLess80AudioPath()
                        context?.assets?.openFd(path)?.let { afd ->
                            SoundPlayer.load(afd)
                        }
                    }
                }
            }
        }

        uploadViewModel.vocabularyLiveData.observe(viewLifecycleOwner) { vocabulary ->
            updateRecordSection(vocabulary)
            updateCorrectButton(vocabulary)
            bindVocabulary(vocabulary)
        }

        // Either redraws the whole score section from the record, or with no record resets it to
        // the plain word and the correction button.
        uploadViewModel.recordLiveData.observe(viewLifecycleOwner) { record ->
            if (record == null) {
                /**
                 * Re-setting the text as a plain String removes the per-letter colours applied by
                 * showSpellText.
                 */
                binding.tvSpelling.run { text = text.toString() }
                binding.scoreDetailContainer.isVisible = false
                binding.correctContainer.isVisible = showCorrectContainer
                return@observe
            }
            binding.scoreDetailContainer.isVisible = true
            binding.correctContainer.isVisible = false
            val scoreInfo = record.scoreInfo
            showSpellText(scoreInfo)
            showScoreValue(scoreInfo, id = record.id)
            showPhoneticText(scoreInfo)
            showIpaChipRow(scoreInfo)
            bindPlayClick(scoreInfo)
            binding.tvReleasedTime.text = formatReleaseTime(record.releaseTime)
            showSplitChips(scoreInfo)
            bindCancelClick()
            showThumbsUpNames(record.thumbsUpName, record.thumbsUpNum)
        }

        // Ignored while the dialog is already showing, so repeated events do not stack dialogs.
        // Otherwise it clears the previous recording path and builds a new dialog whose first page
        // records the current vocabulary id.
        uploadViewModel.privateUpdateEvents.observe(viewLifecycleOwner) {
            if (pagerFragment?.isVisible == true) {
                return@observe
            }
            uploadViewModel.clearRecordingPath()
            pagerFragment = ViewPagerFragment.create {
                CorrectRecordFragment.newInstance(uploadViewModel.vocId).apply {
                    setOnCloseClickListener {
                        pagerFragment?.goToPreviousPageOrDismiss()
                    }
                }
            }.apply {
                // 为这个弹窗设置返回拦截回调！
                this.backInterceptor = {
                    // 调用 pagerFragment 的方法：尝试返回上一页或关闭。
                    pagerFragment?.goToPreviousPageOrDismiss()
                    // 返回 true，表示我们已经处理了返回事件。
                    true
                }
            }
            pagerFragment?.show(childFragmentManager, null)
        }

        uploadViewModel.regularUpdateEvents.observe(viewLifecycleOwner) {
            val url = UrlActivity.getFullUrl("/pages/equipments/equip/纠音大师?open_mode=2")
            WebViewDialogFragment.newInstance(url)
                .show(childFragmentManager, null)
        }
    }

    /**
     * The checked chip's position among the group's children is used as an index into
     * pronounceIpa. This works because showIpaChipRow adds one chip per pronounceIpa entry, in the
     * same order.
     */
    private fun bindPlayClick(scoreInfo: ScoreInfo) {
        binding.cvPlaySplitPhoneticAudio.setOnClickListener {
            AudioPlayer.release()
            val checkedChipId = binding.chipGroupPhonetics.checkedChipId
            val checkedChip = binding.chipGroupPhonetics.findViewById<Chip>(checkedChipId)
            val position = binding.chipGroupPhonetics.children.indexOf(checkedChip)
            val phoneticDetail = scoreInfo.wordDetail.first().pronounceIpa[position]
            PhoneticVideoFragment.newInstance(
                phoneticDetail.videoUrl,
                phoneticDetail.audioUrl,
                phoneticDetail.suggestion
            ).show(childFragmentManager, null)
        }
    }

    private fun bindCancelClick() {
        binding.tvReread.setOnClickListener {
            uploadViewModel.checkUploadPermission()
        }
    }

    /**
     * The spelling is set before the context check, so it still updates when the fragment has no
     * context.
     */
    fun bindVocabulary(vocabulary: Vocabulary) {
        binding.tvSpelling.text = vocabulary.spelling
        val context = context ?: return
        binding.tvUsPhonetic.text = vocabulary.getPhoneticSlash(context, vocabulary.phoneticUs)
        binding.tvUkPhonetic.text = vocabulary.getPhoneticSlash(context, vocabulary.phoneticUk)
        binding.llUsPhonetic.setOnClickListener {
            // onStart runs the speaker animation, onPause shows a spinning loading icon, and
            // onRelease stops the animation on its first frame.
            uploadViewModel.playUsPronunciation(object : SoundPlayListener {
                override fun onStart() = playAnimation(binding.ivUsPhonetic, true)
                override fun onPause() {
                    showLoading(binding.ivUsPhonetic)
                }

                override fun onRelease() = playAnimation(binding.ivUsPhonetic, false)
            })
        }

        binding.llUkPhonetic.setOnClickListener {
            uploadViewModel.playUkPronunciation(object : SoundPlayListener {
                override fun onStart() = playAnimation(binding.ivUkPhonetic, true)
                override fun onPause() {
                    showLoading(binding.ivUkPhonetic)
                }

                override fun onRelease() = playAnimation(binding.ivUkPhonetic, false)
            })
        }
    }

    /**
     * Does nothing when the fragment has no context.
     */
    private fun showLoading(image: ImageView) {
        val drawable = context?.getDrawableCompat(R.drawable.ic_loading_16) ?: return
        image.setImageDrawable(drawable)
        image.startAnimation(AnimationHelper.loadingAnimation())
    }

    private fun playAnimation(image: ImageView, isPlaying: Boolean) {
        // Clears any loading rotation started by showLoading before the frame animation is
        // applied.
        image.clearAnimation()
        val playingDrawable =
            context?.getDrawableCompat(R.drawable.sound_animation_16) as? AnimationDrawable ?: return
        image.setImageDrawable(playingDrawable)

        if (isPlaying) {
            playingDrawable.start()
        } else {
            playingDrawable.stop()
            // Resetting to frame 0 leaves the idle icon showing, not whichever frame was current
            // when playback stopped.
            playingDrawable.selectDrawable(0)
        }
    }

    // 与 playAnimation 相同，但使用图标自身的 context 并按播放状态着色
    private fun playTintedAnimation(image: ImageView, isPlaying: Boolean) {
        image.clearAnimation()
        val playingDrawable =
            image.context?.getDrawableCompat(R.drawable.sound_animation_16) as? AnimationDrawable ?: return
        image.setImageDrawable(playingDrawable)

        if (isPlaying) {
            playingDrawable.start()
        } else {
            playingDrawable.stop()
            playingDrawable.selectDrawable(0)
        }
        // Uses the themeColor attribute while playing and mainIconColor when stopped.
        image.imageTintList = ColorStateList.valueOf(
            image.context.resolveThemeColor(if (isPlaying) R.attr.themeColor else R.attr.mainIconColor)
        )
    }

    /**
     * Copies the checked chip's label into the selected-phonetic text view.
     */
    private fun updatePhoneticText() {
        val checkedChipId = binding.chipGroupPhonetics.checkedChipId
        val checkedChip = binding.chipGroupPhonetics.findViewById<Chip>(checkedChipId)
        binding.tvSelectedSplitPhonetic.text = checkedChip.text
    }

    /**
     * Each spelling segment carries its own colour string. The segments are joined into the
     * displayed word, and decorateText colours each part. Color.parseColor throws
     * IllegalArgumentException for a colour string it cannot parse.
     */
    private fun showSpellText(scoreInfo: ScoreInfo) {
        val spellDetail = scoreInfo.wordDetail.first().spellDetail
        val decorateList = spellDetail.map {
            val color = Color.parseColor(it.color)
            Decorate(it.spell, false, false, ColorSource.IntColor(color))
        }
        binding.tvSpelling.text = spellDetail.joinToString("") { it.spell }.decorateText(decorateList)
    }

    private fun showPhoneticText(scoreInfo: ScoreInfo) {
        val phoneticDetail = scoreInfo.wordDetail.first().detail
        val split = phoneticDetail.split
        val decorateList = split.map {
            val color = Color.parseColor(it.color)
            Decorate(it.phonetic, false, false, ColorSource.IntColor(color))
        }
        // The joined phonemes are wrapped by the slash format string first, and then each phoneme
        // is coloured within that result.
        binding.tvScoredPhonetic.text = context?.getString(
            R.string.format_phonetic_slash,
            split.joinToString("") { it.phonetic }
        )?.decorateText(decorateList)
        binding.myPhoneticPronunciationContainer.setOnClickListener {
            // Plays scoreInfo.input, the audio that was scored, and shows its progress on the
            // recording icon with a tint.
            uploadViewModel.playAudio(
                scoreInfo.input,
                object : SoundPlayListener {
                    override fun onStart() {
                        playTintedAnimation(binding.ivPhoneticRecording, true)
                    }

                    override fun onPause() {
                        showLoading(binding.ivPhoneticRecording)
                    }

                    override fun onRelease() {
                        playTintedAnimation(binding.ivPhoneticRecording, false)
                    }
                }
            )
        }
    }

    private fun showIpaChipRow(scoreInfo: ScoreInfo) {
        val wordDetail = scoreInfo.wordDetail.first()
        val split = wordDetail.detail.split
        // Finds the index of the lowest-scoring phoneme, which is checked after the chips are
        // built. minBy throws NoSuchElementException if split is empty.
        val minScoreSplitIndex = split.withIndex().minBy { it.value.score }.index
        // Clears the chips from any earlier record, so chip positions match pronounceIpa indexes
        // again.
        binding.chipGroupPhonetics.removeAllViews()

        wordDetail.pronounceIpa.forEach { ipa ->
            val chip = layoutInflater.inflate(
                R.layout.chip_phonetic,
                binding.chipGroupPhonetics,
                false
            ) as Chip

            chip.run {
                id = View.generateViewId()
                text = context.getString(R.string.format_phonetic_slash, ipa.pronounce)

                // A checked chip gets the thicker spacing_1 stroke and an unchecked chip gets
                // spacing_05.
                setOnCheckedChangeListener { _, _ ->
                    this@CorrectFragment.context?.resources?.run {
                        chipStrokeWidth = getDimension(
                            if (isChecked) R.dimen.spacing_1
                            else R.dimen.spacing_05
                        )
                    }
                }

                setOnClickListener {
                    val parentWidth = binding.horizontalScrollViewPhonetics.width
                    // Centres the chip in the scroll view. For example, with a chip at left 300
                    // and width 80 inside a 400-wide parent: 300 + 40 - 200 = 140.
                    val targetScrollX = left + width / 2 - parentWidth / 2
                    binding.horizontalScrollViewPhonetics.smoothScrollTo(targetScrollX, 0)
                    uploadViewModel.playAudio(
                        ipa.audioUrl,
                        object : SoundPlayListener {
                            override fun onStart() {
                                // The label updates only once the pronunciation audio starts, not
                                // at the moment of the click.
                                updatePhoneticText()
                            }
                        }
                    )
                }

                // The chip is inflated with attachToRoot false and added here, so it takes the
                // ChipGroup's layout params.
                binding.chipGroupPhonetics.addView(chip)
            }
        }

        // Checking a chip requires all chips to be added first; the new check then fires that
        // chip's stroke listener.
        binding.chipGroupPhonetics.check(binding.chipGroupPhonetics.getChildAt(minScoreSplitIndex).id)
        updatePhoneticText()
    }

    private fun showSplitChips(scoreInfo: ScoreInfo) {
        val wordDetail = scoreInfo.wordDetail.first()
        val split = wordDetail.detail.split
        // One row per scored phoneme, in the same split list that the phonetic text is coloured
        // from.
        scoreDetailAdapter.submitList(split)
    }

    private fun showScoreValue(scoreInfo: ScoreInfo, id: String) {
        // toInt truncates, so 59.9 shows as 59 and takes the below-60 colour, while 80.0 takes the
        // above-80 colour.
        val score = scoreInfo.score.toInt()

        binding.tvTotalScore.run {
            text = score.toString()
            setTextColor(
                context.getColor(
                    when {
                        score < 60 -> R.color.color_correct_score_below_60
                        score < 80 -> R.color.color_correct_score_below_80
                        else -> R.color.color_correct_score_above_80
                    }
                )
            )
        }

        // Opens the score report page for this record's id.
        binding.totalScoreContainer.setOnClickListener {
            UrlActivity.start(
                requireActivity(),
                "",
                UrlActivity.getCorrectSoundReportUrl(id)
            )
        }
    }

    private fun formatReleaseTime(date: Date): String {
        // Creates a new formatter on every call, using the default locale and time zone, with a
        // pattern that gives year, month, day, hours and minutes.
        val formatter = SimpleDateFormat("yyyy年MM月dd日 HH:mm")
        return formatter.format(date)
    }

    private fun showThumbsUpNames(thumbsUpNames: List<String>, thumbsUpNum: Int) {
        val hasThumbsUpName = thumbsUpNames.isNotEmpty()
        // The whole interaction row is hidden when nobody has given a thumbs-up.
        binding.interactionView.root.isVisible = hasThumbsUpName

        if (hasThumbsUpName) {
            binding.interactionView.run {
                thumbsUpNamesText.text = thumbsUpNames.joinToString("，")

                // The count text is added only when there is more than one; for example, 3 fills
                // format_user_count with "3", while 0 or 1 leaves the count empty.
                val extra = if (thumbsUpNum <= 1) null else context?.getString(
                    R.string.format_user_count,
                    thumbsUpNum.toString()
                )
                thumbsUpCountText.text = extra
            }
        }
    }

    /**
     * A spelling with any character outside a-z, A-Z and 0-9 disables the button and shows the
     * not-supported text.
     */
    private fun updateCorrectButton(vocabulary: Vocabulary) {
        val spellingSupported = isSpellingSupported(vocabulary)
        binding.btCorrectSound.isEnabled = spellingSupported
        binding.btCorrectSound.text = if (spellingSupported) getString(R.string.label_start_correcting_the_sound)
        else getString(R.string.label_not_support_correction_tips)
    }

    /**
     * For a supported word, the pager is refilled with new list fragments, one per sortTypes
     * entry, on every vocabulary emission.
     */
    private fun updateRecordSection(vocabulary: Vocabulary) {
        val supported = isSpellingSupported(vocabulary)
        binding.correctionsRecordTitle.isVisible = supported
        binding.viewPagerCorrections.isVisible = supported
        if (!supported) return

        // 更新ViewPager2的Fragment
        val fragments = sortTypes.map { (type, title) ->
            AllCorrectionsFragment.newInstance(type) to title
        }
        pagerAdapter.replaceItems(fragments)
    }

    /**
     * For example, "ice cream" (space) and "don't" (apostrophe) count as unsupported, while
     * "abc123" is supported.
     */
    private fun isSpellingSupported(vocabulary: Vocabulary): Boolean {
        return !containsNonAlphanumeric(vocabulary.spelling)
    }

    fun containsNonAlphanumeric(input: String): Boolean {
        return Regex("[^a-zA-Z0-9]").containsMatchIn(input)
    }

    /**
     * Sets both the chosen page's view and the pager to WRAP_CONTENT so the pager can fit that
     * page's height. It returns early if that page's view has not been created yet.
     */
    fun resetTabHeight(selectedType: CorrectionType) {
        val index = sortTypes.indexOfFirst { it.first == selectedType }
        val view = pagerAdapter.getFragments()[index].view ?: return
        view.layoutParams = view.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.viewPagerCorrections.layoutParams =
            binding.viewPagerCorrections.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
    }

    /**
     * Both extras default to false when the result carries no data. Results other than RESULT_OK
     * are ignored. When both flags are set, the reload happens first and the upload permission
     * check runs second.
     */
    private fun onActivityResult(result: ActivityResult) {
        val isUpdate = result.data?.getBooleanExtra("is_update", false) ?: false
        val toCorrect = result.data?.getBooleanExtra("to_correct", false) ?: false
        if (result.resultCode != Activity.RESULT_OK) return
        if (isUpdate) {
            uploadViewModel.loadRecord()
            allCorrectionsViewModel.refreshAllTypes()
        }
        if (toCorrect) {
            uploadViewModel.checkUploadPermission()
        }
    }

    companion object {
        private const val KEY_SHOW_CORRECT_CONTAINER = "KEY_SHOW_CORRECT_CONTAINER"
        /**
         * Stores the flag in the arguments, which the showCorrectContainer property reads when it
         * is first accessed.
         */
        fun newInstance(
            showCorrectContainer: Boolean = true
        ) = CorrectFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_SHOW_CORRECT_CONTAINER, showCorrectContainer)
            }
        }
    }
}
