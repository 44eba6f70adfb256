/*
 * A bottom-sheet dialog where the user types a word's spelling, has it looked up through
 * AddWordViewModel after a 300 ms pause, and edits an interpretation of at most 100 characters
 * before saving. Each spelling edit clears the interpretation, cancels any pending lookup and
 * schedules a new one. The lookup result arrives through queryResultLiveData, which either fills
 * the interpretation or shows an error. The interpretation watcher trims the text to the limit,
 * updates the remaining count and enables the save and restore controls from the current result.
 * The dialog closes when successLiveData receives a non-null value.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords.add

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.ext.setMaxLength
import com.blankj.utilcode.util.KeyboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.databinding.FragmentAddWordBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddWordFragment : BaseBottomDialogFragment() {
    override fun isHideable(): Boolean {
        return false
    }

    companion object {

    }

    private lateinit var binding: FragmentAddWordBinding
    private lateinit var addWordViewModel: AddWordViewModel

    /**
     * Cursor positions are captured before truncating, because setText moves the caret and it must
     * be put back afterwards.
     */
    private var selectionStart: Int = 0
    private var selectionEnd: Int = 0

    /**
     * The pending delayed lookup; each new spelling edit replaces it.
     */
    private var searchJob: Job? = null

    /**
     * The watcher is detached while clearing so that its onTextChanged does not recompute the
     * buttons from the old result. Save and restore are then reset explicitly, and the count goes
     * back to 100.
     */
    private fun clearInput() {
        binding.interpretationInput.removeTextChangedListener(textWatcher)
        binding.interpretationInput.setText("")
        binding.interpretationInput.addTextChangedListener(textWatcher)
        binding.finish.isEnabled = false
        binding.tvRestore.isGone = true
        refreshCharCount()
    }

    //更新剩余字符数
    private fun refreshCharCount() {
        // For example, 37 typed characters show 63.
        val text = binding.interpretationInput.text.toString()
        binding.countNum.text = (100 - text.length).toString()
    }

    private val textWatcher: CharLimitWatcher by lazy { CharLimitWatcher() }

    inner class CharLimitWatcher : TextWatcher {

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // A null result, meaning no lookup yet or one that was cleared, counts as not
            // successful. Save then needs both fields to be non-blank as well.
            binding.finish.isEnabled = addWordViewModel.queryResultLiveData.value?.isSuccess ?: false
                    && !binding.etSpelling.text.isBlank() && !binding.interpretationInput.text.isBlank()
            // Restore appears only when the user's text differs from the looked-up interpretation.
            // For example, a lookup returning "apple n." that was edited to "apple" shows it.
            binding.tvRestore.isVisible =
                addWordViewModel.queryResultLiveData.value?.isSuccess ?: false && !binding.interpretationInput.text.isBlank() && addWordViewModel.queryResultLiveData.value?.getOrNull()?.interpretation?.interpretation != binding.interpretationInput.text.toString()
        }

        override fun afterTextChanged(s: Editable?) {
            // Detached so that the setText below does not re-enter this watcher.
            binding.interpretationInput.removeTextChangedListener(this);
            //超过 100 个字符时截断
            val charNum = s.toString().length
            // Pasting up to 105 characters deletes indexes 100 to 105. A caret at 105 is clamped
            // to 100, while a caret at 50 stays at 50.
            if (charNum > 100) {
                selectionStart = binding.interpretationInput.selectionStart - 1
                selectionEnd = binding.interpretationInput.selectionEnd
                s?.delete(100, s.length)
                binding.interpretationInput.setText(s)
                //保持光标在修改输入文本的正确位置
                if (selectionEnd <= 100) {
                    binding.interpretationInput.setSelection(selectionEnd)
                } else {
                    binding.interpretationInput.setSelection(100)
                }
            }
            binding.interpretationInput.addTextChangedListener(this);
            //刷新计数
            refreshCharCount()
        }
    }

    private fun dismissKeyboard() {
        binding.interpretationInput.clearFocus()
        KeyboardUtils.hideSoftInput(binding.interpretationInput)
    }

    private fun bindListeners() {
        binding.cancel.setOnClickListener(::onCancelClick)
        binding.finish.setOnClickListener(::onSaveClick)
        binding.etSpelling.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                clearInput()
                // Cancelling the earlier job means only the last spelling typed within 300 ms
                // reaches searchWord.
                searchJob?.takeIf { it.isActive }?.cancel()
                if (s.isNullOrBlank()) {
                    // The observer ignores null, so the only visible effect is the clearing done
                    // above.
                    addWordViewModel.queryResultLiveData.value = null
                } else {
                    // Launched in the fragment's lifecycleScope, so a pending lookup is cancelled
                    // together with the fragment.
                    searchJob = lifecycleScope.launch {
                        delay(300)
                        addWordViewModel.searchWord(s.toString().trim())
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.interpretationInput.addTextChangedListener(textWatcher)
        binding.tvRestore.setOnClickListener(::onRestoreClick)
    }

    private fun onCancelClick(view: View) {
        dismissKeyboard()
        dismiss()
    }

    private fun onSaveClick(view: View) {
        val interpretation = binding.interpretationInput.text.toString().trim()
        // The dialog stays open here; it closes only when successLiveData reports back.
        addWordViewModel.addWithInterpretation(interpretation)
    }

    private fun onRestoreClick(view: View) {
        // Puts the looked-up interpretation back, or empties the field when there is none.
        binding.interpretationInput.setText(
            addWordViewModel.queryResultLiveData.value?.getOrNull()?.interpretation?.interpretation
                ?: ""
        )
    }

    private fun observeViewModel() {
        // The value is reset after handling because LiveData redelivers its last value to new
        // observers. Since the view model is shared, a stale value would otherwise dismiss the
        // next dialog at once.
        addWordViewModel.successLiveData.observe(this) {
            if (it != null) {
                dismissKeyboard()
                dismiss()
                addWordViewModel.successLiveData.value = null
            }
        }
        // There are three outcomes. A success with a word fills the interpretation. A success with
        // no word marks the spelling as not supported. A failure shows the network error text.
        addWordViewModel.queryResultLiveData.observe(this) {
            if (it != null) {
                if (it.isSuccess) {
                    val queryResult = it.getOrNull()
                    if (queryResult != null) {
                        // This setText runs CharLimitWatcher, which refreshes the count and
                        // recomputes save and restore from the result just set.
                        binding.interpretationInput.setText(queryResult.interpretation?.interpretation ?: "")
                        binding.etSpelling.setTextColor(
                            requireActivity().resolveThemeColor(
                                R.attr.mainTextColor
                            )
                        )
                        binding.tvError.visibility = View.GONE
                    } else {
                        clearInput()
                        binding.etSpelling.setTextColor(
                            requireActivity().resolveThemeColor(
                                R.attr.errorColor
                            )
                        )
                        binding.finish.isEnabled = false
                        showErrorMessage(getString(R.string.label_this_word_is_not_included_and_does_not_support_adding))
                    }
                } else {
                    showErrorMessage(getString(R.string.label_url_error_tips))
                }
            }
        }
    }

    private fun setupInput() {
        binding.etSpelling.apply {
            // The spelling is capped at 30 characters and scrolls horizontally instead of
            // wrapping.
            setMaxLength(30)
            setHorizontallyScrolling(true)
            requestFocus()
        }
        refreshCharCount()
    }

    fun showErrorMessage(msg: String) {
        // Any error also hides restore, so the user cannot restore from a failed lookup.
        binding.tvError.isVisible = true
        binding.tvError.text = msg
        binding.tvRestore.isGone = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.InputDialogStyle)
        // The view model comes from the activity's store, so its LiveData outlives each dialog.
        // onDismiss and the success observer reset it for that reason.
        addWordViewModel = ViewModelProvider(requireActivity()).get(AddWordViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddWordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Without this reset, the next dialog would immediately receive the old lookup result.
        addWordViewModel.queryResultLiveData.value = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInput()
        observeViewModel()
        bindListeners()
    }
}
