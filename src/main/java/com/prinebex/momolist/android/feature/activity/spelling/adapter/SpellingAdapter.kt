/*
 * A RecyclerView adapter for a spelling drill: each row has an input box, a hidden answer, an
 * interpretation and a thumbs-up badge. Only the row whose position equals the view model's
 * current page index gets focus, the keyboard and a fresh SpellingTextWatcher. The Done key is
 * passed to the listener's onSubmit, and submitAnswer judges the typed text against the view
 * model's current word. On a right answer it shows the answer, animates the badge and calls onNext
 * once a sound ends; on a wrong one it colours the mistakes. The flags recheckPending and
 * needsRefocus change what the next bind of the current row does.
 */
package com.prinebex.momolist.android.feature.activity.spelling.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.colorText
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.withForegroundColor
import com.prinebex.momolist.android.core.utils.PinyinToneStripper
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.core.utils.sound.SoundPlayer
import com.prinebex.momolist.android.core.utils.sound.playCorrectSound
import com.prinebex.momolist.android.feature.activity.spelling.SpellingViewModel
import com.prinebex.momolist.android.feature.activity.spelling.fragment.SpellSettingFragment

import com.prinebex.momolist.android.feature.activity.spelling.bean.ColoredSegment
import com.prinebex.momolist.android.feature.activity.spelling.bean.SpellingMode
import com.prinebex.momolist.android.feature.activity.spelling.bean.SpellingProgress

class SpellingAdapter(val context: Context, val viewModel: SpellingViewModel) : RecyclerView.Adapter<SpellingAdapter.SpellingViewHolder>() {

    /**
     * Indexed by adapter position in onBindViewHolder; its size is the item count.
     */
    var vocabularies: List<Vocabulary> = emptyList()
    var spellSettingFragment: SpellSettingFragment? = null
    var listener: OnSpellingListener? = null
    /**
     * One-shot flag read by handleRecheck: the next bind of the current row resubmits the typed
     * text instead of clearing it, then resets the flag.
     */
    var recheckPending: Boolean = false
    /**
     * One-shot flag read by handleRefocus: it is cleared on the next bind of the current row, and
     * if the current word is already passed, that row shows the answer instead of an empty box.
     */
    var needsRefocus: Boolean = false

    override fun getItemCount(): Int {
        return vocabularies.size
    }

    /**
     * 判断用户输入是否正确
     * @param input   用户输入
     * @param spelling  正确答案
     * @return        比较结果
     */
    private fun isSameSpelling(input: String, spelling: String): Boolean {
        // Both sides go through the same normalize, so "Apple" matches "apple" and "look after sb"
        // matches "lookafter".
        return normalize(input) == normalize(spelling)
    }


    /**
     * 标准化拼写
     * @param word      原词
     * @return            标准化后的词
     */
    private fun normalize(word: String): String {
        // Lowercasing runs before the regex, so "Sth" and "SB" are removed too, and every "sth" or
        // "sb" anywhere in the letters is dropped, not only whole words: "do sth/sb" becomes
        // "dosthsb", then "do".
        return PinyinToneStripper.stripTones(word).toString()
            .filter { it.isLetter() }  // 只保留字母（过滤斜杠、空格等）
            .lowercase()  // 转为小写
            .replace("(sth|sb)".toRegex(), "")  // 删除 "sth" 和 "sb"
    }

    inner class SpellingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val etVoc: EditText = view.findViewById(R.id.et_voc)
        val tvSpelling: TextView = view.findViewById(R.id.tv_spelling)
        val tvInterpretation: TextView = view.findViewById(R.id.tv_interpretation)
        val tvThumbsUp: TextView = view.findViewById(R.id.tv_thumbs_up)
        /**
         * Kept so the same watcher instance can be detached before a new one is attached.
         */
        private var textWatcher: TextWatcher? = null

