/*
 * Full-screen dialog for choosing which days of new words are included. The view model is shared
 * at activity scope, so a selection made here stays after the dialog hides. onCreate starts
 * loading grouped words. When the view model sets mutableFinished to true, the observer refreshes
 * the rows, the hint and the select-all box, then resets the flag. Row clicks and the select-all
 * box change the selection in the view model, and both close paths go through onConfirm.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords.filter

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

class FilterNewWordsFragment : BaseFullScreenDialogFragment() {
    private lateinit var binding: FragmentFilterNewWordsBinding
    private lateinit var viewModel: FilterNewWordsViewModel
    /**
     * Created lazily because viewModel is only assigned in onCreate, and reading it before then
     * would fail.
     */
    private val adapter: FilterNewWordsAdapter by lazy { FilterNewWordsAdapter(viewModel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity scope hands this fragment the same instance as any other activity-scoped
        // user.
        viewModel = ViewModelProvider(requireActivity()).get(FilterNewWordsViewModel::class.java)
        viewModel.loadGroupedWords()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFilterNewWordsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back key is sent to onConfirm instead of closing the dialog directly.
        setKeyListener(dialog)
        setupViews()
        observeData()
        setupListeners()
    }

    private fun setupViews() {
        binding.toolbar.startIcon.visibility = View.VISIBLE
        binding.toolbar.startIcon.setImageDrawable(requireActivity().getDrawableCompat(R.drawable.ic_arrow_down_line_16))
        binding.toolbar.startIcon.setOnClickListener { onConfirm() }
        binding.toolbar.titleContent.visibility = View.VISIBLE
        binding.toolbar.titleContent.text = getString(R.string.label_filter_by_date)
        binding.rvDate.adapter = adapter
        setupAdapterListener()
    }

    private fun observeData() {
        // mutableFinished works as a one-shot signal, and the reset at the end fires this observer
        // again with false, which does nothing.
        viewModel.mutableFinished.observe(this) {
            if (it) {
                // The first result is submitted as the list; later signals only redraw rows, since
                // checkbox state is read from the view model at bind time.
                viewModel.groupedWords.value?.let { dataList ->
                    if (adapter.items.isEmpty()) {
                        adapter.submitList(dataList)
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                }
                val selectedFilter = viewModel.selectedFilters.value
                // Null means every day is selected; for example, days holding 2, 5 and 1 words
                // give 3 days and 8 words.
                if (selectedFilter == null) {
                    val dayNum = viewModel.groupedWords.value?.size ?: 0
                    val totalWords = viewModel.groupedWords.value?.sumOf { p -> p.second.size } ?: 0
                    setDayAndTotalText(dayNum, totalWords)
                } else {
                    // The day count is the selection size, and words are summed only over days
                    // whose key is in it.
                    val dayNum = selectedFilter.size
                    val totalWords = viewModel.groupedWords.value?.filter {
                        selectedFilter.contains(it.first)
                    }?.sumOf { p -> p.second.size } ?: 0
                    setDayAndTotalText(dayNum, totalWords)
                }
                // Select-all is checked only while no filter is set.
                binding.cbSelectAll.isChecked = viewModel.selectedFilters.value == null
                viewModel.mutableFinished.value = false
            }
        }
    }

    private fun setupListeners() {
        binding.cbSelectAll.setOnClickListener {
            // Clearing goes back to the null "all days" state, which the observer then shows with
            // select-all checked.
            viewModel.clearSelection()
        }
    }

    private fun setupAdapterListener() {
        adapter.setOnItemClickListener { _, _, position ->
            viewModel.toggleFilter(position)
        }
    }

    private fun setKeyListener(dialog: Dialog?) {
        // Acts on key release; returning true stops the dialog's own back handling.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onConfirm()
                true
            } else {
                false
            }
        }
    }

    private fun setDayAndTotalText(dayNum: Int, vocNum: Int) {
        binding.tvHint.text = getString(R.string.format_filter_day_and_total_words, dayNum, vocNum)
    }

    private fun onConfirm() {
        // Only an empty, non-null selection blocks closing, since null counts as all days.
        if (viewModel.selectedFilters.value?.isEmpty() == true) {
            showToastRes(R.string.label_at_least_choose_words_of_one_day)
        } else {
            hide()
        }
    }
}
