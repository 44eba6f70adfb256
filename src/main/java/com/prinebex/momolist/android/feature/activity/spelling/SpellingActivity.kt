/*
 * Runs a spelling screen where words are shown one per page in a ViewPager2, and the user types,
 * submits and hears each word. The view model's stateLive carries the current page index and a
 * NotifyType; the observer turns that into a matching adapter update and a pager move. The
 * one-shot flags addDoneFlag and finishedFlag refresh the icons, counters and completion card, and
 * are reset to null after handling. User swipes, next/submit taps and removed items each update
 * the page index and the view model's uiState, which decides whether the check button means "next"
 * or "submit".
 */
package com.prinebex.momolist.android.feature.activity.spelling

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.viewpager2.widget.ViewPager2
import app.ui.ext.ViewPagerHelper
import app.ui.ext.tintBackground
import com.blankj.utilcode.util.KeyboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider.appConfig
import com.prinebex.momolist.android.core.extension.colorText
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.vocabularyColor
import com.prinebex.momolist.android.core.extension.view.runAfterLayout
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.databinding.ActivitySpellingBinding
import com.prinebex.momolist.android.feature.activity.spelling.adapter.SpellingAdapter
import com.prinebex.momolist.android.feature.activity.spelling.fragment.SpellSettingFragment
import com.prinebex.momolist.android.feature.activity.spelling.fragment.WrongBookFragment
import com.prinebex.momolist.android.model.SourceType
import com.prinebex.momolist.android.feature.activity.spelling.bean.NotifyType
import com.prinebex.momolist.android.feature.activity.spelling.bean.SpellingMode
import com.prinebex.momolist.android.feature.activity.spelling.bean.SpellingProgress

/**
 * The activity must be launched with a SourceType extra under "KEY_SOURCE_TYPE", because the view
 * model factory reads it with a non-null assertion; start() in the companion supplies it.
 */
class SpellingActivity : BaseVBActivity<ActivitySpellingBinding>() {

