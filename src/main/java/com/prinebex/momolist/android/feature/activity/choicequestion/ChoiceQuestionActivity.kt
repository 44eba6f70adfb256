/*
 * Shows a swipeable pager of multiple-choice vocabulary questions whose state lives in
 * ChoiceQuestionViewModel.questionState. Three paths move between questions: the operation card,
 * the adapter's auto-advance callback and user swipes. Each path changes the shared state object
 * in place (index, notifyType, pendingNext) and then reassigns it to the LiveData. The
 * questionState observer then redraws the title, the pager adapter and the bottom buttons, and
 * applyListState picks the adapter notification from notifyType. The activity is registered with
 * EventBus between onLoadData and onExit, and study logs are saved on every pause.
 */
package com.prinebex.momolist.android.feature.activity.choicequestion

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.colorText
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.vocabularyColor
import com.prinebex.momolist.android.core.extension.view.runAfterLayout
import com.prinebex.momolist.android.databinding.ActivityChoiceQuestionBinding
import com.prinebex.momolist.android.feature.activity.spelling.bean.NotifyType
import com.prinebex.momolist.android.model.SourceType
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import app.ui.ext.ViewPagerHelper
import app.ui.ext.showAwardToast
import app.ui.ext.tintBackground
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.collections.getOrNull
import kotlin.collections.lastIndex

/**
 * Binds question pages, the hint banner, the familiarity icons and the operation card to one view
 * model, and finishes with a result code chosen by the view model's buttonState.
 */
class ChoiceQuestionActivity : BaseVBActivity<ActivityChoiceQuestionBinding>() {
    companion object {
        private const val KEY_SOURCE_TYPE = "KEY_SOURCE_TYPE"

        /**
         * The activity needs this extra, because the sourceType property reads it back with a
         * non-null assertion.
         */
        fun start(context: Context, sourceType: SourceType) {
            val intent = Intent(context, ChoiceQuestionActivity::class.java)
            intent.putExtra(KEY_SOURCE_TYPE, sourceType)
            context.startActivity(intent)
        }

        /**
         * Used with buildTotalText in updateIndexLabel: at index 2 of 10 questions, "3" in
         * mainTextColor is joined with "/10" in secondTextColor to show "3/10".
         */
        private fun buildIndexText(activity: ChoiceQuestionActivity, position: Int): SpannableStringBuilder {
            return position.toString().colorText(
                activity.resolveThemeColor(R.attr.mainTextColor)
            )
        }

        private fun buildTotalText(activity: ChoiceQuestionActivity, count: Int): SpannableStringBuilder {
            return ("/" + count).colorText(
                activity.resolveThemeColor(R.attr.secondTextColor)
            )
        }
    }

    /**
     * The adapter's callback is wrapped in runOnUiThread, so autoAdvance writes LiveData.value and
     * moves the pager on the main thread, whatever thread the adapter calls it from.
     */
    private val adapter by lazy { QuestionAdapter(this, viewModel) { runOnUiThread { autoAdvance() } } }
    private val sourceType by lazy {
        IntentCompat.getParcelableExtra(intent, KEY_SOURCE_TYPE, SourceType::class.java)!! // get sourceType from intent
    }
    private val fadeInAnimation by lazy { AnimationUtils.loadAnimation(this, R.anim.fly_in_fade_anime) }
    val binding by lazy { ActivityChoiceQuestionBinding.inflate(layoutInflater) }
    override fun createBinding() = binding
    /**
     * The factory gets the application and sourceType as vararg arguments, so creating the view
     * model is what first reads the intent extra.
     */
    private val viewModel by viewModels<ChoiceQuestionViewModel> {
        BaseViewModelFactory(
            *arrayOf(
                application,
                sourceType
            )
        )
    }

