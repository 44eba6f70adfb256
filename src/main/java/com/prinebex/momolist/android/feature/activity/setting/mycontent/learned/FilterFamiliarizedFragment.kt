/*
 * Lets the user choose which date groups of familiarized words stay selected, in a full-screen
 * dialog whose list, select-all checkbox and count hint all read and write the activity-scoped
 * LearnedViewModel. The selection lives in vocGroupsByDate as a mutable list that the code edits
 * in place and then writes back to the LiveData, so the one observer in observeWords redraws the
 * rows and the hint. Each change made by a row tap or the select-all box is followed by
 * updateFamiliarizedVocs. Closing by back key or toolbar icon goes through validateSelection, so
 * the dialog does not hide while the selection is empty.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseFullScreenDialogFragment
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.showToastRes
import com.prinebex.momolist.android.databinding.FragmentFilterLearningWordsBinding

class FilterFamiliarizedFragment : BaseFullScreenDialogFragment() {

    /**
     * Scoped to the activity, so the selection is shared with the screen that opened this dialog
     * and outlives it.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(LearnedViewModel::class.java)
    }
    private val adapter by lazy {
        // Starts with the current selection as its checked dates and no rows; rows are filled
        // later in observeWords.
        FilterFamiliarizedWordsAdapter(viewModel.vocGroupsByDate.value ?: arrayListOf())
    }

    lateinit var binding: FragmentFilterLearningWordsBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFilterLearningWordsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDialogKeyListener(dialog)
        setupToolbarAndList()
        observeWords()
        setupSelectAll()
    }

    private fun setupDialogKeyListener(dialog: Dialog?) {
        // Only the back key's up event is handled; it is always consumed so the dialog's default
        // back handling never closes it, and it hides only when the selection is not empty.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (validateSelection()) {
                    hide()
                }
                true
            } else {
                false
            }
        }
    }

    private fun setupToolbarAndList() {
        with(binding.toolbar) {
            startIcon.isVisible = true
            startIcon.setImageDrawable(
                requireActivity().getDrawableCompat(
                    R.drawable.ic_arrow_down_line_16
                )
            )
            startIcon.setOnClickListener {
                if (validateSelection()) {
                    hide()
                }
            }
            titleContent.isVisible = true
            titleContent.text = getString(R.string.label_filter_by_date)
        }

        with(binding.rvDate) {
            adapter = this@FilterFamiliarizedFragment.adapter.apply {
                setOnItemClickListener { _, _, position ->
                    val item = this.getItem(position) ?: return@setOnItemClickListener
                    // The item is toggled in the same list and written back so the observers fire,
                    // e.g. tapping a checked day removes it and the hint's day and word counts
                    // drop.
                    viewModel.vocGroupsByDate.value = viewModel.vocGroupsByDate.value?.also {
                        if (it.contains(item)) {
                            it.remove(item)
                        } else {
                            it.add(item)
                        }
                    }
                    viewModel.updateFamiliarizedVocs()
                    refreshSelectAllCheck()
                }
            }
            // Sets the checkbox once at setup, before any tap has changed the selection.
            refreshSelectAllCheck()
        }
    }

    private fun observeWords() {
        viewModel.vocGroupsByDate.observe(this) {
            with(adapter) {
                this.dates = it
                // The first emission fills the rows from a copy of the full vocGroups list; later
                // emissions only rebind to redraw the check marks.
                if (this.items.isEmpty()) {
                    viewModel.vocGroups.value?.let { submitList(it.toList()) }
                } else notifyDataSetChanged()

                refreshCountText(it)
            }
        }
    }

    private fun validateSelection(): Boolean {
        val vocGroups = viewModel.vocGroupsByDate.value

        // A null selection passes; only an empty list blocks closing and shows a toast.
        if (vocGroups != null && vocGroups.isEmpty()) {
            showToastRes(R.string.label_at_least_choose_words_of_one_day)
            return false
        }
        return true
    }

    private fun setupSelectAll() {
        binding.cbSelectAll.setOnClickListener {
            // Switches between no rows and every adapter row; the LiveData write inside each
            // branch then redraws the rows and the hint.
            if (isAllSelected()) {
                clearSelection()
            } else {
                selectAll()
            }
            viewModel.updateFamiliarizedVocs()
        }
    }

    private fun clearSelection() {
        viewModel.vocGroupsByDate.run {
            value?.clear()
            // Re-sets the same list object so observers are told about the in-place change.
            setValue(value)
        }
    }

    private fun selectAll() {
        viewModel.vocGroupsByDate.run {
            value?.clear()
            value?.addAll(adapter.items)
            setValue(value)
        }
    }

    private fun isAllSelected(): Boolean {
        val vocGroups = viewModel.vocGroupsByDate.value ?: arrayListOf()
        val all = viewModel.vocGroups.value ?: arrayListOf()
        // Compares by Pair equality, date and word list alike; when vocGroups is empty, any
        // selection counts as all selected.
        return vocGroups.containsAll(all)
    }

    private fun refreshSelectAllCheck() {
        binding.cbSelectAll.isChecked = isAllSelected()
    }

    /**
     * Shows the selected day count and their total words, e.g. days with 3 and 5 words give 2 and
     * 8.
     */
    private fun refreshCountText(item: List<Pair<String, List<Vocabulary>>>) {
        binding.tvHint.text = getString(
            R.string.format_filter_day_and_total_words, item.size,
            mutableListOf<Vocabulary>().apply { item.forEach { this.addAll(it.second) } }.size
        )
    }
}
