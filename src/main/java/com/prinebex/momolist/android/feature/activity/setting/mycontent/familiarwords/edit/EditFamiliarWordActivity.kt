/*
 * Shows the familiar words as a selectable list and lets the user remove the selected ones. The
 * view model owns the words and their selection state. Item taps, the toolbar select-all text and
 * the undock dialog only call into the view model. The vocabularies observer then redraws the
 * list, the title count, the select-all label and the button states from each new value, and a
 * non-null saveSuccess returns RESULT_OK and closes the screen.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.familiarwords.edit

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.ActivityEditNewWordBinding
import com.prinebex.momolist.android.feature.activity.setting.mycontent.adapter.SelectVocAdapter

class EditFamiliarWordActivity : BaseVBActivity<ActivityEditNewWordBinding>() {
    /**
     * Lazy, so createBinding and the rest of the class share one inflated binding.
     */
    private val binding: ActivityEditNewWordBinding by lazy { ActivityEditNewWordBinding.inflate(layoutInflater) }
    private val viewModel: EditFamiliarWordViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    private val adapter = SelectVocAdapter()

    override fun createBinding(): ActivityEditNewWordBinding = binding
    override fun getViewModelList(): List<EditFamiliarWordViewModel> = listOf(viewModel)

    override fun initView() {
        setupRecyclerView()
        observeState()
        bindUndockButton()
    }

    override fun onWindowReady() {
        with(binding.toolbar) {
            startText.run {
                visibility = View.VISIBLE
                text = getString(R.string.label_select_all)
                setTextColor(this@EditFamiliarWordActivity.resolveThemeColor(R.attr.mainTextColor))
                setOnClickListener { onSelectAllClick(it) }
            }
            endText.run {
                visibility = View.VISIBLE
                text = getString(R.string.label_cancel)
                setTextColor(this@EditFamiliarWordActivity.resolveThemeColor(R.attr.mainTextColor))
                setOnClickListener { onCancelClick(it) }
            }
        }
    }

    private fun bindUndockButton() {
        binding.tvUndock.setOnClickListener { showUndockDialog(it) }
    }

    /**
     * Only the left, error-coloured button runs deleteSelectedWords; the right button is given no
     * action of its own.
     */
    private fun showUndockDialog(v: View) {
        OperationDialog.Builder(this)
            .setTitle(R.string.label_undock_tips)
            .setMessage(R.string.label_confirm_to_remove_the_selected_words_from_the_familiar_ones)
            .setLeftButton(
                R.string.label_undock,
                this.resolveThemeColor(R.attr.errorColor)
            ) { viewModel.deleteSelectedWords() }
            .setRightButton(
                R.string.label_cancel,
                this.resolveThemeColor(R.attr.mainTextColor)
            )
            .create()
            .show()
    }

    private fun observeState() {
        viewModel.saveSuccess.observe(this) { success ->
            if (success != null) {
                setResult(RESULT_OK)
                finish()
                // Cleared after finishing, so the same success is not handled twice if the value
                // is delivered again.
                viewModel.saveSuccess.value = null
            }
        }

        viewModel.vocabularies.observe(this) { vocabularies ->
            vocabularies ?: return@observe
            val list = vocabularies.toMutableList()
            adapter.submitList(list)
            val hasWords = list.isNotEmpty()
            with(binding.toolbar) {
                // For an empty list no word is unselected, so the label falls to
                // cancel-select-all, but the text stays disabled.
                startText.isEnabled = hasWords
                // With three words of which two are selected, one is still unselected, so the
                // label reads select all and the title counts 2.
                startText.text =
                    getString(if (list.any { !it.isSelect }) R.string.label_select_all else R.string.label_cancel_select_all)
                titleContent.text =
                    getString(R.string.format_has_selected_word, list.count { it.isSelect })
            }
            // Enabled only while at least one word is selected.
            binding.tvUndock.isEnabled = list.any { it.isSelect }
        }
    }

    fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // The changed selection comes back through the vocabularies observer.
        viewModel.toggleSelect(position)
    }

    fun onSelectAllClick(v: View) {
        // The view model decides between selecting and clearing all; the label itself flips in the
        // vocabularies observer.
        viewModel.toggleSelectAll()
    }

    fun onCancelClick(v: View) {
        // Closes without setting a result.
        finish()
    }

    private fun setupRecyclerView() = binding.run {
        rvSelectVoc.adapter = this@EditFamiliarWordActivity.adapter
        setItemClickListener()
    }

    fun setItemClickListener() {
        // The lambda's adapter parameter shadows the field and is passed through to onItemClick as
        // given.
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }
}
