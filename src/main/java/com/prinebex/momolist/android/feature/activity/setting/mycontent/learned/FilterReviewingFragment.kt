/*
 * Lets the user pick which reviewing days to filter by, in a full-screen dialog. The names run the
 * other way from what they suggest: reviewingPlans holds the picked days and reviewingPlanGroups
 * holds every day, both on the activity-scoped LearnedViewModel. Row taps and the select-all box
 * change the picked list in place, reassign it, then call refreshReviewingVocs. The observer
 * passes the picks to the adapter and rewrites the hint, and the dialog will not close while no
 * day is picked.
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

class FilterReviewingFragment : BaseFullScreenDialogFragment() {
    private lateinit var binding: FragmentFilterLearningWordsBinding
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(LearnedViewModel::class.java)
    }

    private val adapter by lazy {
        // Seeded with the picked list; the rows, taken from reviewingPlanGroups, arrive later
        // through submitList.
        FilterReviewWordsAdapter(viewModel.reviewingPlans.value ?: mutableListOf(), viewModel)
    }

    // The back key only closes the dialog when at least one day is selected.
    private fun bindKeyListener(dialog: Dialog?) {
        // Acts on the back key's release only and returns true for it, leaving other keys to the
        // dialog; a failed check therefore keeps the dialog open.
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
            // Toggles the tapped day: a present day is removed and an absent one is appended.
            // Putting the same list back into value is what makes the observer redraw.
            this@FilterReviewingFragment.adapter.setOnItemClickListener { _, _, position ->
                this@FilterReviewingFragment.adapter.getItem(position)?.let {
                    // Toggle the tapped day in the current selection.
                    viewModel.reviewingPlans.value = viewModel.reviewingPlans.value?.apply {
                        if (contains(it)) remove(it) else add(it)
                    }
                    viewModel.refreshReviewingVocs()
                    updateSelectAllState()
                }
            }
            adapter = this@FilterReviewingFragment.adapter
        }
        updateSelectAllState()
    }

    private fun bindSelectAllClick() {
        binding.cbSelectAll.setOnClickListener {
            // A checked box means all days are picked, so a tap empties the picks; otherwise every
            // adapter row is picked. Example: rows [d1, d2] with picks [d2] become [d1, d2].
            if (isAllSelected()) {
                clearSelection()
            } else {
                selectAll()
            }
            viewModel.refreshReviewingVocs()
        }
    }

    private fun observeData() {
        viewModel.reviewingPlans.observe(this, Observer {
            adapter.dates = it
            // Rows are copied in on the first emission only; after that the rows stay and are
            // redrawn against the new dates.
            if (adapter.items.isEmpty()) {
                viewModel.reviewingPlanGroups.value?.let { plans -> adapter.submitList(plans.toMutableList()) }
            } else {
                adapter.notifyDataSetChanged()
            }

            updateDayText()
        })
    }

    private fun isAllSelected(): Boolean {
        // Also true when reviewingPlanGroups is null or empty, which leaves the box checked with
        // no rows.
        return (viewModel.reviewingPlans.value ?: mutableListOf()).containsAll(viewModel.reviewingPlanGroups.value.orEmpty())
    }

    private fun selectAll() {
        viewModel.reviewingPlans.value = viewModel.reviewingPlans.value?.apply {
            clear()
            addAll(adapter.items)
        }
    }

    private fun clearSelection() {
        viewModel.reviewingPlans.value = viewModel.reviewingPlans.value?.apply {
            clear()
        }
    }

    private fun updateSelectAllState() {
        binding.cbSelectAll.isChecked = isAllSelected()
    }

    private fun updateDayText() {
        binding.tvHint.text = getString(
            R.string.format_filter_day_and_total_words, viewModel.getReviewingPlanCount(), viewModel.countReviewingUnfamiliar()
        )
    }

    private fun validateSelection(): Boolean {
        // A null list passes; only an existing empty list shows the toast and blocks closing.
        return if (viewModel.reviewingPlans.value?.isEmpty() == true) {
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
        // The adapter and click listener are set before observeData runs, so the first emission
        // fills a list that is already attached.
        setupToolbarAndList()
        observeData()
        bindSelectAllClick()
    }
}
