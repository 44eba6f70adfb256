/*
 * Shows the reviewed-word list from a LearnedViewModel shared with the host activity, and routes
 * every row gesture to that model. onViewCreated sets up the filter button, then the list, then
 * the LiveData observers. The observers refresh the header and adapter, scroll on request, and
 * launch WordExpansionActivity. That activity's result comes back through onEditResult to
 * toggleFamiliarizedVoc. Several gestures are gated on flags read from
 * AppConfigProvider.appConfig.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import com.blankj.utilcode.util.ClipboardUtils
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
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
import com.prinebex.momolist.android.databinding.FragmentReviewedBinding
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import com.prinebex.momolist.android.feature.common.fragment.editipt.EditIptFragment

class ReviewedFragment : Fragment() {

    /**
     * Inflated lazily with the fragment's own layoutInflater, and onCreateView returns this same
     * instance, so placeHolder and the adapter's RecyclerView stay tied to one view tree.
     */
    private val binding by lazy { FragmentReviewedBinding.inflate(layoutInflater) }

    private val placeHolder by lazy {
        PlaceHolder(binding.placeHolder)
    }

    /**
     * Scoped to the host activity, so selection state such as selectedVocIds outlives this
     * fragment's view and is shared with other fragments that use the activity-scoped model.
     */
    private val viewModel by activityViewModels<LearnedViewModel>()

    /**
     * The adapter holds the view model, and the item listener below reaches the model through
     * adapter.viewModel rather than the fragment's field.
     */
    private val adapter by lazy { ReviewVocAdapter(requireContext(), viewModel) }

    /**
     * Registered as a property initializer during construction, which the Activity Result API
     * requires before the fragment reaches STARTED.
     */
    private val wordExpansionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onEditResult)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initRv runs before initObserve so the adapter is attached and the loading placeholder is
        // showing when the first reviewedVocs value arrives and hides it.
        initListener()
        initRv()
        initObserve()
    }

    private fun initListener() {
        binding.filterText.setOnClickListener {
            FilterReviewedFragment().show(requireActivity().supportFragmentManager, null)
        }
    }

    private fun initObserve() {

        // A null pair, or an event for any status other than Reviewed, is ignored here.
        viewModel.positionEvent.observe(viewLifecycleOwner) { pair ->
            val (status, position) = pair ?: return@observe
            if (status != LearnedStatus.Reviewed) return@observe
            (binding.vocList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            adapter.notifyDataSetChanged()
        }

        viewModel.reviewedItemEvent.observe(viewLifecycleOwner) { pair ->
            pair ?: return@observe

            wordExpansionLauncher.launch(
                WordExpansionActivity.createIntent(
                    requireActivity(),
                    pair.first,
                    pair.second.vocId,
                    pair.second.spelling
                )
            )
            // Clearing the value makes this a one-shot event, because LiveData redelivers its last
            // value to a new observer such as a recreated view. The null guard above then skips
            // it, so the activity is not launched twice.
            viewModel.reviewedItemEvent.value = null
        }

        // toScrollFirst is passed through to the adapter, and data is the full reviewed list for
        // this emission.
        viewModel.reviewedVocs.observe(viewLifecycleOwner) { (toScrollFirst, data) ->
            if (placeHolder.isShowing) {
                placeHolder.hide()
            }
            // The filter label and count are only refreshed while the header is visible, that is,
            // when the list is non-empty.
            binding.rlHeader.isVisible = data.isNotEmpty()

            if (binding.rlHeader.isVisible) {
                val value = viewModel.reviewedPlanGroups.value
                binding.filterText.text = if (value != null) {
                    val list = viewModel.reviewedPlans.value ?: emptyList()
                    // label_filtrate appears only when the chosen groups cover every plan. Groups
                    // [A,B] with plans [A,B] gives filtrate, and groups [A] with plans [A,B] gives
                    // filtrated. A null reviewedPlans becomes an empty list, and containsAll on an
                    // empty list is true.
                    if (value.containsAll(list)) {
                        getString(R.string.label_filtrate)
                    } else {
                        getString(R.string.label_filtrated)
                    }
                } else {
                    getString(R.string.label_filtrated)
                }
                binding.vocsNumText.text = getString(R.string.format_all_num_words, data.size)
            }
            // Each Vocabulary's position is rewritten to its index in this emission. toMutableList
            // gives the adapter a new list, but it holds these same renumbered objects.
            data.forEachIndexed { index, vocabulary ->
                vocabulary.position = index
            }
            adapter.updateVocs(data.toMutableList(), toScrollFirst)
        }

        viewModel.selectionCleared.observe(viewLifecycleOwner) {
            // The emitted value is unused, and every row is rebound so cleared selections stop
            // being drawn.
            adapter.notifyDataSetChanged()
        }
    }

    private fun initRv() {
        context?.let {
            // The loading state stays until the first reviewedVocs emission hides it.
            placeHolder.setLoading(it)
        }
        binding.vocList.apply {
            setHasFixedSize(true)
            disableChangeAnimations()
            context?.let {
                addDivider(context = it)
            }

            // The adapter is fully configured here and only attached to the RecyclerView
            // afterwards.
            this@ReviewedFragment.adapter.emptyHint = getString(R.string.label_reviewed_empty_tips)
            this@ReviewedFragment.adapter.emptyTextColor =
                this@ReviewedFragment.adapter.context.resolveThemeColor(R.attr.settingBackgroundColor)
            this@ReviewedFragment.adapter.itemListener = object : ReviewVocAdapter.OnItemClickListener {
                override fun onLeftAreaClick(position: Int, vocabulary: Vocabulary) {
                    applySwipeAction(this@ReviewedFragment.adapter, "LEFT", position, vocabulary)
                }

                override fun onRightAreaClick(position: Int, vocabulary: Vocabulary) {
                    applySwipeAction(this@ReviewedFragment.adapter, "RIGHT", position, vocabulary)
                }

                override fun onRightMenuOpened(position: Int) {
                    // removeReviewedAt returns the removed word or null, and markAsKnown runs only
                    // when a word was actually removed.
                    val word = this@ReviewedFragment.adapter.viewModel.removeReviewedAt(position)
                    if (word != null) {
                        this@ReviewedFragment.adapter.viewModel.markAsKnown(word)
                    }

                }

                override fun onItemAreaClick(position: Int, vocabulary: Vocabulary) {
                    // The pronunciation record is always updated. With isPronounceOnly set, the
                    // row is not marked read.
                    this@ReviewedFragment.adapter.viewModel.updatePrRecord(vocabulary)
                    if (AppConfigProvider.appConfig.isPronounceOnly) return
                    this@ReviewedFragment.adapter.viewModel.markReviewedItemRead(position, vocabulary)
                }

                override fun onSideAreaClick(position: Int, vocabulary: Vocabulary, isOutSide: Boolean) {
                    val vocAdapter = this@ReviewedFragment.adapter
                    // A tap outside marks the row read only if it is already selected and
                    // isMaskAfterClick is on. A tap inside toggles selection, but deselecting
                    // happens only with isMaskAfterClick. For example, an inside tap on an
                    // unselected word updates the record, shows a tip if isVibrate, and selects
                    // it. A second inside tap with isMaskAfterClick off changes nothing.
                    if (isOutSide) {
                        vocAdapter.viewModel.updatePrRecord(vocabulary)
                        if (vocAdapter.viewModel.selectedVocIds.contains(vocabulary.vocOriginId) && AppConfigProvider.appConfig.isMaskAfterClick) {
                            vocAdapter.viewModel.markReviewedItemRead(position, vocabulary)
                        }
                    } else {
                        if (vocAdapter.viewModel.selectedVocIds.contains(vocabulary.vocOriginId)) {
                            if (AppConfigProvider.appConfig.isMaskAfterClick) {
                                vocAdapter.viewModel.removeSelectedVocId(vocabulary.vocOriginId)
                            }
                        } else {
                            vocAdapter.viewModel.updatePrRecord(vocabulary)
                            if (AppConfigProvider.appConfig.isVibrate) {
                                ToastHelper.showTip()
                            }
                            vocAdapter.viewModel.addSelectedVocId(vocabulary.vocOriginId)
                        }
                    }
                    // Runs on every path, including ones that changed nothing, so the row is
                    // always redrawn.
                    vocAdapter.notifyItemChanged(position)
                }

                override fun onItemLongClick(position: Int, vocabulary: Vocabulary) {
                    // The two flags are independent, so one long press can both copy the spelling
                    // and request a dictionary query.
                    if (AppConfigProvider.appConfig.isCopyWordEnabled) {
                        ClipboardUtils.copyText(vocabulary.spelling)
                    }

                    if (AppConfigProvider.appConfig.isDictionaryQueryEnabled) {
                        this@ReviewedFragment.adapter.viewModel.notifyReviewedItem(position, vocabulary)
                    }
                }

                override fun onMarkMinusOne(position: Int, vocabulary: Vocabulary) {
                    ToastHelper.showTip()
                    this@ReviewedFragment.adapter.viewModel.markReviewedItemChecked(position, vocabulary)
                }

                override fun onFamiliarClick(position: Int, vocabulary: Vocabulary) {
                    this@ReviewedFragment.adapter.viewModel.toggleUnfamiliar(position, vocabulary)
                }

                override fun onEditClick(position: Int, vocabulary: Vocabulary) {
                    // The dialog gets the vocId under "KEY_VOC_ID". Any result reloads all data
                    // through loadInitialData, and the result arguments are ignored.
                    EditIptFragment().apply {
                        arguments = Bundle().apply {
                            putString("KEY_VOC_ID", vocabulary.vocId)
                        }
                        setOnResultListener { _, _, _ ->
                            this@ReviewedFragment.adapter.viewModel.loadInitialData()
                        }
                    }.show(requireActivity().supportFragmentManager, null)
                }

            }
            adapter = this@ReviewedFragment.adapter
        }
    }

    // "LEFT" or "RIGHT": the side matching the configured one updates the record, the other marks the item read
    private fun applySwipeAction(adapter: ReviewVocAdapter, action: String, position: Int, vocabulary: Vocabulary) {
        // If clickMode holds anything other than "LEFT" or "RIGHT", neither side matches, and both
        // taps mark the item read.
        if (action == AppConfigProvider.appConfig.clickMode) {
            adapter.viewModel.updatePrRecord(vocabulary)
        } else {
            adapter.viewModel.markReviewedItemRead(position, vocabulary)
        }
    }

    private fun onEditResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing extra or null data gives -1, and any negative position is skipped. Only
            // RESULT_OK results reach this check.
            val position = result.data?.getIntExtra("KEY_POSITION", -1) ?: -1
            if (position >= 0) {
                viewModel.toggleFamiliarizedVoc(position)
            }
        }
    }
}
