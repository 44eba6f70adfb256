/*
 * Shows a full-screen dialog where the user picks words from the SpellingViewModel's selectable
 * list and marks them unfamiliar in bulk. onCreateView inflates the binding and then wires up the
 * toolbar, the list adapter, the LiveData observer and the confirm button. Selection state lives
 * in the activity-scoped view model. Item taps and the select-all button toggle that state, and
 * each emitted list redraws the rows and recomputes the title, the select-all label and the
 * enabled states. Confirm and cancel both call clearSelectable before dismissing.
 */
package com.prinebex.momolist.android.feature.activity.spelling.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseFullScreenDialogFragment
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.showToastText
import com.prinebex.momolist.android.databinding.FragmentBulkEditNewWordsBinding
import com.prinebex.momolist.android.databinding.ItemSelectVocBinding
import com.prinebex.momolist.android.feature.activity.spelling.SpellingViewModel
import app.ui.ext.setImageRes

class BulkEditNewWordsFragment : BaseFullScreenDialogFragment() {
    private lateinit var binding: FragmentBulkEditNewWordsBinding
    /**
     * Scoped to the activity, so this dialog shares its selection state with anything else that
     * takes the view model from the same activity. It is lazy because requireActivity only works
     * once the fragment is attached.
     */
    private val viewModelLazy: SpellingViewModel by lazy {
        ViewModelProvider(
            requireActivity()
        )[SpellingViewModel::class.java]
    }
    private val adapter = SelectVocAdapter()

    private fun setupToolbar() {
        with(binding.toolbarBinding) {
            startText.apply {
                visibility = View.VISIBLE
                setTextColor(requireContext().getColorStateList(R.color.selector_text_main))
                setOnClickListener(this@BulkEditNewWordsFragment::onSelectAllClick)
            }

            endText.apply {
                visibility = View.VISIBLE
                text = getString(R.string.label_cancel)
                setTextColor(requireContext().resolveThemeColor(R.attr.mainTextColor))
                setOnClickListener(this@BulkEditNewWordsFragment::onCancelClick)
            }
        }
    }

    private fun onSelectAllClick(view: View) {
        viewModelLazy.toggleSelectAll()
    }

    private fun onCancelClick(view: View) {
        viewModelLazy.clearSelectable()
        dismiss()
    }

    /**
     * The position is passed straight to the view model, so it must index the same list the
     * adapter was last given.
     */
    private fun onAdapterItemClick(
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        viewModelLazy.toggleSelectAt(position)
        // Redraws the tapped row right away.
        adapter.notifyItemChanged(position)
    }

    fun setupConfirmButton() {
        binding.operationText.setOnClickListener(this::onAddToUnfamiliarClick)
    }

    /**
     * Marking happens before clearSelectable is called, and the toast and dismissal come last.
     */
    private fun onAddToUnfamiliarClick(view: View) {
        viewModelLazy.markSelectedUnfamiliar()
        viewModelLazy.clearSelectable()
        showToastText(getString(R.string.label_has_add_to_unfamiliar_words))
        dismiss()
    }

    fun observeVocabularies() {
        // Tied to viewLifecycleOwner, so the observer stops when the dialog's view is destroyed. A
        // null list is skipped and leaves the previous rows and toolbar untouched.
        viewModelLazy.selectableVocsData.observe(viewLifecycleOwner) { list ->
            list?.toMutableList()?.let {
                adapter.submitList(it)
                with(binding.toolbarBinding) {
                    // Unfamiliar words are not selectable, so select-all is disabled when every
                    // word is already unfamiliar.
                    startText.isEnabled = it.any { v -> !v.isUnfamiliar }
                    // "Select all" while a selectable word is still unselected or nothing is selectable
                    startText.setText(
                        getString(
                            if (it.any { v -> !v.isUnfamiliar && !v.isSelect } ||
                                it.none { v -> !v.isUnfamiliar }) {
                                R.string.label_select_all
                            } else {
                                R.string.label_cancel_select_all
                            }
                        )
                    )
                    // Unfamiliar words are not counted even if their isSelect flag is set. For
                    // example, with one unfamiliar selected word and one other selected word, the
                    // title shows 1.
                    titleContent.text = getString(
                        R.string.format_has_selected_word,
                        it.count { v -> !v.isUnfamiliar && v.isSelect }
                    )
                }
                // Confirm is enabled only while at least one selectable word is selected.
                binding.operationText.isEnabled = it.any { v -> v.isSelect && !v.isUnfamiliar }
            }
        }
    }

    fun setupRecyclerView() {
        val recycler = binding.recyclerView
        adapter.setOnItemClickListener(this::onAdapterItemClick)
        recycler.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be created first because every setup call below reads the binding.
        binding = FragmentBulkEditNewWordsBinding.inflate(inflater, container, false)
        setupToolbar()
        setupRecyclerView()
        observeVocabularies()
        setupConfirmButton()
        return binding.root
    }

    inner class SelectVocAdapter :
        BaseQuickAdapter<Vocabulary, SelectVocAdapter.VH>() {
        inner class VH(
            parent: ViewGroup,
            val binding: ItemSelectVocBinding = ItemSelectVocBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        /**
         * A null item leaves the row's views unchanged.
         */
        override fun onBindViewHolder(holder: VH, position: Int, item: Vocabulary?) {
            item?.let {
                // Unfamiliar rows are disabled, so tapping them does not fire the item click and
                // does not toggle selection.
                holder.itemView.isEnabled = !it.isUnfamiliar
                with(holder.binding.ibSelect) {
                    setImageRes(
                        context, when {
                            it.isUnfamiliar -> {
                                if (it.isSelect) R.drawable.ic_check_fill_disable
                                else R.drawable.ic_unchecked_disable
                            }
                            else -> {
                                if (it.isSelect) R.drawable.ic_check_fill_theme
                                else R.drawable.ic_unchecked_theme
                            }
                        }
                    )
                }
                with(holder.binding) {
                    tvSpelling.text = it.spelling
                    tvPhonetic.text = it.getTypePhonetic(context)
                    tvInterpretation.text = it.formatItr
                }
            }
        }
    }
}
