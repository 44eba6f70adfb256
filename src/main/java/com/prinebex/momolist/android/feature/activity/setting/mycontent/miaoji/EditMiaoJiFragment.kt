/*
 * Full-screen dialog for choosing notes to delete. It shares its note list and selection state
 * with the host activity through MyMiaoJiViewModel. Row taps, the select-all label and the delete
 * button only call into the view model. The fragment redraws from the notes LiveData and reacts to
 * deleteResult. onCreate must set the view model before onViewCreated wires listeners and
 * observers that read it. A successful delete closes the dialog, and a failed one shows a network
 * toast.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.miaoji

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseFullScreenDialogFragment
import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.showToastRes
import com.prinebex.momolist.android.core.extension.view.addDivider
import com.prinebex.momolist.android.core.extension.view.disableChangeAnimations
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.FragmentEditMiaoJiBinding
import com.prinebex.momolist.android.databinding.ItemSelectedNoteBinding

class EditMiaoJiFragment : BaseFullScreenDialogFragment() {

    private val adapter by lazy { MiaoJiAdapter() }

    private lateinit var binding: FragmentEditMiaoJiBinding
    private lateinit var viewModel: MyMiaoJiViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity gives every fragment of this activity the same view model
        // instance, so selections made here are seen there.
        viewModel = ViewModelProvider(requireActivity())[MyMiaoJiViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEditMiaoJiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        observeViewModel()

        bindDeleteButton()
    }

    private fun bindItemClick() {
        // The adapter position is passed as the index into the view model's notes.
        adapter.setOnItemClickListener { _, _, position ->
            viewModel.toggleSelection(position)
        }
    }

    private fun bindDeleteButton() {
        binding.tvDelete.setOnClickListener {
            // Only the left, error-coloured button calls deleteSelected. The right button is given
            // no action here.
            OperationDialog.Builder(requireActivity())
                .setTitle(R.string.label_delete_tips)
                .setMessage(R.string.label_are_you_sure_to_delete_the_selected_wonderful_memo)
                .setLeftButton(
                    R.string.label_delete,
                    requireActivity().resolveThemeColor(R.attr.errorColor)
                ) {
                    viewModel.deleteSelected()
                }
                .setRightButton(
                    R.string.label_cancel,
                    requireActivity().resolveThemeColor(R.attr.mainTextColor)
                )
                .create()
                .show()
        }
    }

    private fun observeViewModel() {
        // Observers use the fragment itself as lifecycle owner. Each emission rebuilds the list,
        // the select-all label, the title count and the delete button state.
        viewModel.notes.observe(this) {
            if (it == null) return@observe

            adapter.submitList(it)

            // Shows "select all" while any note is unselected. Examples: 3 notes with 2 selected
            // show "select all", while all 3 selected, or an empty list, show the cancel label.
            binding.toolbar.startText.text = if (it.isNotEmpty() && it.any { !it.isSelected }) {
                getString(R.string.label_select_all)
            } else {
                getString(R.string.label_cancel_select_all)
            }
            // The title gets the selected count, for example 2 when 2 of 3 notes are selected.
            binding.toolbar.titleContent.text = getString(R.string.format_has_selected_item, it.count { it.isSelected })
            // Delete stays disabled until at least one note is selected.
            binding.tvDelete.isEnabled = it.any { it.isSelected }
        }
        viewModel.deleteResult.observe(this) {
            if (it == null) return@observe

            if (it) {
                dismiss()
            } else {
                showToastRes(R.string.label_network_connection_failed)
            }
            // Resetting to null makes each result handled once; the null check above then ignores
            // this reset.
            viewModel.deleteResult.value = null
        }
    }

    private fun initViews() {
        binding.toolbar.startText.apply {
            show()

            // Initial label, shown until the first notes emission replaces it.
            text = getString(R.string.label_select_all)

            setTextColor(context.resolveThemeColor(R.attr.mainTextColor))

            setOnClickListener {
                viewModel.toggleSelectAll()
            }
        }
        binding.toolbar.endText.apply {
            show()

            text = getString(R.string.label_cancel)

            setTextColor(context.resolveThemeColor(R.attr.mainTextColor))

            setOnClickListener {
                // Notes in the shared view model are cleared before the dialog closes.
                viewModel.clearNotes()

                dismiss()
            }
        }
        binding.rvSelectVoc.apply {
            // With change animations off, toggling a row's selection redraws it in place instead
            // of cross-fading.
            disableChangeAnimations()

            addDivider(requireActivity())

            adapter = this@EditMiaoJiFragment.adapter
        }

        bindItemClick()
    }

    /**
     * Each row shows a note's selection icon, its vocabulary and its note text.
     */
    internal inner class MiaoJiAdapter : BaseQuickAdapter<GetNotes.Note, MiaoJiAdapter.VH>() {

        inner class VH(
            parent: ViewGroup,
            val binding: ItemSelectedNoteBinding = ItemSelectedNoteBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ) : RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: VH, position: Int, item: GetNotes.Note?) {
            if (item == null) return

            holder.binding.apply {
                ibSelect.setImageRes(ibSelect.context, if (item.isSelected) R.drawable.ic_check_fill_theme else R.drawable.ic_unchecked_theme)
                tvSpelling.text = item.vocabulary
                tvNote.text = item.note
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }
    }
}
