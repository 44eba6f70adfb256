/*
 * Shows a full-screen dialog for filtering familiar words by day, backed by a view model scoped to
 * the hosting activity. Groups load in onCreate, and once the view exists the header, list,
 * observer and select-all checkbox are wired up. The observer reacts when mutableFinished becomes
 * true: it refreshes the list, recomputes the day and word summary, syncs the checkbox, then
 * clears the flag. Both the back key and the dismiss icon close through confirmFilter, which
 * refuses an empty selection.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.familiarwords.filter

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseFullScreenDialogFragment
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.showToastRes
import com.prinebex.momolist.android.databinding.FragmentFilterNewWordsBinding

class FilterFamiliarWordsFragment : BaseFullScreenDialogFragment() {
    lateinit var binding: FragmentFilterNewWordsBinding

    private lateinit var viewModel: FilterFamiliarWordsViewModel
    /**
     * Lazy, so the adapter is first built in initRecyclerView, after onCreate has assigned
     * viewModel.
     */
    private val adapter by lazy { FilterFamiliarWordsAdapter(viewModel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 共享 viewModel
        viewModel = ViewModelProvider(requireActivity()).get(FilterFamiliarWordsViewModel::class.java)
        viewModel.loadGroups()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFilterNewWordsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackKeyListener(dialog)
        initHeader()
        initRecyclerView()
        observeFilterState()
        initResetButton()
    }

    // 至少选择一天才能关闭
    private fun confirmFilter() {
        // A null selection skips the check and closes. Only a non-null empty selection blocks
        // closing.
        viewModel.selectedKeys.value?.let {
            if (it.isEmpty()) {
                showToastRes(R.string.label_at_least_choose_words_of_one_day)
                return
            }
        }
        hide()
    }

    private fun setBackKeyListener(dialog: Dialog?) {
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                confirmFilter()
                true
            } else {
                false
            }
        }
    }

    private fun initItemClick() {
        adapter.setOnItemClickListener { _, _, position ->
            viewModel.toggleGroup(position)
        }
    }

    private fun initResetButton() {
        binding.cbSelectAll.setOnClickListener {
            viewModel.toggleAll()
        }
    }

    // 监听过滤状态
    private fun observeFilterState() {
        viewModel.mutableFinished.observe(this) { stateChanged ->
            if (stateChanged) {
                // 选择改变, 更新日期列表
                viewModel.groupedWords.value?.let {
                    // The first update submits the list. Later updates only redraw rows to show
                    // the new check states.
                    if (adapter.items.isEmpty()) adapter.submitList(it) else adapter.notifyDataSetChanged()
                }
                // 更新 subtitle
                viewModel.selectedKeys.value?.let { list ->
                    val dayNum = list.size
                    // Example: groups A with 3 words and B with 5, selection [A], gives dayNum 1
                    // and vocNum 3.
                    val vocNum = viewModel.groupedWords.value?.filter { (date, _) ->
                        date in list
                    }?.sumOf { it.second.size } ?: 0
                    showSummary(dayNum, vocNum)
                } ?: run {
                    val dayNum = viewModel.groupedWords.value?.size ?: 0
                    val vocNum = viewModel.groupedWords.value?.sumOf { it.second.size } ?: 0
                    showSummary(dayNum, vocNum)
                }
                // The checkbox reads as checked only when the selection is null, meaning
                // everything is selected.
                binding.cbSelectAll.isChecked = viewModel.selectedKeys.value == null
                // Clearing the flag stops the same change from being handled twice, since the
                // observer ignores false.
                viewModel.mutableFinished.value = false
            }
        }
    }


    private fun initHeader() {
        val ivDismiss = binding.toolbar.startIcon
        ivDismiss.visibility = View.VISIBLE
        ivDismiss.setImageDrawable(requireActivity().getDrawableCompat(R.drawable.ic_arrow_down_line_16))
        ivDismiss.setOnClickListener {
            confirmFilter()
        }

        val tvTitle = binding.toolbar.titleContent
        tvTitle.visibility = View.VISIBLE
        tvTitle.text = getString(R.string.label_filter_by_date)
    }

    private fun initRecyclerView() {
        binding.rvDate.adapter = adapter
        initItemClick()
    }

    private fun showSummary(dayNum: Int, vocNum: Int) {
        binding.tvHint.text =
            getString(R.string.format_filter_day_and_total_words, dayNum, vocNum)
    }

}
