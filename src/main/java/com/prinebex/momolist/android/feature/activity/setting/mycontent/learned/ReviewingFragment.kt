/*
 * Shows the reviewing list of learned words and routes the user's taps on it to a LearnedViewModel
 * that is shared with the host activity. The binding is inflated once, and onViewCreated then
 * wires the filter button, sets up the RecyclerView and adapter, and subscribes to the view
 * model's LiveData. Adapter callbacks call view-model methods that record a pronunciation, mark
 * words read or checked, or change the selection. The view model answers with new lists or
 * position events, which the observers turn into adapter updates. A dictionary lookup opens
 * WordExpansionActivity, and its OK result returns the position to mark as checked.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import com.blankj.utilcode.util.ClipboardUtils
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.PlaceHolder
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.ToastHelper
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.view.addDivider
import com.prinebex.momolist.android.core.extension.view.disableChangeAnimations
import com.prinebex.momolist.android.databinding.FragmentReviewingBinding
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import com.prinebex.momolist.android.feature.common.fragment.editipt.EditIptFragment

/**
 * Fragment for reviewing vocabulary status
 */
class ReviewingFragment : Fragment() {

    // Lazy initialized components
    private val placeHolder by lazy {
        PlaceHolder(binding.placeHolder)
    }

    /**
     * Lazy per fragment instance, not per view, so every onCreateView call returns the same root
     * view.
     */
    private val binding by lazy {
        FragmentReviewingBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the activity, so changes made in FilterReviewingFragment reach the observers here.
     */
    private val viewModel: LearnedViewModel by activityViewModels()

    private val adapter by lazy {
        // The adapter holds the view model, and dispatchVocabularyAction reaches it through
        // adapter.viewModel rather than through the fragment.
        ReviewVocAdapter(requireContext(), viewModel)
    }

    // Activity result launcher for word expansion
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing extra gives -1, which takeIf drops, so only positions of zero or more
                // are marked checked.
                result.data?.getIntExtra("KEY_POSITION", -1)
                    ?.takeIf { it >= 0 }
                    ?.let { viewModel.markReviewingChecked(it) }
            }
        }

    // region ======================== Fragment Lifecycle ========================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupRecyclerView must come before observeViewModel, so the loading placeholder is shown
        // and the adapter attached before the first list arrives.
        bindListeners()
        setupRecyclerView()
        observeViewModel()
    }

    // endregion

    // region ======================== Initialization & Binding ========================

    private fun bindListeners() {
        binding.filterText.setOnClickListener {
            FilterReviewingFragment().show(requireActivity().supportFragmentManager, null)
        }
    }

    private fun observeViewModel() {
        viewModel.positionEvent.observe(viewLifecycleOwner) { event ->
            event?.takeIf { it.first == LearnedStatus.Reviewing }?.let { (_, position) ->
                (binding.reviewingList.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(position, 0)
                // Redraws every row after the jump, because the event can change state that is not
                // tied to a single item.
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.reviewingItemEvent.observe(viewLifecycleOwner) { event ->
            event?.let { position ->
                resultLauncher.launch(
                    WordExpansionActivity.createIntent(
                        requireActivity(), position.first, position.second.vocId,
                        position.second.spelling
                    )
                )
                // Reset event after handling
                viewModel.reviewingItemEvent.value = null
            }
        }

        viewModel.reviewingVocs.observe(viewLifecycleOwner) { data ->
            val isFiltering = data.first
            val vocList = data.second
            // Hides the loading placeholder that setupRecyclerView showed, once the first data
            // arrives.
            if (placeHolder.isShowing) {
                placeHolder.hide()
            }

            binding.apply {
                val isEmpty = vocList.isEmpty()
                // Label shows whether the selected plans cover all plan groups
                if (!isEmpty) {
                    // Example: with groups [A, B] and plans [A] the label is label_filtrated. If
                    // the plans are null it is also label_filtrated. If the groups are null, an
                    // empty list is compared, so any non-null plans give label_filtrate.
                    filterText.text = viewModel.reviewingPlans.value?.let { list ->
                        if (list.containsAll(viewModel.reviewingPlanGroups.value ?: listOf())) {
                            getString(R.string.label_filtrate)
                        } else {
                            getString(R.string.label_filtrated)
                        }
                    } ?: getString(R.string.label_filtrated)
                    vocsNumText.text = getString(R.string.format_all_num_words, vocList.size)
                }
                // When the list is empty the label and count are not updated and simply stay
                // hidden with their old text.
                rlHeader.visibility = if (isEmpty) View.GONE else View.VISIBLE
            }
            // Each Vocabulary object in the LiveData value is changed in place so that it stores
            // its current index.
            vocList.forEachIndexed { index, voc -> voc.position = index }
            // The adapter gets a new mutable list rather than the view model's own list.
            adapter.updateVocs(vocList.toMutableList(), isFiltering)
        }

        viewModel.selectionCleared.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun setupRecyclerView() {
        context?.let { ctx ->
            placeHolder.setLoading(ctx)
        }

        binding.reviewingList.apply {
            setHasFixedSize(true)
            disableChangeAnimations()
            context?.let { ctx ->
                addDivider(ctx)
            }
        }

        adapter.apply {
            emptyHint = getString(R.string.label_reviewing_empty_tips)
            emptyTextColor = adapter.context.resolveThemeColor(R.attr.settingBackgroundColor)
            itemListener = object : ReviewVocAdapter.OnItemClickListener {
                override fun onItemLongClick(index: Int, voc: Vocabulary) {
                    // The two settings are checked separately, so one long click can both copy the
                    // word and open a lookup.
                    with(AppConfigProvider.appConfig) {
                        if (isCopyWordEnabled) {
                            ClipboardUtils.copyText(voc.spelling)
                        }
                        if (isDictionaryQueryEnabled) {
                            viewModel.notifyReviewingItem(index, voc)
                        }
                    }
                }

                override fun onItemAreaClick(index: Int, voc: Vocabulary) {
                    viewModel.updatePrRecord(voc)
                    // In pronounce-only mode a tap records the pronunciation but never marks the
                    // word read.
                    if (AppConfigProvider.appConfig.isPronounceOnly) {
                        return
                    }
                    viewModel.markFamiliarizedItemRead(index, voc)
                }

                override fun onLeftAreaClick(index: Int, voc: Vocabulary) {
                    dispatchVocabularyAction(this@apply, "LEFT", index, voc)
                }

                override fun onRightAreaClick(index: Int, voc: Vocabulary) {
                    dispatchVocabularyAction(this@apply, "RIGHT", index, voc)
                }

                // Outside tap: records the pronunciation, and marks the word read only when it is
                // already selected and mask-after-click is on. Inside tap on a selected word:
                // deselects it only when mask-after-click is on. Inside tap on an unselected word:
                // records, shows a tip if vibration is on, and selects it.
                override fun onSideAreaClick(index: Int, voc: Vocabulary, isOutSide: Boolean) {
                    if (isOutSide) {
                        viewModel.updatePrRecord(voc)
                        if (viewModel.selectedVocIds.contains(voc.vocOriginId) &&
                            AppConfigProvider.appConfig.isMaskAfterClick
                        ) {
                            viewModel.markFamiliarizedItemRead(index, voc)
                        }
                    } else {
                        if (viewModel.selectedVocIds.contains(voc.vocOriginId)) {
                            if (AppConfigProvider.appConfig.isMaskAfterClick) {
                                viewModel.removeSelectedVocId(voc.vocOriginId)
                            }
                        } else {
                            viewModel.updatePrRecord(voc)
                            if (AppConfigProvider.appConfig.isVibrate) {
                                ToastHelper.showTip()
                            }
                            viewModel.addSelectedVocId(voc.vocOriginId)
                        }
                    }
                    // Runs in every branch, so the row shows its new selection state.
                    notifyItemChanged(index)
                }

                override fun onMarkMinusOne(index: Int, voc: Vocabulary) {
                    ToastHelper.showTip()
                    viewModel.markFamiliarizedItemChecked(index, voc)
                }

                // The removed item comes back as a nullable value, and only a non-null item is
                // marked as known.
                override fun onRightMenuOpened(index: Int) {
                    viewModel.removeReviewingAt(index)?.let {
                        viewModel.markAsKnown(it)
                    }
                }

                override fun onFamiliarClick(index: Int, voc: Vocabulary) {
                    viewModel.toggleUnfamiliar(index, voc)
                }

                override fun onEditClick(index: Int, voc: Vocabulary) {
                    val dialog = EditIptFragment()
                    dialog.arguments =
                        Bundle().apply { putString("KEY_VOC_ID", voc.vocId) }
                    dialog.setOnResultListener { _, _, _ ->
                        viewModel.loadInitialData()
                    }
                    dialog.show(requireActivity().supportFragmentManager, null)
                }
            }
        }

        binding.reviewingList.adapter = adapter
    }

    // endregion

    // region ======================== Actions & State Update ========================

    companion object {
        /**
         * The tapped side is compared with the configured clickMode. Example: if clickMode is
         * "LEFT", a left tap only records the pronunciation, while a right tap marks the word
         * read. A clickMode matching neither side makes both sides mark the word read.
         */
        private fun dispatchVocabularyAction(
            adapter: ReviewVocAdapter,
            eventAction: String,
            position: Int,
            voc: Vocabulary
        ) {
            when (eventAction) {
                AppConfigProvider.appConfig.clickMode -> {
                    adapter.viewModel.updatePrRecord(voc)
                }

                else -> {
                    adapter.viewModel.markFamiliarizedItemRead(position, voc)
                }
            }
        }
    }
    // endregion
}