    private var settingFragment: SpellSettingFragment? = null
    private var pendingSpellNext = false
    /**
     * The binding is created lazily and createBinding() hands back this same instance, so the
     * handler, listeners and observers all touch the views the base class inflated.
     */
    private val binding by lazy { ActivitySpellingBinding.inflate(layoutInflater) }
    private val viewModel: SpellingViewModel by viewModels {
        BaseViewModelFactory(
            application,
            IntentCompat.getParcelableExtra(intent, "KEY_SOURCE_TYPE", SourceType::class.java)!!
        )
    }
    private val adapter by lazy { SpellingAdapter(this, viewModel) }
    private val fadeInAnimation by lazy { AnimationUtils.loadAnimation(this, R.anim.fly_in_fade_anime) }
    /**
     * Back presses, and the on-screen back button that calls this directly, close any open
     * keyboard and finish with RESULT_CANCELED.
     */
    private val onBackPress = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (KeyboardUtils.isSoftInputVisible(this@SpellingActivity)) {
                KeyboardUtils.hideSoftInput(this@SpellingActivity)
            }
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Message code 0 hides the phonetic text; posted runnables such as the delayed fade in
     * playWordAndShowPhonetic also run here, so removeCallbacksAndMessages(null) cancels both.
     */
    @SuppressLint("HandlerLeak")
    private var phoneticHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                binding.tvPhonetic.visibility = View.GONE
            }
        }
    }

    override fun createBinding(): ActivitySpellingBinding = binding

    override fun getViewModelList(): ArrayList<SpellingViewModel> = arrayListOf(viewModel)

    /**
     * Callbacks and observers are registered before the pager is built, so the first stateLive
     * value can fill the adapter as soon as it is attached.
     */
    override fun initView() {
        onBackPressedDispatcher.addCallback(this, onBackPress)
        observeViewModel()
        setupViewPager()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener { onBackPress.handleOnBackPressed() }
        binding.ivAddToFamiliar.setOnClickListener { viewModel.markAsFamiliar() }
        binding.addToUnfamiliarIcon.setOnClickListener { viewModel.toggleUnfamiliar() }
        binding.moreSettingIcon.setOnClickListener {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            settingFragment = SpellSettingFragment()
            settingFragment?.show(supportFragmentManager, null)
        }
        binding.clicksText.setOnClickListener { viewModel.reloadCurrentVoc() }
        binding.subButton.setOnClickListener { viewModel.refreshCurrentVoc() }
        binding.speakerLayout.setOnClickListener { playWordAndShowPhonetic() }
        binding.checkIcon.setOnClickListener { handleNextOrSubmit() }
        // With no source words left, the card triggers a sync and backup; otherwise it syncs click
        // counts and opens the wrong-answer book, closing the keyboard so the dialog is not
        // covered.
        binding.operationCard.setOnClickListener {
            if (viewModel.sourceVocsData.value.isNullOrEmpty()) {
                viewModel.syncAndBackUp()
            } else {
                viewModel.syncClicks()
                WrongBookFragment().show(supportFragmentManager, null)
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this)
                }
            }
        }
    }

    private fun observeViewModel() {
        // finishedFlag and addDoneFlag are reset to null after handling, so a redelivered LiveData
        // value, for example after a configuration change, does not run the same action twice.
        viewModel.finishedFlag.observe(this) {
            if (it != null) {
                binding.cvStudy.visibility = View.GONE
                viewModel.finishedFlag.value = null
            }
        }

        viewModel.addDoneFlag.observe(this) {
            if (it == null) return@observe
            // Only IdleState checks whether the set is finished and shows the completion card;
            // CorrectState refreshes the icons and counters, and SpellingModeDone only refreshes
            // the counters.
            when (viewModel.uiState) {
                SpellingMode.IdleState -> {
                    showCompletion()
                    updateFamiliarIcons()
                    updateStatusUi()
                }
                SpellingMode.CorrectState -> {
                    updateFamiliarIcons()
                    updateStatusUi()
                }
                SpellingMode.SpellingModeDone -> {
                    updateStatusUi()
                }
            }
            viewModel.addDoneFlag.value = null
        }

        // autoPlay is cleared on the emitted object after playing, so a later emission of the same
        // object does not pronounce the word again.
        viewModel.stateLive.observe(this) {
            if (it.autoPlay) {
                playWordAndShowPhonetic()
                it.autoPlay = false
            }
            updateFamiliarIcons()
            updateStatusUi()
            updateIndicator()
            notifyAdapter(it)
        }
        viewModel.backUpResultLive.observe(this) {
            // The Pair's first value signals that the backup finished and the second picks the
            // result code, RESULT_FIRST_USER when true and RESULT_CANCELED otherwise.
            if (it?.first == true) {
                setResult(if (it.second) RESULT_FIRST_USER else RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun setupViewPager() {
        // KeyboardUtils.toggleSoftInput switches the keyboard's current state, opening it when it
        // is hidden so the first page can be typed into straight away.
        KeyboardUtils.toggleSoftInput()
        binding.vp2Spelling.apply {
            val pagerRecyclerView = ViewPagerHelper.getRecyclerView(this)
            (pagerRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            pagerRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            adapter = this@SpellingActivity.adapter
            setupAdapter()
            registerOnPageChangeCallback(PageChangeCallBack())
        }
    }

    private fun setupAdapter() {
        // The adapter gets the settings fragment reference held at this moment, whatever the
        // settings button has created so far.
        adapter.spellSettingFragment = settingFragment
        adapter.listener = object : SpellingAdapter.OnSpellingListener {
            // onNext advances only when the auto-next setting is on, the pager is not on the last
            // displayed word and the word is already passed (IdleState); runOnUiThread lets the
            // adapter call it from any thread.
            override fun onNext() {
                runOnUiThread {
                    if (appConfig.nextWordAfterSpellRight && !viewModel.isAtEndOfDisplay()) {
                        if (viewModel.uiState == SpellingMode.IdleState) {
                            goToNextPage()
                        }
                    }
                }
            }

            override fun onSubmit() {
                // On the last displayed word in IdleState there is no next page, so submit replays
                // the pronunciation instead.
                if (viewModel.isAtEndOfDisplay() && viewModel.uiState == SpellingMode.IdleState) {
                    playWordAndShowPhonetic()
                } else {
                    handleNextOrSubmit()
                }
            }
        }
    }

    /**
     * In IdleState the button moves to the next page; in CorrectState it submits the typed answer
     * through the bound view holder.
     */
    private fun handleNextOrSubmit() {
        if (viewModel.uiState == SpellingMode.IdleState) {
            goToNextPage()
        } else if (viewModel.uiState == SpellingMode.CorrectState) {
            val adapterPosition = viewModel.stateLive.value?.page?.index ?: return
            val viewHolder = ViewPagerHelper.getRecyclerView(binding.vp2Spelling).findViewHolderForAdapterPosition(adapterPosition)
            val spellingViewHolder = viewHolder as? SpellingAdapter.SpellingViewHolder
            if (spellingViewHolder != null) {
                spellingViewHolder.submitAnswer()
                return
            }
            // When the current page has no bound view holder, the adapter is flagged to check the
            // answer again and the item is rebound, so the check runs when the page binds.
            adapter.recheckPending = true
            adapter.notifyItemChanged(adapterPosition)
        } else if (viewModel.uiState == SpellingMode.SpellingModeDone) {
        }
    }

    private fun goToNextPage() {
        val stateLiveValue = viewModel.stateLive.value ?: return
        val currViewModel = stateLiveValue.page ?: return
        // The page index stops at the last word: with 5 words, index 3 moves to 4, and index 4
        // returns here because 4 + 1 >= 5.
        if (currViewModel.index + 1 >= currViewModel.vocs.size) {
            return
        }
        // The new page starts in CorrectState (waiting for input), and autoPlay follows the
        // prBeforeSpell setting so the next word can be pronounced before spelling.
        viewModel.uiState = SpellingMode.CorrectState
        viewModel.stateLive.value = viewModel.stateLive.value?.apply {
            this.page.let {
                it.index = it.index + 1
                it.notify = NotifyType.NotifyTypeChanged(it.index)
                this.page = it
                this.autoPlay = appConfig.prBeforeSpell
            }
        }
        // This is a programmatic scroll, so isScrolling in PageChangeCallBack stays false and
        // onPageSelected does not write the state a second time.
        binding.vp2Spelling.setCurrentItem(viewModel.stateLive.value!!.page.index, true)
    }

    private fun showCompletion() {
        // The reviewing flag is set at the end, so the card appears at most once per review pass,
        // and only after the current set is complete.
        if (viewModel.reviewing) {
            return
        }
        if (!viewModel.isCurrentSetComplete()) {
            return
        }

        binding.studyCardHintText.text = getString(
            if (viewModel.sourceVocsData.value.isNullOrEmpty()) {
                R.string.label_all_spelled_correctly
            } else {
                R.string.label_all_spelled_done
            }
        )
        binding.cvStudy.let {
            it.visibility = View.VISIBLE
            it.animation = fadeInAnimation
            // The card fades in and hides itself 2000 ms later.
            it.postDelayed({ hideView(it) }, 2000)
        }
        viewModel.reviewing = true
    }

    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    private fun playWordAndShowPhonetic() {
        viewModel.pronounceCurrentVoc(object : SoundPlayListener {
            // onStart cancels any pending hide from an earlier playback, so a replay does not fade
            // the phonetic out halfway through, and it highlights the speaker icon.
            override fun onStart() {
                runOnUiThread {
                    phoneticHandler?.removeCallbacksAndMessages(null)
                    binding.speakerIcon.setImageDrawable(
                        getDrawableCompat(R.drawable.ic_hint_highlight)
                    )
                }
            }

            override fun onComplete() {
                runOnUiThread {
                    // After playback the phonetic stays visible for 1000 ms, then fades to alpha 0
                    // and is set to GONE at the end of the animation.
                    phoneticHandler?.postDelayed({
                        binding.tvPhonetic.animate().alpha(0F).withEndAction {
                            binding.tvPhonetic.visibility = View.GONE
                        }
                    }, 1000)
                    binding.speakerIcon.setImageDrawable(
                        getDrawableCompat(R.drawable.ic_hint)
                    )
                }
            }

            // On error the phonetic fades out at once and the icon is reset; returning true is
            // this listener's answer to the player.
            override fun onError(t: Throwable): Boolean {
                runOnUiThread {
                    binding.tvPhonetic.animate().alpha(0F).withEndAction {
                        binding.tvPhonetic.visibility = View.GONE
                    }
                    binding.speakerIcon.setImageDrawable(
                        getDrawableCompat(R.drawable.ic_hint)
                    )
                }
                return true
            }
        })

        // The phonetic is shown only when not blank; a blank value leaves the view as it is, while
        // pronunciation still starts.
        val typePhonetic = viewModel.currentVoc.getTypePhonetic(self)
        if (typePhonetic.isBlank()) {
            return
        }
        binding.tvPhonetic.text = typePhonetic
        binding.tvPhonetic.visibility = View.VISIBLE
        // Alpha is restored because an earlier fade leaves the view at 0, so making it VISIBLE
        // alone would still show nothing.
        if (binding.tvPhonetic.alpha != 1F) {
            binding.tvPhonetic.animate().alpha(1F)
        }
    }

    private fun updateStatusUi() {
        // The click counter shows white text once the word has been clicked at least once, and the
        // theme's main text colour at zero, over a background tinted from the word's vocabulary
        // colour.
        binding.clicksText.apply {
            text = viewModel.currentVoc.clicks.toString()
            tintBackground(viewModel.currentVoc.vocabularyColor(context))
            setTextColor(
                if (viewModel.currentVoc.clicks > 0) {
                    context.getColor(android.R.color.white)
                } else {
                    context.resolveThemeColor(R.attr.mainTextColor)
                }
            )
        }
        // A finished set swaps the check button for the operation card, which offers either
        // "finish study" (no source words left) or "view wrong questions"; INVISIBLE keeps the
        // button's layout space.
        if (viewModel.isCurrentSetComplete()) {
            binding.checkIcon.visibility = View.INVISIBLE
            binding.operationCard.visibility = View.VISIBLE
            binding.operationText.text = if (viewModel.sourceVocsData.value.isNullOrEmpty()) {
                getString(R.string.label_finish_study)
            } else {
                getString(R.string.label_view_wrong_questions)
            }
            return
        }
        binding.checkIcon.apply {
            visibility = View.VISIBLE
            val uiState = viewModel.uiState
            if (uiState == SpellingMode.IdleState) {
                setImageDrawable(getDrawableCompat(R.drawable.selector_next))
            } else if (uiState == SpellingMode.SpellingModeDone || uiState == SpellingMode.CorrectState) {
                setImageDrawable(getDrawableCompat(R.drawable.ic_done))
            }
            // The button is disabled only when the word is passed and it is the last displayed
            // one, since "next" would have nowhere to go.
            isEnabled = !(uiState == SpellingMode.IdleState && viewModel.isAtEndOfDisplay())
        }
        binding.operationCard.visibility = View.INVISIBLE
    }

    private fun updateFamiliarIcons() {
        val vocabulary = viewModel.currentVoc
        val isFamiliar = vocabulary.isKnown
        val isUnfamiliar = vocabulary.isUnfamiliar
        // A word marked familiar hides both buttons; otherwise the unfamiliar icon shows filled or
        // empty to reflect its current mark.
        binding.ivAddToFamiliar.visibility = if (isFamiliar) View.GONE else View.VISIBLE
        binding.addToUnfamiliarIcon.apply {
            if (isFamiliar) {
                visibility = View.GONE
            } else {
                setImageDrawable(
                    context.getDrawableCompat(
                        if (isUnfamiliar) {
                            R.drawable.ic_collect_fill_main_icon
                        } else {
                            R.drawable.ic_collect_empty_main_icon
                        }
                    )
                )
            }
        }
    }

    private fun updateIndicator() {
        // The title shows a 1-based position over the total, for example index 0 of 12 words gives
        // "1/12", with the two parts in different theme colours.
        binding.titleText.text = createCountText(viewModel.stateLive.value!!.page.index + 1)
            .append(createTotalText(viewModel.displayVocsData.value?.size ?: 0))
    }

    private fun createCountText(size: Int): SpannableStringBuilder {
        return size.toString().colorText(resolveThemeColor(R.attr.mainTextColor))
    }

    private fun createTotalText(size: Int): SpannableStringBuilder {
        return "/$size".colorText(resolveThemeColor(R.attr.secondTextColor))
    }

    private fun notifyAdapter(uiState: SpellingProgress) {
        val viewModel = uiState.page
        val vocabularies = uiState.page.vocs.toList()
        // The first non-empty list fills an empty adapter directly and jumps to the saved index
        // without animation, unless the update is a refresh, which has its own branch below.
        if (adapter.itemCount == 0 && vocabularies.isNotEmpty() && viewModel.notify !is NotifyType.NotifyTypeRefresh) {
            adapter.vocabularies = vocabularies
            binding.vp2Spelling.setCurrentItem(viewModel.index, false)
            // Most adapter updates wait for the pager's RecyclerView to finish layout, so notify
            // calls do not run during a layout pass.
            ViewPagerHelper.getRecyclerView(binding.vp2Spelling).runAfterLayout { adapter.notifyDataSetChanged() }
            return
        }
        when (val notifyType = viewModel.notify) {
            is NotifyType.NotifyTypeChanged -> {
                ViewPagerHelper.getRecyclerView(binding.vp2Spelling).runAfterLayout {
                    adapter.vocabularies = vocabularies
                    adapter.notifyItemChanged(notifyType.position)
                }
            }
            is NotifyType.NotifyTypeRemoved -> {
                val index = notifyType.position
                ViewPagerHelper.getRecyclerView(binding.vp2Spelling).runAfterLayout {
                    // pendingSpellNext lets moveToPage act only after a removal; page selections
                    // from other causes pass through it unchanged.
                    pendingSpellNext = true
                    adapter.vocabularies = vocabularies
                    adapter.notifyItemRemoved(index)
                    // If the removed index is still the current item, the pager fires no page
                    // change, so moveToPage is called directly; otherwise the pager is moved to
                    // that index and its page-selected callback reaches moveToPage.
                    if (binding.vp2Spelling.currentItem == index) {
                        moveToPage(index)
                    } else {
                        binding.vp2Spelling.setCurrentItem(index, true)
                    }
                }
            }
            is NotifyType.InsertNotify -> {
                ViewPagerHelper.getRecyclerView(binding.vp2Spelling).runAfterLayout {
                    adapter.vocabularies = vocabularies
                    adapter.notifyItemInserted(notifyType.position)
                }
            }
            is NotifyType.NotifyTypeRefresh -> {
                adapter.vocabularies = vocabularies
                binding.vp2Spelling.setCurrentItem(uiState.page.index, false)
                ViewPagerHelper.getRecyclerView(binding.vp2Spelling).runAfterLayout {
                    adapter.notifyDataSetChanged()
                }
            }
            is NotifyType.NotifyTypeSet -> {
                ViewPagerHelper.getRecyclerView(binding.vp2Spelling).runAfterLayout {
                    adapter.vocabularies = vocabularies
                }
            }
        }
    }

    private fun moveToPage(position: Int) {
        if (!pendingSpellNext) return
        // needsRefocus asks the adapter to focus the input again; the scroll-idle callback clears
        // it.
        adapter.needsRefocus = true
        val uiProgress = viewModel.stateLive.value
        val progress = uiProgress?.page
        if (uiProgress != null && progress != null && position == progress.vocs.size) {
        } else {
            viewModel.stateLive.value = viewModel.stateLive.value?.apply {
                this.page.let {
                    it.notify = NotifyType.NotifyTypeChanged(position)
                    this.page = it
                    this.autoPlay = false
                }
            }
        }
        // After a removal, the word now at this page sets the mode: IdleState if it was already
        // passed, CorrectState if it still has to be spelled. addDoneFlag then refreshes the icons
        // and counters through its observer.
        viewModel.uiState =
            if (viewModel.isCurrentInPassed()) {
                SpellingMode.IdleState
            } else {
                SpellingMode.CorrectState
            }
        viewModel.addDoneFlag.value = true
        pendingSpellNext = false
    }

    override fun onPause() {
        // The study log is recorded on every pause, before the base class handles it.
        viewModel.recordStudyLog()
        super.onPause()
    }

    inner class PageChangeCallBack : ViewPager2.OnPageChangeCallback() {

        /**
         * isScrolling is true from the start of a user drag until the pager is idle again, which
         * separates swipes from programmatic setCurrentItem calls that never enter the dragging
         * state.
         */
        private var isScrolling = false
        private var currentPage = 0
        private var previousPage = 0
        private var nextPage = 0

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                //0:完全停止状态， 1:开始滑动状态，2:间歇状态
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    isScrolling = true
                }
                ViewPager2.SCROLL_STATE_IDLE -> {
                    isScrolling = false
                    adapter.needsRefocus = false
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentPage = position
            previousPage = position - 1
            nextPage = position + 1
            // Only user swipes write the new index into stateLive. Auto-play on the new page needs
            // prBeforeSpell, isAtLastCurrent() and CorrectState, as read before the mode is
            // recalculated below.
            if (isScrolling) {
                adapter.needsRefocus = true
                viewModel.stateLive.value = viewModel.stateLive.value!!.apply {
                    this.page.let {
                        it.index = position
                        it.notify = NotifyType.NotifyTypeChanged(position)
                        this.page = it
                        this.autoPlay =
                            appConfig.prBeforeSpell && viewModel.isAtLastCurrent() &&
                                    viewModel.uiState == SpellingMode.CorrectState
                    }
                }
                viewModel.uiState =
                    if (viewModel.isCurrentInPassed()) {
                        SpellingMode.IdleState
                    } else {
                        SpellingMode.CorrectState
                    }
                viewModel.addDoneFlag.value = true
            }
            // moveToPage runs on every selection but does nothing unless a removal set
            // pendingSpellNext.
            moveToPage(position)
        }

    }

    companion object {
        /**
         * This entry point puts the SourceType extra that the view model factory requires.
         */
        fun start(context: Context, sourceType: SourceType) {
            context.startActivity(Intent(context, SpellingActivity::class.java).apply {
                putExtra("KEY_SOURCE_TYPE", sourceType)
            })
        }
    }
}
