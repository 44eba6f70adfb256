/*
 * Shows a full-screen dialog for editing a note tied to a vocabulary word, with a content field
 * capped at 500 characters, a row of type chips and a contribution checkbox. The newInstance
 * arguments supply the starting values, and onViewCreated renders them before it attaches
 * listeners, so filling the form does not fire the change handlers. Every edit recomputes
 * hasChanges against those starting values to enable or disable the save button and to decide
 * whether leaving needs a confirmation. Saving passes the form to the activity-scoped view model,
 * and a non-null note coming back closes the dialog and notifies the listener set with
 * setOnNoteCreatedListener.
 */
package com.prinebex.momolist.android.feature.common.fragment.alertmiaoji

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseFullScreenDialogFragment
import com.prinebex.momolist.android.core.data.remote.entites.params.CreateMiaoJiBody
import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.showToastText
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.ChipTypeCreateBinding
import com.prinebex.momolist.android.databinding.FragmentAlertMiaoJiBinding

class AlertMiaoJiFragment : BaseFullScreenDialogFragment() {
    private lateinit var binding: FragmentAlertMiaoJiBinding
    private lateinit var viewModel: AlertMiaoJiViewModel
    /**
     * Each argument falls back to an empty string or false when it is missing, so hasChanges
     * compares against those defaults.
     */
    val id by lazy {
        arguments?.getString(KEY_ID) ?: ""
    }
    val type by lazy {
        arguments?.getString(KEY_TYPE) ?: ""
    }
    val note by lazy {
        arguments?.getString(KEY_NOTE) ?: ""
    }
    val isPost by lazy {
        arguments?.getBoolean(KEY_IS_CONTRIBUTABLE) ?: false
    }
    private val vocabulary by lazy {
        arguments?.getString(KEY_VOCABULARY) ?: ""
    }

