/*
 * Lists the vocabularies of the activity-scoped ChoiceQuestionViewModel in a full-screen dialog
 * where words are ticked and added to the notepad in bulk. Taps change selection through the view
 * model. The vocabularies observer then resubmits the list and recomputes the toggle label, the
 * selected count and the confirm state. Words already unfamiliar are shown disabled and left out
 * of the counts. Cancel and confirm both clear the selection before dismissing.
 */
package com.prinebex.momolist.android.feature.activity.choicequestion

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.setImageRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseFullScreenDialogFragment
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.showToastText
import com.prinebex.momolist.android.databinding.FragmentBulkEditNewWordsBinding
import com.prinebex.momolist.android.databinding.ItemSelectVocBinding

/**
 * 批量编辑生词的全屏对话框
 */
class BulkEditNewWordsFragment : BaseFullScreenDialogFragment() {

    /**
     * Activity scope makes this dialog share one instance, and its selection, with the host
     * activity.
     */
    private val viewModel: ChoiceQuestionViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ChoiceQuestionViewModel::class.java)
    }

    private lateinit var binding: FragmentBulkEditNewWordsBinding

    private val adapter = SelectVocAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBulkEditNewWordsBinding.inflate(inflater, container, false)
        setupToolbar()
        setupRecyclerView()
        observeData()
        setupConfirmButton()
        return binding.root
    }

    private fun setupToolbar() {
        binding.toolbarBinding.apply {
            startText.apply {
                isVisible = true
                setTextColor(requireContext().getColorStateList(R.color.selector_text_main))
                setOnClickListener { viewModel.toggleAllSelected() }
            }
            endText.apply {
                isVisible = true
                text = getString(R.string.label_cancel)
                setTextColor(requireContext().resolveThemeColor(R.attr.mainTextColor))
                setOnClickListener {
                    // Cancel drops the selection kept in the shared view model before closing.
                    viewModel.clearSelectable()
                    dismiss()
                }
            }
        }
    }

    fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = this@BulkEditNewWordsFragment.adapter
            // The adapter position goes straight to the view model, so both lists must share
            // order; the row is then rebound for its new icon.
            this@BulkEditNewWordsFragment.adapter.setOnItemClickListener { _, _, position ->
                viewModel.toggleSelected(position)
                this@BulkEditNewWordsFragment.adapter.notifyItemChanged(position)
            }
        }
    }

    fun setupConfirmButton() {
        binding.operationText.setOnClickListener {
            viewModel.saveSelectedToNotepad()
            viewModel.clearSelectable()
            showToastText(getString(R.string.label_has_add_to_unfamiliar_words))
            dismiss()
        }
    }

    fun observeData() {
        // A null emission is ignored, leaving the previous rows and toolbar as they were.
        viewModel.vocabularies.observe(viewLifecycleOwner) {
            it?.toMutableList()?.let { vocs ->
                adapter.submitList(vocs)
                binding.toolbarBinding.apply {
                    // Disabled when every word is already unfamiliar, or when the list is empty.
                    startText.isEnabled = vocs.any { !it.isUnfamiliar }
                    val notSelectAll = vocs.any { !it.isUnfamiliar && !it.isSelect }
                    val notAllUnfamiliar = vocs.any { !it.isUnfamiliar }
                    // Reads select all while a selectable word is unticked or none is selectable.
                    // Example: three words, one unfamiliar, both others ticked gives cancel select
                    // all; untick one and it flips back.
                    startText.text = if (notSelectAll || !notAllUnfamiliar) getString(R.string.label_select_all) else getString(R.string.label_cancel_select_all)
                    val hasSelectedCount = vocs.count { !it.isUnfamiliar && it.isSelect }
                    titleContent.text = getString(R.string.format_has_selected_word, hasSelectedCount)
                }
                // Confirm needs at least one ticked selectable word; ticked unfamiliar words do
                // not count here or in the title.
                binding.operationText.isEnabled = vocs.any { it.isSelect && !it.isUnfamiliar }
            }
        }
    }

    inner class SelectVocAdapter : BaseQuickAdapter<Vocabulary, SelectVocAdapter.VH>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        override fun onBindViewHolder(holder: VH, position: Int, item: Vocabulary?) {
            if (item == null) return
            val binding: ItemSelectVocBinding = holder.binding
            // A disabled row does not fire the item click listener, so unfamiliar words cannot be
            // toggled.
            holder.itemView.isEnabled = !item.isUnfamiliar
            binding.ibSelect.setImageRes(
                binding.ibSelect.context,
                drawable = when {
                    // Selectable rows get theme icons and unfamiliar rows the disable icons, each
                    // checked or unchecked by isSelect.
                    !item.isUnfamiliar -> {
                        when {
                            item.isSelect -> R.drawable.ic_check_fill_theme
                            else -> R.drawable.ic_unchecked_theme
                        }
                    }
                    else -> {
                        when {
                            item.isSelect -> R.drawable.ic_check_fill_disable
                            else -> R.drawable.ic_unchecked_disable
                        }
                    }
                }
            )
            binding.tvSpelling.text = item.spelling
            binding.tvPhonetic.text = item.getTypePhonetic(context)
            binding.tvInterpretation.text = item.formatItr
        }

        /**
         * The binding is inflated unattached in the default argument and kept for
         * onBindViewHolder.
         */
        inner class VH(parent: ViewGroup, val binding: ItemSelectVocBinding = ItemSelectVocBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
            RecyclerView.ViewHolder(binding.root)

    }
}
