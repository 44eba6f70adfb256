/*
 * A full-screen dialog for choosing words from a list held by the activity-scoped
 * TobeLearnedViewModel and marking the chosen ones as familiar. Toolbar, row and button clicks
 * only call the view model. The UI is redrawn from what selectableVocs and knownMarked emit. When
 * knownMarked reports a result, the dialog reloads, clears the selection and dismisses. The view
 * model belongs to the activity and so outlives this dialog, which is why every exit path goes
 * through close().
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.tobelearned

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.setImageRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseFullScreenDialogFragment
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.FragmentBulkEditBinding
import com.prinebex.momolist.android.databinding.ItemSelectVocBinding
import com.prinebex.momolist.android.model.SelectVocabulary

class BulkEditFragment : BaseFullScreenDialogFragment() {

    lateinit var binding: FragmentBulkEditBinding

    /**
     * Lazy because requireActivity() cannot be called while the fragment is being constructed;
     * scoping to the activity shares selection state with other screens of that activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[TobeLearnedViewModel::class.java]
    }

    /**
     * Created with the fragment rather than the view, so the same adapter is reattached if the
     * view is recreated.
     */
    private val adapter = SelectVocAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBulkEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupList()
        observeData()
        bindFamiliarButton()

    }

    private fun setupToolbar() {
        binding.run {
            toolbarBinding.startText.run {
                visibility = View.VISIBLE
                text = getString(R.string.label_select_all)
                setTextColor(context.resolveThemeColor(R.attr.mainTextColor))
                setOnClickListener {
                    // Only the view model changes here; the label flip between select all and
                    // cancel select all comes from the selectableVocs observer.
                    viewModel.toggleSelectAll()
                }
            }
            toolbarBinding.endText.run {
                visibility = View.VISIBLE
                text = getString(R.string.label_cancel)
                setTextColor(context.resolveThemeColor(R.attr.mainTextColor))
                setOnClickListener {
                    close()
                }
            }
        }
    }

    private fun setupList() {
        binding.run {

            operationText.run {
                text = getString(R.string.label_familiar)
                setTextColor(requireContext().resolveThemeColor(R.attr.themeColor))
            }

            recyclerView.run {
                // The position is used as an index into the view model's list, which relies on the
                // adapter holding items in the same order as selectableVocs.
                this@BulkEditFragment.adapter.setOnItemClickListener { _, _, position ->
                    viewModel.toggleSelect(position)
                }
                adapter = this@BulkEditFragment.adapter
            }
        }
    }

    private fun observeData() {
        viewModel.run {
            knownMarked.observe(viewLifecycleOwner) {
                // LiveData redelivers its last value to a new observer, so without the null reset
                // below, reopening the dialog would close it at once.
                if (it == null) return@observe
                loadData()
                close()
                // reset so the result is handled only once
                knownMarked.value = null
            }
            selectableVocs.observe(viewLifecycleOwner) {
                if (it == null) return@observe
                // toList hands the adapter a new List instance instead of the view model's own
                // collection.
                val data = it.toList()
                adapter.submitList(data)
                binding.toolbarBinding.run {
                    startText.isEnabled = data.isNotEmpty()
                    // With three items all selected, the label offers cancel select all. On an
                    // empty list all returns true, so that label shows while the button is
                    // disabled.
                    startText.text = getString(
                        if (data.all { voc -> voc.isSelect })
                            R.string.label_cancel_select_all
                        else
                            R.string.label_select_all
                    )
                    titleContent.text = getString(
                        R.string.format_has_selected_word,
                        data.count { voc -> voc.isSelect }
                    )
                }
                // The familiar action needs at least one selected word, e.g. 0 of 5 selected
                // leaves it disabled.
                binding.operationText.isEnabled = data.any { voc -> voc.isSelect }
            }
        }
    }

    private fun bindFamiliarButton() {
        binding.operationText.setOnClickListener {
            OperationDialog.Builder(requireActivity())
                .setTitle(R.string.label_known_tips)
                .setMessage(R.string.label_confirm_to_add_the_selected_words_to_the_familiar_ones)
                .setLeftButton(
                    R.string.label_familiar,
                    requireContext().resolveThemeColor(R.attr.errorColor)
                ) {
                    // The dialog is not dismissed here; it closes only when knownMarked later
                    // emits a non-null value.
                    viewModel.markSelectedKnown()
                }
                .setRightButton(R.string.label_cancel, requireContext().resolveThemeColor(R.attr.mainTextColor))
                .create()
                .show()
        }
    }

    /**
     * Clearing before dismissing matters because the activity-scoped view model would otherwise
     * keep the selections for the next time the dialog opens.
     */
    private fun close() {
        viewModel.clearSelection()
        dismiss()
    }

    inner class SelectVocAdapter : BaseQuickAdapter<SelectVocabulary, SelectVocAdapter.VH>() {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        override fun onBindViewHolder(holder: VH, position: Int, item: SelectVocabulary?) {
            // Null items are skipped, leaving the recycled row showing whatever it last bound.
            if (item == null) return
            with(holder.binding) {
                ibSelect.setImageRes(
                    ibSelect.context,
                    if (item.isSelect) R.drawable.ic_check_fill_theme else R.drawable.ic_unchecked_theme
                )
                tvSpelling.text = item.spelling
                tvPhonetic.text = item.getTypePhonetic(context)
                tvInterpretation.text = item.getFormatItr()
            }
        }

        /**
         * The binding is inflated by a default argument from the parent, so onCreateViewHolder
         * only passes the parent.
         */
        inner class VH(
            parent: ViewGroup,
            val binding: ItemSelectVocBinding = ItemSelectVocBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ) : RecyclerView.ViewHolder(binding.root)

    }

}