    override fun getViewModelList(): List<ChoiceQuestionViewModel> =
        listOf(viewModel)
    /**
     * Back, and the on-screen back button, both finish with RESULT_CANCELED; only buttonState can
     * finish with RESULT_FIRST_USER.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Registers the back callback, then the LiveData observers, then attaches the pager adapter,
     * and finally wires the click listeners.
     */
    override fun initView() {
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        observeViewModel()
        setupViewPager()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Closing the hint saves the flag as well as hiding the view, so setupViewPager keeps the
        // hint hidden on later launches.
        binding.closeIcon.setOnClickListener {
            binding.rlHint.also {
                AppConfigProvider.appConfig.isShowChoiceQuestionHint = false
                it.visibility = View.GONE
            }
        }

        binding.backButton.setOnClickListener { onBackPressedCallback.handleOnBackPressed() }

        binding.ivAddToFamiliar.setOnClickListener {
            viewModel.addCurrentToFamiliar()
        }

        binding.ivAddToUnfamiliar.setOnClickListener {
            viewModel.toggleCurrentUnfamiliar()
        }

        // When the settings sheet calls back, pendingNext is worked out again from shouldShowNext
        // and every page rebinds, so visible pages pick up the new value.
        binding.moreSettingIcon.setOnClickListener {
            ChoiceQuestionSettingFragment {
                adapter.pendingNext = viewModel.shouldShowNext()
                adapter.notifyDataSetChanged()
            }.show(supportFragmentManager, null)
        }

        binding.clicksText.setOnClickListener {
            viewModel.editCurrentVocabulary()
        }

        binding.subButton.setOnClickListener {
            viewModel.reduceCurrentUnfamiliarity()
        }

        // The card has two roles. On an unanswered question it reveals the answer. On an answered
        // one it either moves to the next question or, on the last question, opens the
        // wrong-answer book if any answers were wrong, or else saves the plan.
        binding.operationCard.setOnClickListener {
            val state = viewModel.questionState.value ?: return@setOnClickListener
            val item = state.questions.getOrNull(state.index) ?: return@setOnClickListener
            val answered = item.answer != null
            // The last index is taken from viewModel.questions, not from the state's own list.
            val isLast = state.index == viewModel.questions.lastIndex

            if (answered) {
                if (isLast) {
                    if (viewModel.wrongQuestions.isNotEmpty()) {
                        WrongBookFragment().show(supportFragmentManager, null)
                    } else {
                        viewModel.saveStudyPlanAndBackup()
                    }
                } else {
                    // The state is changed in place and reassigned to trigger observers.
                    // NotifyTypeChanged gets the index after the increment, so moving from 3 to 4
                    // notifies page 4.
                    viewModel.questionState.value = viewModel.questionState.value!!.apply {
                        index++
                        notifyType = NotifyType.NotifyTypeChanged(index)
                        pendingNext = viewModel.shouldShowNext()
                    }
                    binding.vp2ChoiceQuestion.setCurrentItem(viewModel.questionState.value!!.index, true)
                }
            } else {
                // pendingAnswer tells the adapter to show the answer when it rebinds the current
                // page.
                adapter.pendingAnswer = true
                adapter.notifyItemChanged(adapter.viewModel.questionState.value!!.index)
            }
        }
    }

