/*
 * Lets the user pick which reviewed days to filter by, in a full-screen dialog. The picked days
 * live in reviewedPlanGroups and the full day list lives in reviewedPlans, both on the
 * activity-scoped LearnedViewModel. Row taps and the select-all box change the picked list in
 * place, reassign it, then call refreshUnfamiliarReviewing. The observer in observeData passes the
 * picks to the adapter and rewrites the hint. The dialog will not close while no day is picked.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseFullScreenDialogFragment
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.showToastRes
import com.prinebex.momolist.android.databinding.FragmentFilterLearningWordsBinding

class FilterReviewedFragment : BaseFullScreenDialogFragment() {
    private lateinit var binding: FragmentFilterLearningWordsBinding
    /**
     * Taken from the activity, so these lists are shared with any other fragment of that activity
     * that uses LearnedViewModel.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(LearnedViewModel::class.java)
    }

    /**
     * Seeded with the picked list, not the rows; the rows arrive later through submitList in
     * observeData.
     */
    val adapter by lazy {
        FilterReviewWordsAdapter(viewModel.reviewedPlanGroups.value ?: mutableListOf(), viewModel)
    }

    // The back key only closes the dialog when at least one day is selected.
    private fun bindKeyListener(dialog: Dialog?) {
        // Only the back key's release is handled, and returning true consumes it, so the dialog
        // closes only through hide() once validation passes.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (validateSelection()) hide()
                true
            } else {
                false
            }
        }
    }

    fun setupToolbarAndList() {
        binding.toolbar.apply {
            startIcon.apply {
                visibility = View.VISIBLE
                setImageDrawable(requireActivity().getDrawableCompat(R.drawable.ic_arrow_down_line_16))
                setOnClickListener {
                    if (validateSelection()) hide()
                }
            }
            titleContent.apply {
                visibility = View.VISIBLE
                text = getString(R.string.label_filter_by_date)
            }
        }


        binding.rvDate.apply {
            // Example: with picks [d1, d3], tapping d2 gives [d1, d3, d2], and tapping d3 then
            // gives [d1, d2]. Reassigning the changed list to value is what makes the observer run
            // again.
            this@FilterReviewedFragment.adapter.setOnItemClickListener { _, _, position ->
                this@FilterReviewedFragment.adapter.getItem(position)?.let {
                    // Toggle the tapped day in the current selection.
                    viewModel.reviewedPlanGroups.value = viewModel.reviewedPlanGroups.value?.apply {
                        if (contains(it)) remove(it) else add(it)
                    }
                    viewModel.refreshUnfamiliarReviewing()
                    updateSelectAllState()
                }
            }
            adapter = this@FilterReviewedFragment.adapter
        }
        updateSelectAllState()
    }

    private fun bindSelectAllClick() {
        binding.cbSelectAll.setOnClickListener {
            if (isAllSelected()) {
                clearSelection()
            } else {
                selectAll()
            }
            viewModel.refreshUnfamiliarReviewing()
        }
    }

    private fun observeData() {
        viewModel.reviewedPlanGroups.observe(this, Observer {
            adapter.dates = it
            // Copies reviewedPlans in on the first emission only; later emissions just redraw the
            // rows against the new dates.
            if (adapter.items.isEmpty()) {
                viewModel.reviewedPlans.value?.let { plans -> adapter.submitList(plans.toMutableList()) }
            } else {
                adapter.notifyDataSetChanged()
            }

            updateDayText()
        })
    }

    fun isAllSelected(): Boolean {
        // True when every day is picked, and also when reviewedPlans is null or empty. Days [d1,
        // d2, d3] with picks [d1, d3] give false.
        return (viewModel.reviewedPlanGroups.value ?: mutableListOf()).containsAll(viewModel.reviewedPlans.value.orEmpty())
    }

    fun selectAll() {
        viewModel.reviewedPlanGroups.value = viewModel.reviewedPlanGroups.value?.apply {
            clear()
            addAll(adapter.items)
        }
    }

    fun clearSelection() {
        viewModel.reviewedPlanGroups.value = viewModel.reviewedPlanGroups.value?.apply {
            clear()
        }
    }

    private fun updateSelectAllState() {
        binding.cbSelectAll.isChecked = isAllSelected()
    }

    fun updateDayText() {
        binding.tvHint.text = getString(
            R.string.format_filter_day_and_total_words, viewModel.getReviewedPlanGroupCount(), viewModel.countReviewedUnfamiliar()
        )
    }

    private fun validateSelection(): Boolean {
        // A null list passes; only an existing empty list shows the toast and blocks closing.
        return if (viewModel.reviewedPlanGroups.value?.isEmpty() == true) {
            showToastRes(R.string.label_at_least_choose_words_of_one_day)
            false
        } else {
            true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFilterLearningWordsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindKeyListener(dialog)
        // The adapter is attached before observeData runs, so the first emission fills a list that
        // is already on rvDate.
        setupToolbarAndList()
        observeData()
        bindSelectAllClick()
    }
}