            constructor(parent: ViewGroup) : this(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_spelling, parent, false)
            )

            /**
             * 设置数据内容
             * @param voc     此行数据内容
             */
            fun bind(voc: Vocabulary) {
                tvInterpretation.text = voc.formatItr
                tvInterpretation.visibility = LinearLayout.VISIBLE
                if (AppConfigProvider.appConfig.splitWords && voc.syllable != null) {
                    tvSpelling.text = voc.syllable
                } else {
                    tvSpelling.text = voc.spelling
                }
                tvSpelling.visibility = LinearLayout.INVISIBLE

                val editText: EditText = etVoc
                // Focus and keyboard are posted 100 ms later, and only for the current page's row.
                if ((viewModel.stateLive.value as SpellingProgress).page.index == absoluteAdapterPosition) {
                    editText.postDelayed(
                        { focusAndShowKeyboard(editText) }, 100
                    )
                }
                // Rows other than the current one keep their old text and watcher.
                if (absoluteAdapterPosition == (viewModel.stateLive.value as SpellingProgress).page.index) {
                    if (handleRecheck()) return
                    if (handleRefocus(voc)) return

                    // Each holder keeps the watcher it added, so removeTextChangedListener gets the
                    // same instance before a new one for this word and these views is made.
                    etVoc.removeTextChangedListener(textWatcher)
                    textWatcher = SpellingTextWatcher(voc.vocId, etVoc, tvSpelling, tvInterpretation)
                    // Cleared before the new watcher is attached, so this reset does not trigger
                    // it.
                    etVoc.setText("")
                    etVoc.addTextChangedListener(textWatcher)
                }
            }

            private fun handleRecheck(): Boolean {
                if (recheckPending) {
                    submitAnswer()
                    recheckPending = false
                    return true
                }
                return false
            }

            /**
             * Reads the word from viewModel.currentVoc, not from the row's bound item, and
             * compares the raw text through isSameSpelling.
             */
            fun submitAnswer() {
                val input = etVoc.text.toString()
                val voc = viewModel.currentVoc
                val spelling = viewModel.currentVoc.spelling
                var vocSpelling = spelling
                val configSpellSyllable = AppConfigProvider.appConfig.splitWords
                val isCorrect = isSameSpelling(input, spelling)
                // Runs before markPassed, so the click adjustment is judged on the passed state
                // from before this answer.
                playFeedbackSound(isCorrect)
                if (isCorrect) {
                    viewModel.markPassed(voc.vocOriginId)
                    // Advances only when the current index is the page's last, and the next index
                    // still fits displayVocsData: with 10 page words at index 9 and a list
                    // lastIndex of 19, 10 <= 19 calls moveToNext; if the list is null, 10 <= 0
                    // does not.
                    viewModel.stateLive.value?.let { progress ->
                        if (progress.page.index == progress.page.vocs.lastIndex) {
                            if ((progress.page.index + 1) <= ((viewModel.displayVocsData.value as List<Vocabulary>?)?.lastIndex
                                    ?: 0)
                            ) {
                                viewModel.moveToNext()
                            }
                        }
                    }
                    showSpelling(etVoc, voc, configSpellSyllable)
                    etVoc.setSelection(etVoc.text?.length ?: 0)
                    tvInterpretation.visibility = LinearLayout.VISIBLE
                    tvSpelling.visibility = LinearLayout.INVISIBLE
                    // Set after the answer is written. While uiState is still CorrectState from
                    // typing, the watcher ignores that setText, and the new state lets the next
                    // keystroke clear the shown answer.
                    viewModel.uiState = SpellingMode.IdleState
                    // 正确
                    viewModel.addDoneFlag.value = true
                    animateThumbsUp()

                    // onNext fires only once the pronunciation or the correct chime ends, chosen
                    // by prAfterSpell.
                    val correctListener = object : SoundPlayListener {
                        override fun onComplete() {
                            listener?.onNext()
                        }
                    }
                    if (AppConfigProvider.appConfig.prAfterSpell) {
                        viewModel.pronounceCurrentVoc(correctListener)
                    } else {
                        SoundPlayer.playCorrectSound(context, correctListener)
                    }
                } else {
                    viewModel.addCurrentVoc()
                    viewModel.pronounceCurrentVoc()
                    val syllable = voc.syllable
                    // With splitWords on and a syllable form, mistakes are shown part by part;
                    // otherwise letter by letter against the plain spelling.
                    if (configSpellSyllable && syllable != null) {
                        vocSpelling = syllable
                        showSyllableSpelling(etVoc, input, vocSpelling)
                    } else {
                        showWrongSpelling(etVoc, input, vocSpelling)
                    }
                    etVoc.setSelection(etVoc.text?.length ?: 0)
                    etVoc.startAnimation(
                        AnimationUtils.loadAnimation(
                            BaseApplication.application, R.anim.shake_anime
                        )
                    )
                    // Swaps the interpretation for the answer; SpellingModeDone also makes the
                    // next keystroke clear the marked-up text.
                    tvInterpretation.visibility = LinearLayout.GONE
                    tvSpelling.visibility = LinearLayout.VISIBLE
                    viewModel.uiState = SpellingMode.SpellingModeDone
                    viewModel.addDoneFlag.value = true
                }
            }

            /**
             * Rebuilds the watcher and shows the full answer only when the current word is passed;
             * otherwise it falls through to the normal reset in bind.
             */
            private fun handleRefocus(voc: Vocabulary): Boolean {
                if (needsRefocus) {
                    needsRefocus = false
                    if (viewModel.isCurrentInPassed()) {
                        val editText: EditText = etVoc
                        etVoc.removeTextChangedListener(textWatcher)
                        textWatcher = SpellingTextWatcher(voc.vocId, etVoc, tvSpelling, tvInterpretation)
                        showSpelling(
                            editText, voc, AppConfigProvider.appConfig.splitWords
                        )
                        editText.setSelection(editText.text.length)
                        etVoc.addTextChangedListener(textWatcher)
                        return true
                    }
                }
                return false
            }

            /**
             * Pads the raw input with "_" to the answer's length, then compares position by
             * position with case kept: "aple" against "apple" becomes "aple_", where "a" and "p"
             * get the theme colour and "l", "e" and "_" get the error colour.
             */
            private fun showWrongSpelling(editText: EditText, input: String, spelling: String) {
                var builder = StringBuilder(input)

                if (input.length < spelling.length) {
                    val sb = StringBuilder(input)
                    for (i in 0..<spelling.length - input.length) {
                        sb.append("_")
                    }
                    builder = sb
                }
                editText.setText(builder.toString())

                var currentCharIndex = 0
                for (char in builder.toString()) {
                    val i = currentCharIndex++
                    val color: Int =
                        if (currentCharIndex - 1 < spelling.length && char == spelling[i]) editText.context.resolveThemeColor(
                            R.attr.themeColor
                        )
                        else editText.context.resolveThemeColor(
                            R.attr.errorColor
                        )
                    // Each pass copies the current text with its spans, so colours from earlier
                    // characters stay and one span is added per character.
                    val spannable = SpannableStringBuilder(editText.text)
                    val colorSpan = ForegroundColorSpan(color)
                    spannable.setSpan(colorSpan, i, currentCharIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    editText.setText(spannable)
                }
            }

            /**
             * Letters of each "‧" part, lowercased and toneless, are matched against the normalized
             * input by one running index. Non-letters and letters that normalize drops are copied
             * without advancing. A missing letter shows "_", a wrong
             * one shows the typed letter, and any error colours the whole part. For "ap‧ple" and
             * "aple", the result is "ap" correct and "le_" wrong.
             */
            private fun showSyllableSpelling(editText: EditText, input: String, syllable: String) {
                var currIndex = 0
                val errors =
                    mutableListOf<ColoredSegment>()
                val builder = SpannableStringBuilder()
                val normalizedInput = normalize(input)
                // Letters of the syllable form, tone-stripped and lowercased one by one, indexed
                // the same way as letterIndex.
                val folded = syllable.filter { it.isLetter() }.map { foldLetter(it) }.joinToString("")
                // Letter positions covered by "sth" or "sb", which normalize removed from the
                // input, so they are copied rather than matched.
                val skipped = "(sth|sb)".toRegex().findAll(folded).flatMap { it.range }.toSet()
                var letterIndex = 0
                for (part in syllable.split("‧")) {
                    val syllablePart = SpannableStringBuilder()
                    var segmentContainsError = false

                    for (c in part) {
                        // The || short-circuits, so letterIndex only advances on letters, which
                        // keeps it aligned with folded.
                        if (!c.isLetter() || letterIndex++ in skipped) {
                            syllablePart.append(c)
                            continue
                        }
                        val expected = folded[letterIndex - 1]

                        when {
                            currIndex > normalizedInput.lastIndex -> {
                                syllablePart.append("_")
                                segmentContainsError = true
                            }

                            normalizedInput[currIndex] != expected -> {
                                syllablePart.append(normalizedInput[currIndex])
                                segmentContainsError = true
                            }

                            else -> {
                                if (normalizedInput[currIndex] == expected) {
                                    syllablePart.append(normalizedInput[currIndex])
                                }
                            }
                        }
                        currIndex++
                    }

                    val colorAttr =
                        if (segmentContainsError) R.attr.errorColor else R.attr.themeColor
                    syllablePart.withForegroundColor(editText.context.resolveThemeColor(colorAttr))

                    errors.add(
                        ColoredSegment(
                            colorAttr, syllablePart.toString()
                        )
                    )
                }

                // Typed letters left over after every expected letter is used go onto the first
                // part, which is then marked as an error: "ap‧ple" with "applex" gives "apx" in
                // error and "ple" correct.
                if (currIndex <= normalizedInput.lastIndex) {
                    errors.firstOrNull()?.apply {
                        colorAttr = R.attr.errorColor
                        text = text.plus(normalizedInput.substring(currIndex))
                    }
                }

                // Each part gets its own colour, joined by a separator in the theme colour.
                for ((i, error) in errors.withIndex()) {
                    builder.append(
                        error.text.colorText(editText.context.resolveThemeColor(error.colorAttr))
                    )
                    if (i != errors.lastIndex) builder.append(
                        "‧".colorText(editText.context.resolveThemeColor(R.attr.themeColor))
                    )
                }
                editText.setText(builder)
            }

            /**
             * Falls back to the original character if stripping leaves nothing.
             */
            private fun foldLetter(c: Char): Char =
                PinyinToneStripper.stripTones(c.toString()).toString().lowercase().firstOrNull() ?: c

            /**
             * Writes the whole answer, syllable form when asked and present, in the theme colour.
             */
            private fun showSpelling(
                text: EditText,
                voc: Vocabulary,
                isSplitBySyllable: Boolean
            ) {
                val syllable = voc.syllable
                val spelling =
                    if (isSplitBySyllable && syllable != null) {
                        syllable
                    } else {
                        voc.spelling
                    }
                val spannable: Spannable = SpannableStringBuilder(spelling)
                val colorSpan = ForegroundColorSpan(text.context.resolveThemeColor(R.attr.themeColor))
                spannable.setSpan(colorSpan, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setText(spannable)
            }

            /**
             * Chain: grow by 20%, shrink back, wait one second, fade out, then GONE. Alpha is
             * reset first so that a later correct answer shows the badge again after a fade.
             */
            private fun animateThumbsUp() {
                tvThumbsUp.visibility = LinearLayout.VISIBLE
                tvThumbsUp.alpha = 1f
                tvThumbsUp.animate().scaleXBy(0.2f).scaleYBy(0.2f).withEndAction { pulseShrink(tvThumbsUp) }
            }

            /**
             * Clicks change only for a word not yet passed; the guards keep the count from going
             * below 0 when lowering and from passing 99 when raising.
             */
            private fun playFeedbackSound(isCorrect: Boolean) {
                if (!viewModel.isCurrentPassed()) {
                    if (isCorrect) {
                        if (AppConfigProvider.appConfig.markerMinusOneAfterSpellRight) {
                            viewModel.updateClicks({ it > 0 }, { it - 1 })
                        }
                    } else {
                        if (AppConfigProvider.appConfig.markerPlusOneAfterSpellError) {
                            viewModel.updateClicks({ it < 99 }, { it + 1 })
                        }
                    }
                }
            }

            /**
             * If the first focus request fails, the box is made focusable and asked again; the
             * keyboard call needs the row's context to be an Activity.
             */
            private fun focusAndShowKeyboard(editText: EditText) {
                if (!editText.requestFocus()) {
                    editText.isClickable = true
                    editText.isFocusable = true
                    editText.isFocusableInTouchMode = true
                    editText.requestFocus()
                }
                KeyboardUtils.showSoftInput(editText.context as Activity)
            }

            // 动画辅助方法
            private fun pulseShrink(textView: TextView) {
                textView.animate().scaleXBy(-0.2f).scaleYBy(-0.2f).withEndAction { scheduleFadeOut(textView) }
            }

            private fun scheduleFadeOut(textView: TextView) {
                textView.postDelayed({ fadeOut(textView) }, 1000L)
            }

            private fun fadeOut(textView: TextView) {
                textView.animate().alpha(0f).withEndAction { hideView(textView) }
            }
            private fun hideView(textView: TextView) {
                textView.visibility = TextView.GONE
            }
        }

    override fun onBindViewHolder(holder: SpellingViewHolder, position: Int) {
        holder.bind(vocabularies[position])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpellingViewHolder {
        val viewHolder = SpellingViewHolder(parent)
        val editText: EditText = viewHolder.etVoc

        // Only Done is forwarded to onSubmit; returning true consumes every editor action, so
        // others do nothing.
        editText.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    listener?.onSubmit()
                }

                else -> {}
            }
            true
        }
        return viewHolder
    }

    interface OnSpellingListener {
        fun onNext()
        fun onSubmit()
    }

    /**
     * Replaces a shown answer with what the user starts typing. It only acts while uiState is not
     * CorrectState and vocId is still the current word, so a watcher left over from another word
     * does nothing.
     */
    inner class SpellingTextWatcher(private val vocId: String, private val etVoc: EditText, private val tvSpelling: TextView, private val tvInterpretation: TextView) : TextWatcher {
        var lastText: String = ""
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // The text before the edit, used to work out which characters were appended.
            lastText = s.toString()
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (viewModel.uiState != SpellingMode.CorrectState && viewModel.currentVoc.vocId == vocId) {
                viewModel.uiState = SpellingMode.CorrectState
                val newText = s.toString().trim()
                // Detached during its own setText so the replacement does not re-enter this
                // method.
                etVoc.removeTextChangedListener(this)
                var addString = ""

                s?.let {
                    // Keeps only characters typed past the old text. With "apple" shown and "x"
                    // typed at the end, "applex" leaves "x"; a deletion or an edit that doesn't
                    // lengthen the text leaves the box empty.
                    if (newText.length > lastText.length) {
                        addString = it.subSequence(lastText.length, newText.length).toString()
                    }
                }

                etVoc.setText(addString)
                etVoc.setSelection(addString.length)
                etVoc.addTextChangedListener(this)
                tvSpelling.visibility = LinearLayout.INVISIBLE
                tvInterpretation.visibility = LinearLayout.VISIBLE
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }
}
