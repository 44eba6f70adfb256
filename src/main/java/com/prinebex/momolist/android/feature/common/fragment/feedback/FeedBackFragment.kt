/*
 * Shows a bottom dialog where the user writes feedback on a note whose id and spelling come in
 * through the fragment arguments. onViewCreated first observes the view model's result, then fills
 * the spelling label and focuses the input, then attaches the click and text listeners. Each edit
 * passes through TextLimitWatcher, which cuts the text to 100 characters, refreshes the
 * remaining-count label and enables commit only for non-empty text. Submit sends a FeedBacksBody
 * to the activity-scoped FeedBackViewModel, and a true submitResult shows a thanks toast and
 * closes the dialog.
 */
package com.prinebex.momolist.android.feature.common.fragment.feedback

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.data.remote.entites.params.FeedBacksBody
import com.prinebex.momolist.android.core.extension.showToastText
import com.prinebex.momolist.android.databinding.FragmentFeedbackBinding

class FeedBackFragment : BaseBottomDialogFragment() {

    companion object {
        private const val KEY_NOTE_ID = "KEY_NOTE_ID"
        private const val KEY_SPELLING = "KEY_SPELLING"

        fun show(activity: FragmentActivity, noteId: String,spelling:String) {
            val fragment = FeedBackFragment()
            fragment.arguments = bundleOf(
                KEY_NOTE_ID to noteId,
                KEY_SPELLING to spelling
            )
            fragment.show(activity.supportFragmentManager, null)
        }
    }

    private lateinit var binding: FragmentFeedbackBinding

    private lateinit var viewModel: FeedBackViewModel

    override fun isHideable(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0,R.style.InputDialogStyle)
        // Scoped to the activity, so the view model and its submitResult outlive this dialog and
        // are shared with any later instance.
        viewModel = ViewModelProvider(requireActivity()).get(FeedBackViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeResult()
        initSpelling()
        bindListeners()
    }

    // Limits the feedback input to 100 characters
    inner class TextLimitWatcher : TextWatcher {

        private var selectionStart = 0
        private var selectionEnd = 0

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Deleting from s below would fire this watcher again, so it is detached until the
            // edit is done.
            binding.etFeedBack.removeTextChangedListener(this)
            if (s.toString().length > 100) {
                selectionStart = binding.etFeedBack.selectionStart - 1
                selectionEnd = binding.etFeedBack.selectionEnd
                s?.delete(100, s.length)
                binding.etFeedBack.text = s
                // Example: pasting into 95 characters leaves 105 with the cursor at 105; the text
                // is cut to 100 and the cursor is clamped to 100.
                binding.etFeedBack.setSelection(if (selectionEnd <= 100) selectionEnd else 100)
            }
            binding.etFeedBack.addTextChangedListener(this)
            updateCounter()
            // An empty input disables commit, so a blank body cannot be submitted from the button.
            binding.tvCommit.isEnabled = !binding.etFeedBack.text.isNullOrEmpty()
        }
    }

    private val textWatcher = TextLimitWatcher()

    @SuppressLint("SetTextI18n")
    private fun updateCounter() {
        val charSequence = binding.etFeedBack.text
        val textLength = charSequence.toString().length
        // Shows characters left, e.g. 30 typed gives "70"; the watcher keeps the length at or
        // below 100.
        binding.tvCountNum.text = "${100 - textLength}"
    }

    private fun hideKeyboard() {
        binding.etFeedBack.apply {
            clearFocus()
            KeyboardUtils.hideSoftInput(this)
        }
    }

    private fun bindListeners() {
        binding.tvCancel.setOnClickListener { onCancelClick() }
        binding.tvCommit.setOnClickListener { onSubmitClick() }
        binding.etFeedBack.addTextChangedListener(textWatcher)
    }

    private fun onCancelClick() {
        hideKeyboard()
        dismiss()
    }

    private fun onSubmitClick() {
        // A missing argument falls back to an empty id instead of null.
        val noteId = arguments?.getString(KEY_NOTE_ID) ?: ""
        viewModel.submitFeedback(
            FeedBacksBody(
                noteId,
                binding.etFeedBack.text.toString()
            )
        )
        // The dialog stays open here and is only dismissed once submitResult turns true.
        hideKeyboard()
    }

    private fun observeResult() {
        viewModel.submitResult.observe(viewLifecycleOwner) {
            if (it) {
                showToastText(getString(R.string.label_thanks_feedback_we_will_deal_with_it_asap))
                dismiss()
                // The activity-scoped value would otherwise stay true, and the next dialog's
                // observer would get it at once and close straight away.
                viewModel.submitResult.value = false
            }
        }
    }

    private fun initSpelling() {
        binding.tvSpelling.text = arguments?.getString(KEY_SPELLING) ?: ""
        binding.etFeedBack.requestFocus()
        updateCounter()
    }
}
