/*
 * Lets the user write a note for the word passed in the intent extra, pick one type chip, choose
 * whether the note is contributable, and submit it through CreateMiaoJiViewModel. initViews
 * records the starting type, content and checkbox state, and hasChanges compares the screen
 * against them. That comparison both enables the submit control and decides whether back asks for
 * confirmation. A TextWatcher caps the note at 500 characters and refreshes the remaining-count
 * label. When createState turns true, the activity shows a toast and finishes with RESULT_OK.
 */
package com.prinebex.momolist.android.feature.activity.createmiaoji

import com.blankj.utilcode.util.ScreenUtils
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.remote.entites.params.CreateMiaoJiBody
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.ActivityCreateMiaoJiBinding
import com.prinebex.momolist.android.databinding.ChipTypeCreateBinding

class CreateMiaoJiActivity : BaseVBActivity<ActivityCreateMiaoJiBinding>() {

    companion object {
        private const val KEY_VOCABULARY = "KEY_VOCABULARY"
    }

    /**
     * One lazily inflated binding serves both as this property and as the value createBinding
     * hands to the base class, so both refer to the same views.
     */
    val binding: ActivityCreateMiaoJiBinding by lazy {
        ActivityCreateMiaoJiBinding.inflate(layoutInflater)
    }
    override fun createBinding() = binding
    val viewModel: CreateMiaoJiViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    override fun getViewModelList() = listOf(viewModel)

    /**
     * These are the baseline values hasChanges compares against. initMiaoJiType is lateinit and is
     * only set in initViews, so hasChanges must not run before initViews.
     */
    private lateinit var initMiaoJiType: String
    private var initContent: String = ""
    private var initChecked: Boolean = true


    private var contentWatcher: TextWatcher? = null

    /**
     * Falls back to an empty string when the extra is absent. It is shown as the title and sent in
     * the request body.
     */
    private val vocabulary: String by lazy { intent.getStringExtra(KEY_VOCABULARY) ?: "" }

    /**
     * initViews builds and checks the chips before bindListeners attaches the chip listener, so
     * checking the first chip does not trigger updateSubmitButton or scrolling.
     */
    override fun initView() {
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        initViews()
        bindListeners()
        observeCreateResult()
    }


    override fun onResume() {
        super.onResume()
        // Posted to the view's queue so that focus, cursor placement and the keyboard are applied
        // after pending view work, each time the screen resumes.
        binding.etContent.post {
            binding.etContent.apply {
                requestFocus()
                setSelection(text?.length ?: 0)
                KeyboardUtils.showSoftInput(this)
            }

        }
    }

    private fun initViews() {
        binding.titleText.text = vocabulary
        binding.chipGroupType.apply {
            // Rebuilds the chips from the configured type labels, one checkable chip per label.
            populateChips(this, AppConfigProvider.appConfig.miaoJiTypes)
        }
        binding.run {
            editText.text = getString(R.string.label_create)
            (chipGroupType.getChildAt(0) as Chip).apply {
                isChecked = true
                initMiaoJiType = text.toString()
            }

        }
        updateCharCount()
    }


