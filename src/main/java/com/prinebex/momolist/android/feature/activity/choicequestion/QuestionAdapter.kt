/*
 * Shows one multiple-choice vocabulary question per page and handles answering it. Each page
 * holder draws the prompt for the question mode set in AppConfigProvider, then fills a nested
 * OptionAdapter with the options. Option taps go through onOptionSelected: the first tap records
 * the answer in the view model and gives sound and emoji feedback, and later taps only replay
 * sounds or reveal other options. The pendingAnswer and pendingNext flags are set outside and used
 * up in handleCurrentPosition, but only when the page at the view model's current index is bound.
 */
package com.prinebex.momolist.android.feature.activity.choicequestion

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.utils.sound.playCorrectSound
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.core.utils.sound.SoundPlayer
import com.prinebex.momolist.android.databinding.ItemChoiceOptionBinding
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import com.prinebex.momolist.android.model.api.TaskType

/**
 * onSelectedRightOption runs only after a correct first answer, once its word sound or correct
 * chime ends or is stopped.
 */
class QuestionAdapter(
    val activity: AppCompatActivity,
    val viewModel: ChoiceQuestionViewModel,
    val onSelectedRightOption: () -> Unit
) : RecyclerView.Adapter<QuestionAdapter.ChoiceQuestionViewHolder>() {

    /**
     * Assigning this does not notify the adapter, so the caller must trigger a rebind for the new
     * list to show.
     */
    var questions: List<QuestionItem> = emptyList()
    /**
     * When set, binding the current page counts its question as answered wrong and replays the
     * word, and then clears the flag.
     */
    var pendingAnswer: Boolean = false
    /**
     * When set, and pendingAnswer is not, binding the current page replays the current word once
     * and then clears the flag.
     */
    var pendingNext: Boolean = false

    override fun getItemCount(): Int = questions.size

    override fun onBindViewHolder(holder: ChoiceQuestionViewHolder, position: Int) {
        holder.bind(questions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceQuestionViewHolder {
        val vh = ChoiceQuestionViewHolder(parent)
        // Tapping the prompt area replays the current word with the icon animation, except in
        // Interpretation mode, where the prompt is text only.
        vh.displayLayout.setOnClickListener { v ->
            if (AppConfigProvider.appConfig.questionMode != QuestionMode.Interpretation.ordinal) {
                viewModel.playCurrentVocabulary(vh.createPlaybackCallback())
            }
        }
        return vh
    }

    inner class ChoiceQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context).inflate(R.layout.item_choice_question, parent, false)
        )

        val displayLayout: ConstraintLayout = itemView.findViewById(R.id.cl_display)
        val spellingLayout: ConstraintLayout = itemView.findViewById(R.id.cl_spelling)
        val spellingView: TextView = itemView.findViewById(R.id.tv_spelling)
        val phoneticView: TextView = itemView.findViewById(R.id.tv_phonetic)
        val phoneticTypeView: TextView = itemView.findViewById(R.id.tv_phonetic_type)
        val speakerIcon: ImageView = itemView.findViewById(R.id.iv_speaker)
        val interpretationView: TextView = itemView.findViewById(R.id.tv_interpretation)
        val pronunciationIcon: ImageView = itemView.findViewById(R.id.iv_pr)
        val optionsList: RecyclerView = itemView.findViewById(R.id.rv_options)
        val emojiView: TextView = itemView.findViewById(R.id.tv_emoji)

        fun bind(question: QuestionItem) {
            bindQuestionViews(question)
            // Views are filled first, so any replay or refresh started by the pending flags acts
            // on an up-to-date page.
            handleCurrentPosition()
        }

        fun createPlaybackCallback(onDoneListener: (() -> Unit)? = null): SoundPlayListener {
            // The icon is chosen once, when the callback is made, from the mode at that moment. It
            // is null in Interpretation mode, so every icon call below is skipped.
            val icon = getFeedbackDrawable()
            var onDone = onDoneListener
            return object : SoundPlayListener {
                override fun onStart() {
                    icon?.start()
                }

                // onDoneListener runs once, when the sound ends or is stopped, never from onError.
                override fun onStop() {
                    icon?.stop()
                    // Going back to frame 0 leaves the icon on its resting image instead of the
                    // frame where the animation stopped.
                    icon?.selectDrawable(0)
                    onDone?.invoke()
                    onDone = null
                }

                override fun onComplete() = onStop()

                override fun onError(t: Throwable): Boolean {
                    icon?.stop()
                    icon?.selectDrawable(0)
                    return true
                }
            }
        }

        /**
         * Both casts assume the icon holds an AnimationDrawable; any other drawable makes the cast
         * throw.
         */
        private fun getFeedbackDrawable(): AnimationDrawable? {
            val appConfig = AppConfigProvider.appConfig
            return when (appConfig.questionMode) {
                QuestionMode.Spelling.ordinal -> speakerIcon.drawable as AnimationDrawable
                QuestionMode.Pronunciation.ordinal -> pronunciationIcon.drawable as AnimationDrawable
                else -> null
            }
        }

        /**
         * Example with options [A, B, C], correct B and chosen C: tapping B replays the current
         * word with the icon, tapping C only plays C, and tapping A plays A and turns its card red
         * with its spelling and meaning.
         */
        fun onOptionSelected(question: QuestionItem, questionIndex: Int, optionIndex: Int, item: ViewGroup) {
            if (question.isAnswered()) {
                val correctIndex = question.options.indexOf(question.vocabulary)
                val wrongIndex = question.answer?.selected?.let { question.options.indexOf(it) } ?: -1
                if (optionIndex == correctIndex) {
                    viewModel.playCurrentVocabulary(createPlaybackCallback())
                } else {
                    val vocabulary = question.options[optionIndex]
                    viewModel.playVocabulary(vocabulary)

                    // The chosen wrong option is already red from OptionAdapter's bind, so it only
                    // gets its sound.
                    if (optionIndex == wrongIndex) return

                    // The card is restyled here without changing the answer, so a later rebind of
                    // the option list draws it neutral again.
                    val clParent = item.findViewById<ConstraintLayout>(R.id.cl_parent)
                    val content = item.findViewById<TextView>(R.id.tv_content)
                    val titleView = item.findViewById<TextView>(R.id.tv_title)
                    val messageView = item.findViewById<TextView>(R.id.tv_message)

                    clParent.setBackgroundResource(R.drawable.bg_option_red)
                    clParent.foreground = clParent.context.getDrawableCompat(R.drawable.fg_option_red)
                    titleView.visibility = View.VISIBLE
                    titleView.text = vocabulary.spelling
                    messageView.visibility = View.VISIBLE
                    messageView.text = vocabulary.formatItr
                    content.visibility = View.GONE
                }
            } else {
                // The answer is recorded first, because showAnswerFeedback reads it back from
                // questionState and not from the question passed in.
                viewModel.selectOption(questionIndex, optionIndex)
                showAnswerFeedback(questionIndex)
            }
        }

        private fun advanceIfPendingNext() {
            if (pendingNext) {
                viewModel.playCurrentVocabulary(createPlaybackCallback())
                pendingNext = false
            }
        }

        /**
         * Order matters: the word replays before the question is marked wrong. The flag is cleared
         * before refreshQuestionState, so a rebind caused by the refresh cannot run this again.
         * Returning true makes handleCurrentPosition skip pendingNext.
         */
        private fun handlePendingAnswer(): Boolean {
            if (pendingAnswer) {
                viewModel.loadTask(TaskType.FIRST_SELECTING_MODE)
                viewModel.playCurrentVocabulary(createPlaybackCallback())
                viewModel.markCurrentWrong()
                pendingAnswer = false
                viewModel.refreshQuestionState()
                return true
            }
            return false
        }

        private fun showAnswerFeedback(questionIndex: Int) {
            // A missing state or an index outside the list ends the method with no feedback.
            val state = viewModel.questionState.value ?: return
            val question = state.questions.getOrNull(questionIndex) ?: return
            // Here correctness compares vocId, while OptionAdapter colours cards by vocOriginId.
            val isCorrect = question.vocabulary.vocId == question.answer?.selected?.vocId
            if (isCorrect) {
                showEmoji(activity.getString(R.string.emoji_thumb_up))
            }

            val playingCallback = createPlaybackCallback(if (isCorrect) onSelectedRightOption else null)
            // Correct with chooseRightPronunciation on plays the word, and correct with it off
            // plays the correct chime. Both run onSelectedRightOption when done. A wrong answer
            // plays the word with no follow-up.
            if ((isCorrect && AppConfigProvider.appConfig.chooseRightPronunciation) || !isCorrect) {
                viewModel.playCurrentVocabulary(playingCallback)
            } else {
                SoundPlayer.playCorrectSound(activity, playingCallback)
            }
        }

        /**
         * Plays a bounce in four steps: scale up by 0.2, scale back down, hold for 1000 ms, then
         * fade out and hide.
         */
        private fun showEmoji(emoji: String) {
            // 1) 安全兜底
            if (!emojiView.isAttachedToWindow) {
                emojiView.visibility = View.GONE
            } else {
                // 从窗口移除时隐藏，并清掉监听器自己
                emojiView.addOnAttachStateChangeListener(object :
                    View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) = Unit
                        override fun onViewDetachedFromWindow(v: View) {
                            emojiView.removeOnAttachStateChangeListener(this)
                            emojiView.visibility = View.GONE
                        }
                    })
            }

            // 2) 初始状态
            emojiView.text = emoji
            emojiView.visibility = View.VISIBLE
            // Alpha is reset because the last fade left the view fully transparent.
            emojiView.alpha = 1f

            // 3) 先放大
            emojiView.animate()
                .scaleXBy(0.2f)
                .scaleYBy(0.2f)
                .withEndAction { shrinkEmoji(emojiView) }
        }

        /**
         * The -0.2 undoes the +0.2 from showEmoji, so for example a scale of 1.0 goes to 1.2 and
         * back to 1.0.
         */
        private fun shrinkEmoji(textView: TextView) {
            // shrink, then fade out after delay
            textView.animate()
                .scaleXBy(-0.2f)
                .scaleYBy(-0.2f)
                .withEndAction { scheduleEmojiFade(textView) }
        }

        /**
         * The delay is posted on the view, so it runs on the view's message queue after one
         * second.
         */
        private fun scheduleEmojiFade(textView: TextView) {
            textView.postDelayed({
                fadeOutEmoji(textView)
            }, 1000)
        }

        private fun fadeOutEmoji(textView: TextView) {
            textView.animate()
                .alpha(0f)
                .withEndAction { hideEmoji(textView) }
        }

        /**
         * GONE comes after the fade, so the emoji takes no layout space until showEmoji shows it
         * again.
         */
        private fun hideEmoji(textView: TextView) {
            textView.visibility = View.GONE
        }

        fun handleCurrentPosition() {
            // The !! assumes questionState already has a value whenever a page is bound.
            val currentIndex = viewModel.questionState.value!!.index
            // RecyclerView can bind pages next to the current one ahead of time, so only the page
            // at the view model's index uses up the pending flags.
            if (absoluteAdapterPosition == currentIndex) {
                if (handlePendingAnswer()) return
                advanceIfPendingNext()
            }
        }

        private fun bindQuestionViews(question: QuestionItem) {
            val appConfig = AppConfigProvider.appConfig
            // A mode value outside these three matches no branch, and the views keep whatever
            // visibility they had before.
            when (appConfig.questionMode) {
                QuestionMode.Spelling.ordinal -> {
                    spellingLayout.visibility = View.VISIBLE
                    interpretationView.visibility = View.GONE
                    pronunciationIcon.visibility = View.GONE
                    spellingView.text = question.vocabulary.spelling
                    phoneticTypeView.text = Vocabulary.getPhoneticType(activity)
                    phoneticView.text = question.vocabulary.getPhoneticBracket(activity)
                }
                QuestionMode.Interpretation.ordinal -> {
                    spellingLayout.visibility = View.GONE
                    interpretationView.visibility = View.VISIBLE
                    pronunciationIcon.visibility = View.GONE
                    interpretationView.text = question.vocabulary.formatItr
                }
                QuestionMode.Pronunciation.ordinal -> {
                    spellingLayout.visibility = View.GONE
                    interpretationView.visibility = View.GONE
                    pronunciationIcon.visibility = View.VISIBLE
                }
            }

            // A new OptionAdapter is made on every bind and keeps this question, so option state
            // always follows the latest QuestionItem.
            val optionAdapter = OptionAdapter(question).apply {
                addOnItemChildClickListener(R.id.cl_parent) { baseAdapter, view, position ->
                    viewModel.loadTask(TaskType.FIRST_SELECTING_MODE)
                    // absoluteAdapterPosition is read when the tap happens, so it gives this
                    // page's current index even after the list shifts.
                    onOptionSelected(question, absoluteAdapterPosition, position, view as ViewGroup)
                }
                // Long press opens the word expansion once the question is answered
                addOnItemChildLongClickListener(R.id.cl_parent) { baseAdapter, view, position ->
                    if (!question.isAnswered()) return@addOnItemChildLongClickListener false
                    // position indexes question.options, the same list submitted below, so it
                    // points at the tapped card's word.
                    val vocabulary = question.options[position]
                    WordExpansionActivity.start(
                        context,
                        vocabulary.vocId,
                        vocabulary.spelling
                    )
                    true
                }
            }
            optionAdapter.submitList(question.options)
            optionsList.adapter = optionAdapter
        }
    }

    /**
     * Draws each option card from the question's answer state, matching words by vocOriginId.
     */
    inner class OptionAdapter(private val question: QuestionItem) :
        BaseQuickAdapter<Vocabulary, OptionAdapter.VH>() {

        inner class VH(
            parent: ViewGroup,
            val binding: ItemChoiceOptionBinding = ItemChoiceOptionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        /**
         * Example: correct B and chosen C after answering: B turns green and C turns red, and both
         * show spelling and meaning, while A stays neutral with only its short text.
         */
        override fun onBindViewHolder(holder: VH, position: Int, item: Vocabulary?) {
            if (item == null) return
            val binding = holder.binding
            val answered = question.answer != null
            val isCorrect = item.vocOriginId == question.vocabulary.vocOriginId
            // A card that is the correct word is never also marked wrong, even when it is the
            // selected one.
            val isWrong =
                !isCorrect && question.answer?.selected?.vocOriginId == item.vocOriginId

            // Before answering, every card takes the else branch and shows only the half not given
            // in the prompt.
            if (answered && (isCorrect || isWrong)) {
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = item.spelling
                binding.tvMessage.visibility = View.VISIBLE
                binding.tvMessage.text = item.formatItr
                binding.tvContent.visibility = View.GONE
            } else {
                binding.tvTitle.visibility = View.GONE
                binding.tvMessage.visibility = View.GONE
                binding.tvContent.visibility = View.VISIBLE
                val appConfig = AppConfigProvider.appConfig
                binding.tvContent.text = when (appConfig.questionMode) {
                    // Spelling mode shows meanings, Interpretation mode shows spellings, and
                    // Pronunciation or any other mode falls back to meanings.
                    QuestionMode.Spelling.ordinal -> item.formatItr
                    QuestionMode.Interpretation.ordinal -> item.spelling
                    else -> item.formatItr
                }
            }

            when {
                answered && isCorrect -> {
                    binding.clParent.setBackgroundResource(R.drawable.bg_option_green)
                    binding.clParent.foreground = context.getDrawableCompat(R.drawable.fg_option_green)
                }
                answered && isWrong -> {
                    binding.clParent.setBackgroundResource(R.drawable.bg_option_red)
                    binding.clParent.foreground = context.getDrawableCompat(R.drawable.fg_option_red)
                }
                else -> {
                    // Neutral cards clear their colours on purpose, because recycled holders can
                    // still carry green or red from an earlier bind.
                    binding.clParent.setBackgroundResource(R.drawable.bg_option)
                    binding.clParent.foreground = null
                }
            }
        }
    }
}
