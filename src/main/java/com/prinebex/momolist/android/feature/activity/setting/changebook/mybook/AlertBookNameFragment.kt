/*
 * Shows a bottom dialog for renaming a book, with the name and id taken from the fragment
 * arguments in onCreate. onViewCreated fills in the field first and then attaches the text
 * watcher, which trims the input after every edit and refreshes the remaining-count label and the
 * confirm button. Confirm hands the edited text to renameBook on the activity-scoped
 * ChangeBookViewModel, then hides the keyboard and dismisses.
 */
package com.prinebex.momolist.android.feature.activity.setting.changebook.mybook

import android.text.Editable
import android.text.TextWatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.KeyboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.databinding.FragmentAlertBookNameBinding
import com.prinebex.momolist.android.feature.activity.setting.changebook.ChangeBookViewModel

class AlertBookNameFragment : BaseBottomDialogFragment() {
    private lateinit var binding: FragmentAlertBookNameBinding
    /**
     * Fetched from the host activity's ViewModelProvider, so it is the same instance that any
     * other requester in that activity gets.
     */
    private var viewModel: ChangeBookViewModel? = null
    private var selectionStart: Int = 0
    private var selectionEnd: Int = 0
    private val textWatcher =NameTextWatcher()
    private var bookName: String = ""
    private var bookId: String = ""

    override fun isHideable(): Boolean = false

    private fun initEditText() {
        binding.etBookName.apply {
            setText(bookName)
            requestFocus()
            setSelection(text?.length ?: 0)
        }
        // The watcher is not attached yet, so setText above does not run it and the counter must
        // be set here.
        updateCharCount()
    }

    private fun updateConfirmEnabled() {
        val content = binding.etBookName.text.toString()
        binding.tvFinish
            .isEnabled = (content.isNotBlank() && content != bookName)
    }

    private fun updateCharCount() {
        val curr = binding.etBookName.text.toString().length
        // Shows 20 minus the current length, so a 5-character name shows 15.
        binding.tvCountNum.text = (20 - curr).toString()
    }

    private fun hideKeyboard() {
        binding.etBookName.apply {
            clearFocus()
            KeyboardUtils.hideSoftInput(this)
        }
    }

    private fun bindListeners() {
        binding.tvCancel.setOnClickListener {
            hideKeyboard()
            dismiss()
        }
        binding.tvFinish.setOnClickListener {
            viewModel?.renameBook(bookId, binding.etBookName.text.toString())
            hideKeyboard()
            dismiss()
        }
        binding.etBookName.addTextChangedListener(textWatcher)
    }

    // Cuts the name down to 100 characters and keeps the cursor inside the text
    inner class NameTextWatcher: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Detached while this method edits the text, so setText does not call afterTextChanged
            // again; it is reattached below.
            binding.etBookName.removeTextChangedListener(this)
            if (s.toString().length > 100) {
                selectionStart = binding.etBookName.selectionStart - 1
                selectionEnd = binding.etBookName.selectionEnd
                // Drops everything from index 100 on, so a 105-character paste loses its last 5
                // characters.
                s?.delete(100, s.length)
                binding.etBookName.setText(s)
                // The cursor end read before trimming is clamped to the new length, so 105 becomes
                // 100.
                binding.etBookName.setSelection(if (selectionEnd <= 100) selectionEnd else 100)
            }
            binding.etBookName.addTextChangedListener(this)
            updateCharCount()
            updateConfirmEnabled()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.InputDialogStyle)
        viewModel = requireActivity().let {
            ViewModelProvider(it).get(ChangeBookViewModel::class.java)
        }
        // Missing arguments leave both fields empty rather than failing.
        bookName = arguments?.getString("KEY_NAME") ?: ""
        bookId = arguments?.getString("KEY_BOOK_ID") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAlertBookNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEditText()
        bindListeners()
    }

    companion object
}
