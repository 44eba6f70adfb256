/*
 * Shows a bottom dialog for editing one vocabulary item's interpretation, capped at 100
 * characters. onCreate asks the activity-scoped EditIptViewModel to load the item named by the
 * KEY_VOC_ID argument. Observers then fill the spelling and edit field, switch the error text and
 * action buttons from exactVocs, and dismiss once saved emits a non-null value. Each edit passes
 * through the text watcher, which trims overflow, refreshes the remaining-count label and pushes
 * the text to the view model; the view model's iptText then decides whether Finish is enabled.
 * Saving hands the listener from setOnResultListener to the view model.
 */
package com.prinebex.momolist.android.feature.common.fragment.editipt

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.databinding.FragmentEditIptBinding

class EditIptFragment : BaseBottomDialogFragment() {

    companion object {
        private const val KEY_VOC_ID = "KEY_VOC_ID"
    }

    override fun isHideable(): Boolean = false

    private lateinit var binding: FragmentEditIptBinding
    private lateinit var viewModel: EditIptViewModel

    /**
     * Falls back to an empty id when no argument was supplied; first read in onCreate.
     */
    private val vocId by lazy { arguments?.getString(KEY_VOC_ID) ?: "" }

    private var selectionStart = 0
    private var selectionEnd = 0

    private var resultListener: ((String, String, Boolean) -> Unit)? = null
    fun setOnResultListener(listener: (String, String, Boolean) -> Unit) {
        resultListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.InputDialogStyle)
        // The view model is scoped to the activity, so it and its LiveData values outlive this
        // dialog instance.
        viewModel = ViewModelProvider(requireActivity())[EditIptViewModel::class.java]
        viewModel.loadVocabulary(vocId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEditIptBinding.inflate(inflater, container, false)
        binding.rlHint.isVisible = AppConfigProvider.appConfig.isEditIptHintEnabled
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        bindListeners()
    }

    private fun bindListeners() {
        binding.ivClose.setOnClickListener {
            // Persists the choice so the hint stays hidden on later openings, since onCreateView
            // reads the same flag.
            AppConfigProvider.appConfig.isEditIptHintEnabled = false
            binding.rlHint.isVisible = false
        }
        binding.tvRestore.setOnClickListener {
            viewModel.prefillInterpretation()
        }
        binding.tvFinish.setOnClickListener {
            val text = binding.etInterpretation.text.toString()
            // Finish does nothing unless a result listener was set; the listener is passed to
            // saveCustomIpt rather than called here.
            val r = resultListener ?: return@setOnClickListener
            viewModel.saveCustomIpt(text, r)
        }
        binding.tvCancel.setOnClickListener {
            hideKeyboard()
            dismiss()
        }
        binding.etInterpretation.addTextChangedListener(textWatcher)
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.tvError.isVisible = false
        }

        override fun afterTextChanged(s: Editable?) {
            // The watcher detaches itself while rewriting the text, so the setText below does not
            // re-enter afterTextChanged.
            binding.etInterpretation.removeTextChangedListener(this)
            val len = s.toString().length
            if (len > 100) {
                selectionStart = binding.etInterpretation.selectionStart - 1
                selectionEnd = binding.etInterpretation.selectionEnd
                // Example: pasting up to 105 characters deletes indices 100 to 104, leaving 100,
                // and a cursor end of 103 is moved to 100.
                s?.delete(100, s.length)
                binding.etInterpretation.setText(s)
                binding.etInterpretation.setSelection(selectionEnd.coerceAtMost(100))
            }
            binding.etInterpretation.addTextChangedListener(this)
            // Runs on every change, not only on overflow, so the counter and view model always see
            // the final trimmed text.
            updateCharCount()
            viewModel.setIptInput(binding.etInterpretation.text.toString())
        }
    }

    private fun observeViewModel() {
        viewModel.vocabulary.observe(this) { voc ->
            binding.tvSpelling.text = voc.spelling
            binding.etInterpretation.setText(
                if (AppConfigProvider.appConfig.showFullInterpretation) {
                    voc.interpretation
                } else {
                    voc.formatItr
                }
            )
            binding.etInterpretation.requestFocus()
            binding.etInterpretation.setSelection(binding.etInterpretation.length())
            updateCharCount()
        }

        viewModel.exactVocs.observe(this) { result ->
            if (result.isSuccess) {
                val voc = result.getOrNull()
                // A successful result with a null value means the item cannot be edited; only a
                // non-null value reveals Restore and Finish.
                binding.tvError.isVisible = voc == null
                binding.tvError.text = if (voc == null) {
                    getString(R.string.label_not_support_edited)
                } else ""
                binding.tvRestore.isVisible = voc != null
                binding.tvFinish.isVisible = voc != null
            }
            if (result.exceptionOrNull() != null) {
                binding.tvError.isVisible = true
                binding.tvError.text = getString(R.string.label_url_error_tips)
                binding.tvRestore.isVisible = false
                binding.tvFinish.isEnabled = false
            }
        }

        // Because saved lives in the activity-scoped view model, it is reset to null after use;
        // LiveData would otherwise replay it to a later dialog, which would dismiss itself at
        // once.
        viewModel.saved.observe(this) { saved ->
            if (saved == null) return@observe
            hideKeyboard()
            dismiss()
            viewModel.saved.value = null
        }

        // Finish is enabled only when the lookup succeeded, the text fits in 100 characters and it
        // differs from the formatted interpretation, so unchanged text keeps it disabled.
        viewModel.iptText.observe(this) { ipt ->
            binding.tvFinish.isEnabled = viewModel.exactVocs.value?.isSuccess == true
                && ipt.length <= 100
                && ipt != (viewModel.vocabulary.value?.formatItr ?: "")
        }

        // Setting the text fires the text watcher, which refreshes the counter and sends the text
        // back through setIptInput.
        viewModel.interpretationText.observe(this) { ipt ->
            binding.etInterpretation.setText(ipt)
        }
    }

    private fun updateCharCount() {
        val charCount = binding.etInterpretation.text.toString().length
        // Example: 37 characters shows 63.
        val remaining = 100 - charCount
        binding.tvCountNum.text = "$remaining"
    }

    private fun hideKeyboard() {
        val editText = binding.etInterpretation
        // Focus is cleared before hiding the keyboard so the field does not keep the input
        // connection.
        editText.clearFocus()
        KeyboardUtils.hideSoftInput(editText)
    }
}