    private fun observeViewModel() {
        // A one-shot event: after the toast, the value is reset to null so re-observing does not
        // show it again, and that reset re-enters this observer, which is why null is skipped.
        viewModel.taskData.observe(this) {
            it ?: return@observe

            showTaskReward(it.comment, it.coins.toString())
            viewModel.taskData.value = null
        }

        // Handled the same way as taskData: it is reset to false after the hint is shown, and
        // false is ignored.
        viewModel.finished.observe(this) {
            if (!it) return@observe

            showCompletionHint()
            viewModel.finished.value = false
        }

        viewModel.questionState.observe(this) { state ->
            updateIndexLabel(state)
            applyListState(state)
            updateFeedbackButtons(state)
        }

        // The first flag in the pair means finish, and the second picks RESULT_FIRST_USER over
        // RESULT_CANCELED.
        viewModel.buttonState.observe(this) {
            if (it.first) {
                setResult(if (it.second) RESULT_FIRST_USER else RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun setupViewPager() {
        binding.vp2ChoiceQuestion.apply {
            // Change animations are turned off on the pager's inner RecyclerView so
            // notifyItemChanged redraws a page without a cross-fade. The cast expects a
            // DefaultItemAnimator.
            val recyclerView = ViewPagerHelper.getRecyclerView(this)
            (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

            adapter = this@ChoiceQuestionActivity.adapter
            registerOnPageChangeCallback(PageChangeCallback())
        }

        binding.rlHint.visibility = if (AppConfigProvider.appConfig.isShowChoiceQuestionHint) View.VISIBLE else View.GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showTaskReward(comment: String, coins: String) {
        showAwardToast(this, comment, coins)
    }

    /**
     * The message depends on whether any answer was wrong. The card fades in and is hidden again
     * after 2000 ms.
     */
    private fun showCompletionHint() {
        binding.studyCardHintText.text = if (viewModel.wrongQuestions.isNotEmpty()) {
            getString(R.string.label_test_completed)
        } else {
            getString(R.string.label_all_test_are_correct)
        }

        binding.studyCard.apply {
            visibility = View.VISIBLE
            animation = fadeInAnimation
            postDelayed({
                visibility = View.GONE
            }, 2000)
        }
    }

    /**
     * Returns early on an empty list or an index out of range, because state.current would not
     * point at a valid question.
     */
    private fun updateFeedbackButtons(state: ChoiceQuestionState) {
        if (state.questions.isEmpty()) return
        if (state.index !in state.questions.indices) return

        binding.clicksText.apply {
            text = state.current.vocabulary.clicks.toString()
            tintBackground(state.current.vocabulary.vocabularyColor(context))
            // Text is white when clicks is above zero, since the background is then tinted by
            // vocabularyColor; with zero clicks it uses mainTextColor.
            setTextColor(
                if (state.current.vocabulary.clicks > 0) {
                    context.getColor(android.R.color.white)
                } else {
                    context.resolveThemeColor(R.attr.mainTextColor)
                }
            )
        }

        binding.operationCard.apply {
            // Answered questions get a filled card labelled next, finish or view wrong questions.
            // Unanswered ones get an outlined "see answer" card.
            if (state.current.isAnswered()) {
                binding.operationText.text = if (state.index == viewModel.questions.lastIndex) {
                    if (viewModel.wrongQuestions.isNotEmpty()) {
                        getString(R.string.label_view_wrong_questions)
                    } else {
                        getString(R.string.label_finish_study)
                    }
                } else {
                    getString(R.string.label_next_question)
                }

                binding.operationText.setTextColor(context.getColor(android.R.color.white))
                binding.operationCard.setCardBackgroundColor(context.resolveThemeColor(R.attr.themeColor))
            } else {
                binding.operationText.text = getString(R.string.label_see_answer)
                binding.operationText.setTextColor(context.resolveThemeColor(R.attr.themeColor))
                binding.operationCard.setCardBackgroundColor(context.resolveThemeColor(R.attr.itemOnDialogBackgroundColor))
            }
        }
    }

    /**
     * Uses the same empty and out-of-range guards as updateFeedbackButtons before it indexes into
     * questions.
     */
    private fun updateIndexLabel(state: ChoiceQuestionState) {
        if (state.questions.isEmpty()) return
        if (state.index !in state.questions.indices) return

        binding.titleText.text = buildIndexText(this, state.index + 1).append(buildTotalText(this, viewModel.questions.size))

        val toBeQuestions = state.questions[state.index].vocabulary
        // Known vocabulary hides both familiarity icons. Otherwise the unfamiliar icon's selected
        // state mirrors isUnfamiliar.
        if (toBeQuestions.isKnown) {
            binding.ivAddToFamiliar.visibility = View.GONE
            binding.ivAddToUnfamiliar.visibility = View.GONE
        } else {
            binding.ivAddToFamiliar.visibility = View.VISIBLE
            binding.ivAddToUnfamiliar.visibility = View.VISIBLE
            binding.ivAddToUnfamiliar.isSelected = toBeQuestions.isUnfamiliar
        }
    }

    /**
     * toList gives the adapter a snapshot apart from the mutable state list. The first non-empty
     * list given to an empty adapter, unless it is a refresh, is handled like a refresh: set the
     * list, jump to the index without animation, then rebind everything after layout.
     */
    private fun applyListState(state: ChoiceQuestionState) {
        val newList = state.questions.toList()
        adapter.pendingNext = state.pendingNext
        if (adapter.itemCount == 0 && newList.isNotEmpty() && state.notifyType !is NotifyType.NotifyTypeRefresh) {
            adapter.questions = newList
            binding.vp2ChoiceQuestion.setCurrentItem(state.index, false)
            ViewPagerHelper.getRecyclerView(binding.vp2ChoiceQuestion).runAfterLayout {
                adapter.notifyDataSetChanged()
            }
            return
        }

        when (val type = state.notifyType) {
            is NotifyType.NotifyTypeChanged -> {
                // Most branches swap the list only inside runAfterLayout, so the new list and its
                // notification are applied together.
                ViewPagerHelper.getRecyclerView(binding.vp2ChoiceQuestion).runAfterLayout {
                    adapter.questions = newList
                    adapter.notifyItemChanged(type.position)
                }
            }

            is NotifyType.NotifyTypeRemoved -> {
                // If position 0 was removed, the new first item is rebound after one more layout.
                // Otherwise the pager scrolls to the same position, which now holds the next
                // question (removing page 5 shows the old page 6).
                ViewPagerHelper.getRecyclerView(binding.vp2ChoiceQuestion).runAfterLayout {
                    adapter.questions = newList
                    adapter.notifyItemRemoved(type.position)
                    if (type.position == 0) {
                        ViewPagerHelper.getRecyclerView(binding.vp2ChoiceQuestion).runAfterLayout {
                            adapter.notifyItemChanged(type.position)
                        }
                    } else {
                        binding.vp2ChoiceQuestion.setCurrentItem(type.position, true)
                    }
                }
            }

            is NotifyType.InsertNotify -> {
                ViewPagerHelper.getRecyclerView(binding.vp2ChoiceQuestion).runAfterLayout {
                    adapter.questions = newList
                    adapter.notifyItemInserted((state.notifyType as NotifyType.InsertNotify).position)
                }
            }

            is NotifyType.NotifyTypeRefresh -> {
                // Same steps as the first-load case: full list swap, an instant jump to the index,
                // then a full rebind.
                adapter.questions = newList
                binding.vp2ChoiceQuestion.setCurrentItem(state.index, false)
                ViewPagerHelper.getRecyclerView(binding.vp2ChoiceQuestion).runAfterLayout {
                    adapter.notifyDataSetChanged()
                }
            }

            is NotifyType.NotifyTypeSet -> {
                // Only replaces the list. No notify call is made, so pages already bound are not
                // redrawn.
                ViewPagerHelper.getRecyclerView(binding.vp2ChoiceQuestion).runAfterLayout {
                    adapter.questions = newList
                }
            }
        }
    }

    override fun onLoadData() {
        // Paired with unregister in onExit so the activity stops getting MessageEvents once it
        // exits.
        EventBus.getDefault().register(this)
    }

    override fun onExit() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Only UPDATED_MIAO_JI_INTERPRETATION is handled: it reloads the current question's
        // options. Every other type is ignored.
        when (event.type) {
            MessageType.UPDATED_MIAO_JI_INTERPRETATION -> {
                viewModel.refreshCurrentOptions()
            }

            else -> {
            }
        }
    }

    override fun onPause() {
        // Logs are saved on every pause, so leaving the screen in any way writes them first.
        viewModel.saveStudyLogs()
        super.onPause()
    }

    private fun autoAdvance() {
        val state = viewModel.questionState.value ?: return
        // Stops at the last index of either list, or when the chooseRightNextWord setting is off.
        // With 10 questions, index 8 moves to 9, and index 9 stays put.
        if (state.questions.lastIndex == state.index || state.index == viewModel.questions.lastIndex || !AppConfigProvider.appConfig.chooseRightNextWord) return

        viewModel.questionState.value = state.apply {
            index++
            notifyType = NotifyType.NotifyTypeChanged(index)
            pendingNext = viewModel.shouldShowNext()
        }
        binding.vp2ChoiceQuestion.setCurrentItem(viewModel.questionState.value!!.index, true)
    }

    /**
     * Writes the page back to the state only for user swipes. Programmatic setCurrentItem calls
     * already set the index before moving the pager, so writing back here would post a second
     * update.
     */
    inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        private var position = 0
        private var dragging = false

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    dragging = true
                }

                ViewPager2.SCROLL_STATE_IDLE -> {
                    dragging = false
                }

                else -> {
                    // NO-OP
                }
            }
        }

        /**
         * Pages selected by setCurrentItem arrive while dragging is false and return here.
         */
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this.position = position

            if (!dragging) return
            viewModel.questionState.value?.also {
                it.index = position
                it.notifyType = NotifyType.NotifyTypeChanged(position)
                it.pendingNext = viewModel.shouldShowNext()
            }
            // setValue with the same, changed object is what notifies the observers after the
            // in-place edits above.
            viewModel.questionState.setValue(viewModel.questionState.value)
        }
    }
}
