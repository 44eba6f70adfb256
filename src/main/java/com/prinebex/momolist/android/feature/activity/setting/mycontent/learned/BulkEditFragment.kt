/*
 * Full-screen dialog for picking words from the learned list in bulk and applying one operation to
 * all of them. The view model, shared with the host activity, owns the selectable list, the mode
 * and the selection; this fragment only forwards taps (select all, row toggle, confirm) and
 * redraws whenever selectVocabsView emits. The mode decides the operation's label, colour and
 * confirmation text: Reviewed and Reviewing mark the selection known, while Familiarized undocks
 * it. When knownEvent or undockEvent fires, the fragment reloads data, clears the selection and
 * closes itself.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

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

class BulkEditFragment:BaseFullScreenDialogFragment(){
    private lateinit var binding:FragmentBulkEditBinding
    /**
     * Scoped to the activity so the selection and mode are shared with the screen that opened this
     * dialog; lazy because requireActivity only works once the fragment is attached.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(LearnedViewModel::class.java) }
    private val adapter:SelectVocAdapter = SelectVocAdapter()

    /**
     * Rows are drawn only from SelectVocabulary items, so a tap changes the check icon only after
     * the view model emits a new list with isSelect flipped.
     */
    inner class SelectVocAdapter : BaseQuickAdapter<SelectVocabulary, SelectVocAdapter.VH>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH =
            VH(parent)

        override fun onBindViewHolder(holder: VH, position: Int, item: SelectVocabulary?) {
            // A null item leaves the recycled row showing whatever it was last bound to.
            item ?: return
            holder.binding.run {
                ibSelect.setImageRes(ibSelect.context,
                    if (item.isSelect) R.drawable.ic_check_fill_theme else R.drawable.ic_unchecked_theme)
                tvSpelling.text = item.spelling
                tvPhonetic.text = item.getTypePhonetic(context)
                tvInterpretation.text = item.getFormatItr()
            }
        }

        // The binding is inflated as a default argument with attachToRoot false, since
        // RecyclerView attaches the row view itself.
        inner class VH(parent: ViewGroup, val binding: ItemSelectVocBinding = ItemSelectVocBinding.inflate(
            LayoutInflater.from(parent.context),parent,false)) : RecyclerView.ViewHolder(binding.root)
    }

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
        // Observers are registered after the adapter is attached, so the first list emission is
        // drawn into a live RecyclerView.
        observeViewModel()
        bindConfirmButton()
    }

    private fun setupToolbar(){
        binding.toolbarBinding.run {
            startText.apply {
                visibility = View.VISIBLE
                text = getString(R.string.label_select_all)
                setTextColor(context.resolveThemeColor(R.attr.mainTextColor))
                setOnClickListener{
                    viewModel.toggleSelectAll()
                }
            }

            endText.apply {
                visibility = View.VISIBLE
                text = getString(R.string.label_cancel)
                setTextColor(context.resolveThemeColor(R.attr.mainTextColor))
                setOnClickListener{
                    dismissDialog()
                }
            }
        }
    }

    private fun setupList() {
        binding.run {
            operationText.run {
                // Both whens cover every LearnedStatus value, so adding a status is a compile
                // error here and in bindConfirmButton until it is handled.
                text = when (viewModel.mode) {
                    LearnedStatus.Familiarized -> getString(R.string.label_undock)
                    LearnedStatus.Reviewed,
                    LearnedStatus.Reviewing -> getString(R.string.label_familiar)
                }
                setTextColor(
                    when (viewModel.mode) {
                        LearnedStatus.Familiarized -> requireContext().resolveThemeColor(R.attr.errorColor)
                        LearnedStatus.Reviewed,
                        LearnedStatus.Reviewing -> requireContext().resolveThemeColor(R.attr.themeColor)
                    }
                )
            }
            recyclerView.run {
                adapter = this@BulkEditFragment.adapter.apply {
                    // The click position indexes the list last submitted from selectVocabsView,
                    // which is what toggleSelectAt is given.
                    setOnItemClickListener{ _, _, position ->
                        viewModel.toggleSelectAt(position)
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            // A non-null value means the operation finished. Resetting it to null matters because
            // LiveData replays its latest value to new observers, and the activity-scoped view
            // model outlives this dialog, so a stale value would close the next bulk edit at once.
            knownEvent.observe(viewLifecycleOwner) {
                if (it != null) {
                    viewModel.loadInitialData()
                    dismissDialog()
                    knownEvent.value = null
                }
            }
            undockEvent.observe(viewLifecycleOwner) {
                if (it != null) {
                    viewModel.loadInitialData()
                    dismissDialog()
                    undockEvent.value = null
                }
            }
            selectVocabsView.observe(viewLifecycleOwner) {
                // A null emission is ignored; otherwise a fresh mutable copy is handed to the
                // adapter.
                val newList = it?.toMutableList() ?: return@observe
                adapter.submitList(newList)
                binding.run {
                    toolbarBinding.run {
                        startText.run {
                            // An empty list disables select all, and the label below then reads
                            // "cancel select all".
                            isEnabled = newList.isNotEmpty()
                            // Offer "cancel select all" once every item is already selected
                            text = if (newList.isEmpty() || newList.all { it.isSelect }) {
                                getString(R.string.label_cancel_select_all)
                            } else {
                                getString(R.string.label_select_all)
                            }
                        }
                        // Counts selected items, e.g. 3 of 5 rows with isSelect true puts 3 into
                        // the format string.
                        titleContent.text = getString(R.string.format_has_selected_word,
                            newList.filter { it.isSelect }.size)
                    }

                    // The operation stays disabled until at least one word is selected, so the
                    // confirmation dialog never opens for an empty selection.
                    operationText.isEnabled = newList.any { it.isSelect }
                }
            }
        }
    }

    private fun bindConfirmButton() {
        binding.operationText.setOnClickListener {
            val title = when (viewModel.mode) {
                LearnedStatus.Reviewed, LearnedStatus.Reviewing -> R.string.label_known_tips
                LearnedStatus.Familiarized -> R.string.label_remove_tips
            }
            val message = when (viewModel.mode) {
                LearnedStatus.Reviewed, LearnedStatus.Reviewing ->
                    R.string.label_confirm_to_add_the_selected_words_to_the_familiar_ones
                LearnedStatus.Familiarized -> R.string.label_confirm_to_remove_the_selected_words_from_the_familiar_ones
            }
            val leftButton = when (viewModel.mode) {
                LearnedStatus.Reviewed, LearnedStatus.Reviewing -> R.string.label_familiar
                LearnedStatus.Familiarized -> R.string.label_undock
            }

            // Only the left button, coloured with errorColor, runs the operation; its result comes
            // back through knownEvent or undockEvent, not here. The right button has no action.
            OperationDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(message)
                .setLeftButton(leftButton, requireContext().resolveThemeColor(R.attr.errorColor)) {
                    when (viewModel.mode) {
                        LearnedStatus.Reviewed, LearnedStatus.Reviewing -> viewModel.markSelectedKnown()
                        LearnedStatus.Familiarized -> viewModel.undockSelected()
                    }
                }
                .setRightButton(R.string.label_cancel,
                    requireContext().resolveThemeColor(R.attr.mainTextColor))
                .create()
                .show()
        }
    }

    /**
     * Clearing first stops the shared view model from carrying this selection into the next bulk
     * edit.
     */
    private fun dismissDialog(){
        viewModel.clearSelection()
        dismiss()
    }
}