    /**
     * Exit path shared by the cancel button and the dialog key listener; with unsaved edits it
     * asks for confirmation first, otherwise it dismisses at once.
     */
    private val mBackPress = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The keyboard is hidden so the confirmation dialog is not covered; the cancel action
            // below brings it back.
            KeyboardUtils.hideSoftInput(binding.etContent)
            if (hasChanges()) {
                val builder =
                    OperationDialog.Builder(requireActivity()).setTitle(getString(R.string.label_are_you_sure_you_want_to_exit))
                        .setMessage(getString(R.string.label_edit_records_will_be_cleared))
                        .setLeftButton(
                            getString(R.string.label_exit),
                            requireContext().resolveThemeColor(
                                R.attr.errorColor
                            )
                        ) {
                            dismiss()
                        }.setRightButton(
                            getString(R.string.label_cancel), requireContext().resolveThemeColor(
                                R.attr.mainTextColor
                            )
                        ) {
                            KeyboardUtils.showSoftInput(binding.etContent)
                        }
                builder.create().show()
            } else {
                dismiss()
            }
        }
    }

    private fun updateCharCount() {
        val length = binding.etContent.text.toString().length
        // Shows the characters still free rather than the count used, so 480 typed characters
        // display as 20.
        binding.tvNum.text = (500 - length).toString()
    }

    private fun getSelectedType(): String {
        // Returns the text of the first checked chip, or an empty string when none is checked,
        // which is what hasChanges compares with the starting type.
        return binding.chipGroupType.checkedChipIds.firstNotNullOfOrNull {
            binding.chipGroupType.findViewById<Chip>(it).text.toString()
        } ?: ""
    }

    private fun setupListeners() {
        binding.tvCancel.setOnClickListener {
            mBackPress.handleOnBackPressed()
        }
        // On each chip check change the save button is re-evaluated, and every checked chip is
        // scrolled into view at its position in the group.
        binding.chipGroupType.setOnCheckedStateChangeListener { _, checkedIds ->
            updateSaveButton()
            binding.chipGroupType.children.forEachIndexed { index, child ->
                if (checkedIds.contains(child.id)) {
                    scrollChipIntoView(child as Chip, index)
                }
            }
        }
        binding.cbPost.setOnCheckedChangeListener { _, _ ->
            updateSaveButton()
        }

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSaveButton()
                // The watcher detaches itself while trimming because setText would otherwise call
                // afterTextChanged again from inside this callback.
                binding.etContent.removeTextChangedListener(textWatcher)
                // Text over 500 characters is cut back to 500. For example, a paste that makes 520
                // characters with the cursor at 520 keeps the first 500 and places the cursor at
                // 500.
                if ((s?.length ?: 0) > 500) {
                    val oldSelectionEnd = binding.etContent.selectionEnd
                    s?.delete(500, s.length)
                    binding.etContent.setText(s)
                    binding.etContent.setSelection(if (oldSelectionEnd > 500) 500 else oldSelectionEnd)
                }
                // Re-attached in every case, including when no trimming happened, so the watcher
                // stays active for the next edit.
                binding.etContent.addTextChangedListener(textWatcher)
                updateCharCount()
            }
        }.also {
            binding.etContent.addTextChangedListener(it)
        }

        binding.ivQuestion.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etContent)
            val builder =
                OperationDialog.Builder(
                    requireActivity()
                ).setTitle(getString(R.string.label_contribution_tips_title))
                    .setMessage(getString(R.string.label_contribution_tips_content))
                    .setCenterButton(R.string.label_ensure) {
                        KeyboardUtils.showSoftInput(binding.etContent)
                    }
            // The center button is looked up through the builder's fixed id so that only its text
            // color changes to the theme color.
            builder.findButton(OperationDialog.Builder.centerButtonId).setTextColor(
                builder.context.resolveThemeColor(
                    R.attr.themeColor
                )
            )
            builder.create().show()
        }

        binding.tvEdit.setOnClickListener {
            val chipType = getSelectedType()
            val chipNoStr = binding.etContent.text.toString()
            // The starting id goes together with the current type, text, vocabulary and checkbox
            // state; the outcome comes back through the note LiveData watched in observeNote.
            viewModel.createMiaoJi(
                id, CreateMiaoJiBody(
                    type = chipType,
                    note = chipNoStr,
                    vocabulary = vocabulary,
                    isContributable = binding.cbPost.isChecked
                )
            )
        }
    }

    /**
     * Kept in a field so the watcher can remove and re-add itself by reference during trimming.
     */
    var textWatcher: TextWatcher? = null
    private fun observeNote() {
        // Only non-null values count as a successful save; null is the reset state written below.
        viewModel.note.observe(viewLifecycleOwner) {
            if (it != null) {
                showToastText(
                    getString(R.string.toast_edited_successfully)
                )
                KeyboardUtils.hideSoftInput(binding.etContent)
                onNoteCreated?.invoke(it)
                dismiss()
                // The view model belongs to the activity and outlives this dialog, so clearing the
                // value stops a later instance's observer from getting this note again and closing
                // at once.
                viewModel.note.value = null
            }
        }
    }

    private fun bindInitialValues() {
        binding.tvTitle.text = vocabulary
        // Chips are rebuilt from the app config type list each time the view is bound, so the
        // options shown follow that list.
        renderChipTypes(
            binding.chipGroupType,
            AppConfigProvider.appConfig.miaoJiTypes
        )
        binding.tvEdit.text = getString(R.string.label_save)

        // The chip whose label matches the starting type is pre-checked; if no label matches, no
        // chip is checked and getSelectedType returns an empty string.
        binding.chipGroupType.children.firstOrNull { (it as? Chip)?.text == type }.also {
            (it as? Chip)?.let { chip ->
                chip.isChecked = true
                scrollChipIntoView(chip, binding.chipGroupType.indexOfChild(chip))
            }
        }
        binding.cbPost.isChecked = isPost
        // Set before setupListeners attaches the text watcher, so loading the starting note
        // neither trims nor changes the save button.
        binding.etContent.setText(note)

        updateCharCount()
    }

    private fun hasChanges(): Boolean {
        // True when any one of type, text or checkbox differs from the arguments. For example,
        // changing only the checkbox from false to true is enough.
        return !(getSelectedType() == type && binding.etContent.text.toString() == note && binding.cbPost.isChecked == isPost)
    }

    private fun scrollChipIntoView(chip: Chip, index: Int) {
        // Posted so the chip has its layout position. For example, left 300, width 100 and index 2
        // give a scroll of 100. When right plus that value is greater than the screen width, right is added
        // as well.
        binding.horizontalView.post {
            val scrollX = (chip.left - chip.width * index).let { scaleX ->
                if (chip.right + scaleX > ScreenUtils.getScreenWidth()) {
                    scaleX + chip.right
                } else scaleX
            }
            binding.horizontalView.smoothScrollTo(scrollX, 0)
        }
    }

    private fun renderChipTypes(chipGroup: ChipGroup, types: List<String>) {
        chipGroup.removeAllViews()
        types.forEach { type ->
            val chip = ChipTypeCreateBinding.inflate(layoutInflater).root
            // Each chip gets a generated id because ChipGroup reports checked chips by id and
            // getSelectedType looks them up with findViewById.
            chip.id = ViewCompat.generateViewId()
            chip.text = type
            chip.isChecked = false
            chip.isCheckable = true
            chipGroup.addView(chip)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the same view model instance and its note value are shared
        // beyond this fragment's lifetime.
        viewModel = ViewModelProvider(requireActivity())[AlertMiaoJiViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentAlertMiaoJiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Posted so focus, the cursor at the end of the text and the keyboard are applied after
        // the view is laid out.
        binding.etContent.post {
            binding.etContent.requestFocus()
            binding.etContent.setSelection(binding.etContent.text?.length ?: 0)
            KeyboardUtils.showSoftInput(binding.etContent)
        }
        // Back is handled only on ACTION_DOWN. While the keyboard is visible the key is consumed
        // here without running the exit path; otherwise it goes through the same confirmation as
        // the cancel button.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
                if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                    true
                } else {
                    mBackPress.handleOnBackPressed()
                    true
                }
            } else {
                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initial values are bound before listeners are registered, and observing starts last,
        // after the form is in place.
        bindInitialValues()
        setupListeners()
        observeNote()
    }

    /**
     * Called with the saved note just before the dialog dismisses; it stays null unless a caller
     * sets it.
     */
    private var onNoteCreated: ((GetNotes.Note) -> Unit)? = null

    fun setOnNoteCreatedListener(block: (GetNotes.Note) -> Unit) {
        onNoteCreated = block
    }

    private fun updateSaveButton() {
        // Saving needs both a difference from the starting values and content that is not just
        // whitespace, so clearing the text disables saving even though that counts as a change.
        binding.tvEdit.isEnabled = hasChanges() && binding.etContent.text.toString().isNotBlank()
    }

    companion object {
        private const val KEY_VOCABULARY = "KEY_VOCABULARY"
        private const val KEY_ID = "KEY_ID"
        private const val KEY_TYPE = "KEY_TYPE"
        private const val KEY_IS_CONTRIBUTABLE = "KEY_IS_CONTRIBUTABLE"
        private const val KEY_NOTE = "KEY_NOTE"

        fun newInstance(
            vocabulary: String,
            id: String,
            type: String,
            isContributable: Boolean,
            note: String
        ): AlertMiaoJiFragment {
            // All starting values go into the arguments bundle, which the lazy properties above
            // read back on first access.
            return AlertMiaoJiFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_VOCABULARY, vocabulary)
                    putString(KEY_ID, id)
                    putString(KEY_TYPE, type)
                    putBoolean(KEY_IS_CONTRIBUTABLE, isContributable)
                    putString(KEY_NOTE, note)
                }
            }
        }
    }
}
