/*
 * Shows a full-screen dialog where the user ticks entries from a list of Interpretation items and
 * can revert the ticked ones to their default definitions. All selection state lives in the
 * activity-scoped MyIptViewModel. The fragment only renders its LiveData: interpretations fill the
 * list, selectedCount sets the toolbar title, selectAll switches the left button label, and a
 * non-null restored closes the dialog. Taps go back to the view model as toggleSelection,
 * toggleSelectAll, selectAll(false) or restore. viewModel must be assigned in onCreate before
 * onViewCreated wires the views and observers.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.myipt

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
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.view.disableChangeAnimations
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.FragmentEditMyIptBinding
import com.prinebex.momolist.android.databinding.ItemSelectVocBinding

class EditMyIptFragment : BaseFullScreenDialogFragment() {
    /**
     * Scoped to the host activity, so the selection and the restore result outlive this dialog and
     * are shared with anything else in that activity that uses MyIptViewModel.
     */
    private lateinit var viewModel: MyIptViewModel
    private lateinit var binding: FragmentEditMyIptBinding

    /**
     * Lazy, so the click listener is built on first use, after onCreate has set viewModel; the
     * adapter position goes straight to toggleSelection, so the adapter's order must match the
     * view model's list.
     */
    private val filterAdapter by lazy {
        FilterAdapter().apply {
            setOnItemClickListener { _, _, position ->
                viewModel.toggleSelection(position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[MyIptViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditMyIptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
        setupRestoreButton()
    }

    private fun initViews() {
        binding.toolbar.run {
            /*安装左边按钮*/
            startText.run {
                show()
                setText(getString(R.string.label_select_all))
                setTextColor(context.resolveThemeColor(R.attr.mainTextColor))
                setOnClickListener {
                    viewModel.toggleSelectAll()
                }
            }

            /*安装右边按钮*/
            endText.run {
                show()
                setText(getString(R.string.label_cancel))
                setTextColor(context.resolveThemeColor(R.attr.mainTextColor))
                setOnClickListener {
                    // Clears every tick before closing so the shared view model does not keep a
                    // stale selection for the next time the dialog opens.
                    viewModel.selectAll(false)
                    dismiss()
                }
            }
        }

        binding.rvSelectVoc.run {
            disableChangeAnimations()
            adapter = filterAdapter
        }
    }

    private fun observeViewModel() {
        // Hands the adapter a fresh copy rather than the view model's list instance.
        viewModel.interpretations.observe(this) { words ->
            filterAdapter.submitList(words.toMutableList())
        }

        viewModel.selectedCount.observe(this) { num ->
            binding.toolbar.titleContent.text = getString(
                R.string.format_has_selected_word, num
            )
        }

        viewModel.restored.observe(this) {
            // Null means no pending result; this also catches the callback fired when the value is
            // reset to null below.
            it ?: return@observe

            // Restore finished: reset selection, close and clear the result
            viewModel.selectAll.value = false
            dismiss()
            // LiveData replays its latest value to new observers, so without this reset the next
            // opening would receive the old result and close at once.
            viewModel.restored.value = null
        }

        viewModel.selectAll.observe(this) { selectAll ->
            binding.toolbar.run {
                // For example, when selectAll is true the left button reads as cancel-select-all,
                // and tapping it calls toggleSelectAll to flip back.
                startText.text = if (selectAll) {
                    getString(R.string.label_cancel_select_all)
                } else {
                    getString(R.string.label_select_all)
                }
            }
        }
    }

    private fun setupRestoreButton() {
        binding.run {
            tvRestore.setOnClickListener {
                showRestoreDialog(it)
            }
        }
    }

    /**
     * Only the left button has an action, calling restore; the right button just closes the
     * dialog.
     */
    private fun showRestoreDialog(view: View) = OperationDialog.Builder(requireActivity())
        .setTitle(R.string.label_restore_tips)
        .setMessage(R.string.label_the_selected_custom_definition_will_revert_to_the_default_definition)
        .setLeftButton(
            R.string.label_restore,
            requireActivity().resolveThemeColor(R.attr.errorColor)
        ) {
            viewModel.restore()
        }
        .setRightButton(
            R.string.label_cancel,
            requireActivity().resolveThemeColor(R.attr.mainTextColor)
        )
        .create()
        .show()

    class FilterAdapter :
        BaseQuickAdapter<Interpretation, FilterAdapter.VH>() {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        override fun onBindViewHolder(holder: VH, position: Int, item: Interpretation?) {
            // A null item is not bound, so the holder keeps whatever it showed before.
            item ?: return
            holder.binding.run {
                val context = ibSelect.context
                // Filled check icon when item.isSelect is true, empty box otherwise; the row is
                // redrawn from isSelect on each bind.
                ibSelect.setImageRes(
                    context,
                    if (item.isSelect) {
                        R.drawable.ic_check_fill_theme
                    } else
                        R.drawable.ic_unchecked_theme
                )

                tvSpelling.text = item.spelling
                tvPhonetic.text = item.getDisplayPhonetic(this@FilterAdapter.context)
                tvInterpretation.text = item.getSingleLineInterpretation()
            }
        }

        // The binding defaults to inflating from parent, so onCreateViewHolder passes only parent
        // and the row view comes from that binding's root.
        class VH(
            parent: ViewGroup,
            val binding: ItemSelectVocBinding = ItemSelectVocBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) : RecyclerView.ViewHolder(binding.root)
    }
}
