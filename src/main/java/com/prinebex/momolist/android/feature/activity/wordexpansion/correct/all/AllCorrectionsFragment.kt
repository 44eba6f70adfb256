/*
 * Shows one tab of a paged list of word corrections, filtered by the CorrectionType passed in its
 * arguments. Both view models are scoped to the activity, so calls on them pass correctionType to
 * select this tab's data. Each vocabulary emission from the upload view model starts a load. The
 * refresh status then switches between placeholder and list, and on success it rebuilds the
 * adapter chain. The load-more status appends pages and updates the trailing footer. Row actions
 * open a detail screen through the parent's launcher, toggle a like locally before telling the
 * view model, or play audio while mirroring playback state.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion.correct.all

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.BundleCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.data.local.entities.PlaceHolder
import com.prinebex.momolist.android.core.data.remote.entites.response.CorrectionType
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.databinding.FragmentAllCorrectionsBinding
import com.prinebex.momolist.android.databinding.PlaceHolderBinding
import com.prinebex.momolist.android.feature.activity.correctdetail.CorrectDetailActivity
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.CorrectFragment
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.CorrectionsAdapter
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.UploadCorrectViewModel
import com.prinebex.momolist.android.feature.common.adapter.CustomLoadMoreAdapter
import com.prinebex.momolist.android.model.PlaybackState
import kotlinx.coroutines.launch

class AllCorrectionsFragment : Fragment() {

    companion object {
        /**
         * Bundle key under which newInstance stores the type and correctionType reads it back.
         */
        private const val KEY_CORRECTION_TYPE = "key_correction_type"

        fun newInstance(correctionType: CorrectionType): AllCorrectionsFragment {
            return AllCorrectionsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_CORRECTION_TYPE, correctionType)
                }
            }
        }
    }

    /**
     * Lazy, so the layout is inflated once per fragment instance, and onCreateView returns this
     * same root every time.
     */
    private val binding by lazy { FragmentAllCorrectionsBinding.inflate(layoutInflater) }
    private val placeHolder by lazy { PlaceHolder(binding.placeHolder) }

    private val uploadViewModel: UploadCorrectViewModel by activityViewModels()
    private val allCorrectionsViewModel: AllCorrectionsViewModel by activityViewModels()
    /**
     * Both lateinit fields are first assigned in applyEmptyState on a refresh success, so they
     * must be set before any load-more status touches helper.
     */
    private lateinit var helper: QuickAdapterHelper
    private lateinit var loadMoreAdapter: CustomLoadMoreAdapter

    private val adapter by lazy {
        CorrectionsAdapter(allCorrectionsViewModel).apply {
            // Empty state view showing the tips for the current correction type
            emptyView = (
                PlaceHolderBinding.inflate(
                    layoutInflater,
                    binding.root,
                    false
                ).apply {
                    // Clones the placeholder's constraints and sets the content's vertical bias to
                    // 0.5, centering the tip text in the empty list.
                    ConstraintSet().apply {
                        clone(rootLayout)
                        setVerticalBias(contentContainer.id, 0.5f)
                        applyTo(rootLayout)
                    }
                    // Hides the spinner and action button so the empty view shows only the tip.
                    circularProgressIndicator.isGone = true
                    btAction.isGone = true
                    textView.text = emptyTips
                }.root
            )
            isEmptyViewEnable = true
            setOnItemActionListener(object : CorrectionsAdapter.OnItemActionListener {
                override fun onItemClick(position: Int) {
                    val item = items[position]
                    // If the fragment is detached, activity is null and the click is ignored; the
                    // intent is launched only when the parent is a CorrectFragment with a
                    // launcher.
                    CorrectDetailActivity.createIntent(
                        activity ?: return,
                        item.id,
                        uploadViewModel.vocId
                    ).also { (parentFragment as? CorrectFragment)?.resultLauncher?.launch(it) }
                }

                override fun onThumbsUpClick(position: Int) {
                    toggleThumbsUp(position)
                }

                override fun onPlayClick(position: Int) {
                    // getItem yields null for a position outside the list, and the click is then
                    // dropped.
                    val item = this@apply.getItem(position) ?: return
                    this@apply.viewModel.playAudio(item.id, item.input, object :
                        SoundPlayListener {
                        // Each player callback maps to a playback state keyed by the item id:
                        // start to Playing, release to Idle, pause to Loading.
                        override fun onStart() {
                            viewModel.updatePlaybackState(PlaybackState.Playing(item.id))
                        }

                        override fun onRelease() {
                            viewModel.updatePlaybackState(PlaybackState.Idle(item.id))
                        }

                        override fun onPause() {
                            viewModel.updatePlaybackState(PlaybackState.Loading(item.id))
                        }
                    })
                }
            })
        }
    }

    /**
     * Falls back to ALL both when arguments are absent and when the key is missing.
     */
    private val correctionType: CorrectionType by lazy {
        arguments?.let {
            BundleCompat.getSerializable(
                it,
                KEY_CORRECTION_TYPE,
                CorrectionType::class.java
            ) ?: CorrectionType.ALL
        } ?: CorrectionType.ALL
    }

    /**
     * A getter, so the string is resolved on each access; the when covers the three types without
     * an else.
     */
    private val emptyTips: String
        get() {
            return when (correctionType) {
                CorrectionType.ALL -> {
                    getString(R.string.label_corrections_empty_tips)
                }

                CorrectionType.PRIVATE -> {
                    getString(R.string.label_my_corrections_empty_tips)
                }

                CorrectionType.THUMBS_UP -> {
                    getString(R.string.label_thumbs_up_corrections_empty_tips)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Stops any playing correction audio when the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        allCorrectionsViewModel.stopAudio()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        collectWhenResumed()
    }

    /**
     * Runs on every refresh success and replaces both the load-more adapter and the helper,
     * passing whether the list has items.
     */
    private fun applyEmptyState(isEmpty: Boolean) {
        createLoadMoreAdapter(isEmpty)
        setupRecyclerAdapter()
    }

    private fun setupRecyclerAdapter() {
        // The helper joins the corrections adapter and the trailing load-state footer into one
        // adapter for the RecyclerView.
        helper = QuickAdapterHelper.Builder(adapter).setTrailingLoadStateAdapter(loadMoreAdapter).build()
        binding.rvCorrections.adapter = helper.adapter
    }

    private fun createLoadMoreAdapter(isEmpty: Boolean) {
        loadMoreAdapter = CustomLoadMoreAdapter(
            getString(R.string.label_loading),
            getString(R.string.label_load_failed),
            getString(R.string.label_load_complete),
            !isEmpty
        ).apply {
            // Both callbacks request the next page for this type through the same loadMore call.
            setLoadMoreCallbacks({ allCorrectionsViewModel.loadMore(correctionType) },
                { allCorrectionsViewModel.loadMore(correctionType) })
        }
    }

    private fun observeData() {
        // Tied to viewLifecycleOwner, so each vocabulary value, including one redelivered to a new
        // view, triggers a load for this type.
        uploadViewModel.vocabularyLiveData.observe(viewLifecycleOwner) { vocabulary ->
            allCorrectionsViewModel.load(
                correctionType,
                vocabulary.vocId
            )
        }

        allCorrectionsViewModel.getRefreshStatus(correctionType).observe(viewLifecycleOwner) {
            when (it) {
                LoadStatus.Loading -> {
                    binding.rvCorrections.isInvisible = true
                    // Without a context the observer returns early, leaving the list hidden and
                    // the placeholder unchanged.
                    context?.let { ctx -> placeHolder.setLoading(ctx) } ?: return@observe
                }

                is LoadStatus.Failure -> {
                    binding.rvCorrections.isInvisible = true
                    context?.let { ctx ->
                        placeHolder.setFailure(
                            ctx
                        ) {
                            // The placeholder's retry action refreshes only this type.
                            allCorrectionsViewModel.refreshType(correctionType)
                        }
                    } ?: return@observe
                }

                is LoadStatus.Success -> {
                    placeHolder.hide()
                    binding.rvCorrections.isVisible = true
                    // Must run before the helper's trailing state is set below, because it creates
                    // the helper.
                    applyEmptyState(it.data.isEmpty())
                    adapter.submitList(it.data)
                    // NotLoading takes the last-page flag, so the footer shows completion instead
                    // of loading more once no pages remain.
                    helper.trailingLoadState =
                        LoadState.NotLoading(allCorrectionsViewModel.isLastPage(correctionType))
                }
            }
        }

        // Only Failure and Success change the footer; a Loading emission falls into the empty else
        // branch.
        allCorrectionsViewModel.getLoadMoreStatus(correctionType).observe(viewLifecycleOwner) {
            when (it) {
                is LoadStatus.Failure -> helper.trailingLoadState =
                    LoadState.Error(it.error)

                is LoadStatus.Success -> {
                    // Appends the new page after the rows already shown.
                    adapter.addAll(it.data)
                    helper.trailingLoadState =
                        LoadState.NotLoading(allCorrectionsViewModel.isLastPage(correctionType))
                }

                else -> {}
            }
        }
    }

    private fun collectWhenResumed() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block finishes at once, so the parent's tab height is reset once each time this
            // view reaches RESUMED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                (parentFragment as? CorrectFragment)?.resetTabHeight(
                    correctionType
                )
            }
        }
    }

    private fun toggleThumbsUp(position: Int) {
        // Mutates the item in place, then rebinds it. For example, with thumbsUpNames ["B"] and
        // thumbsUpNum 1, liking as user "A" gives ["A", "B"] and 2. Unliking removes the first "A"
        // and gives back 1. A missing user name is treated as "".
        val item = adapter.items[position]
        item.apply {
            isThumbsUp = !isThumbsUp
            if (isThumbsUp) {
                thumbsUpNames.add(
                    0,
                    AppConfigProvider.appConfig.user?.name ?: ""
                ).also { thumbsUpNum++ }
            } else {
                thumbsUpNames.remove(AppConfigProvider.appConfig.user?.name ?: "")
                    .also { thumbsUpNum-- }
            }
            // Rebinds the row at this position so the new count and names show before the request
            // finishes.
            adapter.set(
                position,
                this
            )
        }
        // Runs after the local change. The callback reloads the user's own record and its likes.
        allCorrectionsViewModel.toggleThumbsUp(item.isThumbsUp, item.id) {
            uploadViewModel.loadRecord()
        }
    }
}