    private fun bindListeners() {
        binding.run {
            cancelText.setOnClickListener {
                onBackPressedCallback.handleOnBackPressed()
            }
            // Each time the checked set changes, the submit state is recomputed and the checked
            // chip is scrolled into view, using its index among the group's children.
            chipGroupType.setOnCheckedStateChangeListener { _, checkedIds ->
                updateSubmitButton()

                chipGroupType.children.forEachIndexed { index, view ->
                    if (checkedIds.contains(view.id)) {
                        scrollToChip(view as Chip, index)
                    }
                }

            }
            postCheckBox.setOnCheckedChangeListener { _, _ ->
                updateSubmitButton()
            }
            // Runs after every edit: it refreshes the submit state, enforces the length cap and
            // updates the counter.
            contentWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitButton()
                    // Trim the input to the maximum length, keeping the cursor in range
                    contentEditTextWatcherDetach()
                    val totalLength = s?.length ?: 0
                    val maxLength = 500
                    // For example, pasting text that makes the note 520 characters with the cursor
                    // at 520 removes characters 500 to 519 and moves the cursor to 500. A cursor
                    // at 10 stays at 10.
                    if (totalLength > maxLength) {
                        val selectionIndex = etContent.selectionEnd
                        s?.delete(maxLength, s.length)
                        etContent.setText(s)
                        val newSelectionIndex = if (selectionIndex > maxLength) {
                            maxLength
                        } else {
                            selectionIndex
                        }
                        etContent.setSelection(newSelectionIndex)
                    }
                    etContent.addTextChangedListener(contentWatcher)
                    updateCharCount()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            }
            etContent.addTextChangedListener(contentWatcher)

            questionImage.setOnClickListener {
                KeyboardUtils.hideSoftInput(binding.etContent)
                OperationDialog.Builder(this@CreateMiaoJiActivity)
                    .setTitle(getString(R.string.label_contribution_tips_title))
                    .setMessage(getString(R.string.label_contribution_tips_content))
                    .setCenterButton(
                        R.string.label_ensure,
                        this@CreateMiaoJiActivity.resolveThemeColor(R.attr.themeColor)
                    ) {
                        KeyboardUtils.showSoftInput(binding.etContent)
                    }.create().show()
            }
            // editText acts as the submit control. It sends the selected type, the note text, the
            // word and the checkbox state to the view model.
            editText.setOnClickListener {
                viewModel.submitCreate(
                    CreateMiaoJiBody(
                        type = getSelectedType(),
                        note = etContent.text.toString(),
                        vocabulary = vocabulary,
                        isContributable = postCheckBox.isChecked
                    )
                )

            }
        }
    }

    private fun contentEditTextWatcherDetach() {
        binding.etContent.removeTextChangedListener(contentWatcher)
    }

    private fun observeCreateResult() {
        // Only a true value acts. LiveData redelivers its latest value to new observers, so
        // resetting it to false keeps a later observer from finishing again on a stale success.
        viewModel.createState.observe(this) { created ->
            if (created) {
                showToast(getString(R.string.toast_created_successfully))
                KeyboardUtils.hideSoftInput(binding.etContent)
                setResult(RESULT_OK)
                finish()
                viewModel.createState.value = false
            }
        }
    }

    /**
     * Enabled from creation, and also called directly by the cancel text. With edits present it
     * asks before exiting; otherwise it finishes with RESULT_OK.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (hasChanges()) {
                KeyboardUtils.hideSoftInput(binding.etContent)
                OperationDialog.Builder(this@CreateMiaoJiActivity)
                    .setTitle(getString(R.string.label_are_you_sure_you_want_to_exit))
                    .setMessage(getString(R.string.label_edit_records_will_be_cleared))
                    .setLeftButton(
                        getString(R.string.label_exit),
                        this@CreateMiaoJiActivity.resolveThemeColor(R.attr.errorColor)
                    ) {
                        finish() // 关闭当前 Activity
                    }
                    .setRightButton(
                        getString(R.string.label_cancel),
                        this@CreateMiaoJiActivity.resolveThemeColor(R.attr.mainTextColor)
                    ) {
                        KeyboardUtils.showSoftInput(binding.etContent)
                    }
                    .create().show()
            } else {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Any single difference counts. For example, only unticking the checkbox (true to false)
     * returns true even if the text and type are unchanged.
     */
    private fun hasChanges(): Boolean {
        val currentType = getSelectedType()
        val currentContent = binding.etContent.text.toString()
        val currentChecked = binding.postCheckBox.isChecked

        return (currentType != initMiaoJiType) ||
                (currentContent != initContent) ||
                (currentChecked != initChecked)
    }

    private fun scrollToChip(chip: Chip, index: Int) {
        binding.horizontalScrollView.post {
            // Example: chips 100 wide, index 3, left 300 gives 0. If the chip's right edge plus
            // that offset passes ScreenUtils.getScreenWidth(), chip.right is added.
            var scrollX = chip.left - (chip.width * index)
            if (chip.right + scrollX > ScreenUtils.getScreenWidth()) {
                scrollX += chip.right
            }
            binding.horizontalScrollView.smoothScrollTo(scrollX, 0)
        }
    }

    private fun populateChips(chipGroup: ChipGroup, lsLabel: List<String>) {
        chipGroup.removeAllViews()
        lsLabel.forEach { label ->
            val chip = ChipTypeCreateBinding.inflate(layoutInflater).root.apply {
                // A generated id is needed so checkedChipIds and findViewById in getSelectedType
                // can map a checked id back to its chip.
                id = ViewCompat.generateViewId()
                text = label
                isChecked = false
                isCheckable = true

            }
            chipGroup.addView(chip)

        }
    }

    private fun updateSubmitButton() {
        // Submit is allowed only when something differs from the baseline and the note is not
        // blank. A whitespace-only note keeps it disabled.
        binding.editText.isEnabled = hasChanges() && !binding.etContent.text.toString()
            .isBlank()
    }

    private fun updateCharCount() {
        val totalLength = binding.etContent.text.toString().length
        // Shows the remaining characters, equal to 500 minus the length. For example, 120
        // characters gives 499 - 119 = 380.
        binding.numText.text = (499 - (totalLength - 1)).toString()
    }

    private fun getSelectedType(): String {
        val chipGroup = binding.chipGroupType
        // Returns an empty string when no chip is checked, which differs from the baseline type
        // and so counts as a change.
        val selectedId = chipGroup.checkedChipIds.firstOrNull() ?: return ""
        return chipGroup.findViewById<Chip>(selectedId).text.toString()
    }
}
