/*
 * Shows the words of one vocabulary list so the user can tick several and mark them as familiar in
 * one action. The list id comes from the launching intent and is handed to the view model factory.
 * Two LiveData streams drive the screen: the word list feeds the adapter, and the selected set
 * drives the select-all checkbox, the enabled state of the known button and the toolbar count.
 * Taps go to the view model first and then redraw every row, because rows read the selection from
 * the view model while binding. Leaving the screen always returns RESULT_OK.
 */
package com.prinebex.momolist.android.feature.activity.batchknown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.removeRippleBackground
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.databinding.ActivityBatchKnownBinding
import com.prinebex.momolist.android.databinding.ItemSelectableCEVocBinding

class BatchKnownActivity : BaseVBActivity<ActivityBatchKnownBinding>() {
    companion object {}

    /**
     * createBinding returns this same lazy instance, so the base class and this class work on one
     * view tree.
     */
    val binding by lazy { ActivityBatchKnownBinding.inflate(layoutInflater) }
    override fun createBinding() = binding
    /**
     * The factory needs listId, so the first access of viewModel in observeData also reads the
     * intent extra.
     */
    private val viewModel: BatchKnownViewModel by viewModels {
        BaseViewModelFactory(application, listId)
    }

    private val adapter = BatchKnownAdapter()
    private val onBackPress = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * A missing extra yields 0, which is passed on to the factory unchanged.
     */
    private val listId: Int by lazy { intent.getIntExtra("KEY_LIST_ID", 0) }

    override fun initView() {
        onBackPressedDispatcher.addCallback(this, onBackPress)
        observeData()
        setupRecyclerView()
        bindClickListeners()
    }

    override fun onWindowReady() {
        binding.toolbar.startIcon.apply {
            setImageRes(this@BatchKnownActivity, R.drawable.ic_back)
            show()
            setOnClickListener {
                onBackPress.handleOnBackPressed()
            }
        }
        // The title shows a count of zero until the selection observer first emits.
        showSelectedCount(0)

    }

    private fun bindClickListeners() {
        binding.apply {
            cbSelectAll.setOnClickListener {
                onSelectAllClick()
            }
            tvKnown.setOnClickListener {
                onUnselectAllClick()
            }
        }
    }

    private fun onUnselectAllClick() {
        // Works on whatever is currently selected; the button is only enabled while the selection
        // is non-empty.
        viewModel.markAsFamiliar()
    }

    private fun onSelectAllClick() {
        // The checked state read here is the one the click just produced, so ticking selects all
        // and unticking clears.
        if (binding.cbSelectAll.isChecked) {
            viewModel.selectAll()
        } else {
            viewModel.clearSelection()
        }
        // Rows take their check icon from the view model at bind time, so all of them are redrawn.
        adapter.notifyDataSetChanged()
    }

    private fun observeData() {
        viewModel.apply {
            vocabularies.observe(this@BatchKnownActivity) {
                adapter.submitList(it)
            }
            selectedVocabularies.observe(this@BatchKnownActivity) { selectedIds ->
                val allCount = viewModel.vocabularies.value?.size ?: 0
                // The allCount guard keeps an empty list from looking fully selected: 0 words and
                // 0 selected leaves the box unchecked, while 10 of 10 checks it.
                binding.cbSelectAll.isChecked = allCount > 0 && selectedIds.size == allCount
                binding.tvKnown.isEnabled = selectedIds.isNotEmpty()
                showSelectedCount(selectedIds.size)
            }
        }
    }

    /**
     * 配置 RecyclerView
     */
    private fun setupRecyclerView() {
        val rv = binding.rvSelectVoc
        val emptyView =
            View.inflate(this, R.layout.item_study_empty_view, null)
        emptyView.findViewById<TextView>(R.id.tv_hint).text =
            getString(R.string.label_all_the_words_are_known)
        adapter.emptyView = emptyView
        // Shared by row taps and taps on the select button, so both toggle by the same adapter
        // position.
        val onClick = { position: Int ->
            viewModel.toggleSelection(position)
            adapter.notifyDataSetChanged()
        }
        adapter.apply {
            isEmptyViewEnable = true
            setOnItemClickListener { _, _, position ->
                onClick(position)
            }
            addOnItemChildClickListener(R.id.ib_select) { _, _, position ->
                onClick(position)
            }
        }
        rv.adapter = adapter

        binding.cbSelectAll.removeRippleBackground()
    }

    private fun showSelectedCount(size: Int) {
        binding.toolbar.titleContent.text = getString(R.string.format_has_selected_word, size)
    }

    override fun getViewModelList(): List<BatchKnownViewModel> {
        return listOf(viewModel)
    }

    inner class BatchKnownAdapter :
        BaseQuickAdapter<Vocabulary, BatchKnownAdapter.VH>() {
        inner class VH(
            parent: ViewGroup,
            val binding: ItemSelectableCEVocBinding =
                ItemSelectableCEVocBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        ) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int,
        ): VH {
            return VH(parent)
        }

        override fun onBindViewHolder(holder: VH, position: Int, item: Vocabulary?) {
            item ?: return
            // The selection holds Vocabulary items and is matched by contains, so equality of
            // items decides the icon; no selection value means unselected.
            val isSelected = viewModel.selectedVocabularies.value?.contains(item) ?: false
            holder.binding.apply {
                ibSelect.isVisible = true
                ibSelect.setImageRes(
                    ibSelect.context,
                    if (isSelected) R.drawable.ic_check_fill_theme else R.drawable.ic_unchecked_theme
                )
                val phoneticBracket = item.getPhoneticBracket(context)
                tvCEPhonetic.text = phoneticBracket
                // The phonetic line is hidden when the bracket text is blank, so no empty gap
                // appears.
                tvCEPhonetic.isVisible = phoneticBracket.isNotBlank()
                tvCESpelling.text = item.spelling
                tvCEInterpretation.text = item.formatItr
            }
        }
    }
}
