/*
 * Shows the user's notes in two swipeable lists behind a tab bar, the first tab for liked notes
 * and the second for the user's own, with MyMiaoJiViewModel supplying paged data. The view model's
 * result LiveData drive each list: a first page rebuilds the list's load-more footer and helper
 * and replaces the rows, and a later page appends rows, after which the footer's end state is set
 * from the reported total. Row callbacks change the adapter at once and then pass the removed or
 * edited note to the view model. Tab changes go through the view model's state, which in turn
 * decides which list and count are shown.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.miaoji

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.google.android.material.tabs.TabLayout
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes
import com.prinebex.momolist.android.core.data.sp.AppConfig
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.view.addDivider
import com.prinebex.momolist.android.core.extension.view.disableChangeAnimations
import com.prinebex.momolist.android.core.widget.RightMenuLayout
import com.prinebex.momolist.android.core.widget.StudyMenuLayout
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.ActivityMyMiaoJiBinding
import com.prinebex.momolist.android.databinding.ItemBookVocEmptyViewBinding
import com.prinebex.momolist.android.databinding.ItemLikeNoteBinding
import com.prinebex.momolist.android.databinding.ItemMineNoteBinding
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import com.prinebex.momolist.android.feature.common.adapter.CustomLoadMoreAdapter
import com.prinebex.momolist.android.feature.common.fragment.alertmiaoji.AlertMiaoJiFragment
import app.ui.ext.setTabDivider
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException

class MyMiaoJiActivity : BaseVBActivity<ActivityMyMiaoJiBinding>() {

    /**
     * One lazily inflated binding, shared by createBinding and every view access in this activity.
     */
    val binding by lazy { ActivityMyMiaoJiBinding.inflate(layoutInflater) }
    override fun createBinding() = binding

    override fun getViewModelList() = listOf(viewModel)

    /**
     * Built with the application-scoped AndroidViewModelFactory, so the view model receives the
     * Application instance.
     */
    val viewModel by viewModels<MyMiaoJiViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(
            application
        )
    }

    /**
     * Each footer is created anew by createLikedLoadMore or createMineLoadMore, on a first page or
     * after a note_not_purchased error.
     */
    private lateinit var loadMoreLikedAdapter: CustomLoadMoreAdapter
    private lateinit var loadMoreMineAdapter: CustomLoadMoreAdapter

    /**
     * Each helper is assigned only in setupLikedHelper or setupMineHelper, so a list's first page
     * must be observed before a later page sets trailingLoadState on it.
     */
    private lateinit var likedHelper: QuickAdapterHelper
    private lateinit var mineHelper: QuickAdapterHelper

    /**
     * Created on first access; deleting a liked note takes effect at once, with no confirmation
     * dialog.
     */
    private val likedAdapter: LikedNoteAdapter by lazy {
        LikedNoteAdapter().apply {
            emptyView = createLikedEmptyView()
            isEmptyViewEnable = true
            setOnDeleteClickListener {
                // The note is read before its row leaves the adapter, then the view model is told
                // which note it was.
                val note = items[it]
                removeAt(it)
                viewModel.deleteMainNote(note)
            }
            // Opens the word detail for the tapped note, passing its id, vocabulary and the MiaoJi
            // tab's ordinal.
            setOnParentClickListener {
                WordExpansionActivity.start(
                    context,
                    items[it].id,
                    items[it].vocabulary,
                    AppConfig.Tab.MiaoJi.ordinal
                )
            }
        }
    }

    private val mineAdapter: MineNoteAdapter by lazy {
        MineNoteAdapter().apply {
            // createLikedEmptyView inflates a new view on each call, so this adapter gets its own
            // empty view rather than sharing the liked list's.
            emptyView = createLikedEmptyView()
            isEmptyViewEnable = true
            // Opens an edit fragment pre-filled with the row's vocabulary, id, type, contributable
            // flag and note text.
            setOnEditClickListener {
                val item = items[it]
                val fragment = AlertMiaoJiFragment.newInstance(
                    item.vocabulary,
                    item.id,
                    item.type,
                    item.isContributable,
                    item.note
                )
                // The saved note replaces the row at the position captured when edit was tapped.
                fragment.setOnNoteCreatedListener { note ->
                    set(it, note)
                }
                fragment.show(supportFragmentManager, null)
            }
            // Unlike the liked list, deletion here waits for confirmation; only the left button
            // removes anything, and the right button just closes the dialog.
            setOnDeleteClickListener { position ->
                OperationDialog.Builder(this@MyMiaoJiActivity)
                    .setTitle(R.string.label_delete_tips)
                    .setMessage(R.string.label_delete_miao_ji_tips)
                    .setLeftButton(
                        R.string.label_delete,
                        this@MyMiaoJiActivity.resolveThemeColor(R.attr.errorColor)
                    ) {
                        // The note is taken before removeAt so the view model gets the removed
                        // item and not its successor.
                        val note = items[position]
                        removeAt(position)
                        viewModel.deleteSecondNote(note)
                    }
                    .setRightButton(
                        R.string.label_cancel,
                        this@MyMiaoJiActivity.resolveThemeColor(R.attr.mainTextColor)
                    ).create().show()
            }
            setOnParentClickListener {
                WordExpansionActivity.start(
                    context,
                    items[it].id,
                    items[it].vocabulary,
                    AppConfig.Tab.MiaoJi.ordinal
                )
            }
        }
    }

    override fun onApiError(netWorkException: NetworkException.ApiError) {
        // For this one error code, both footers and helpers are rebuilt with isEmpty true, so each
        // footer gets false as its last argument, and the view model state is reset.
        if (netWorkException.body.code == "note_not_purchased") {
            refreshLikedList(true)
            refreshMineList(true)
            viewModel.resetState()
        }
    }

    private fun observeViewModel() {
        viewModel.mainTotal.observe(this) {
            // A null total is the consumed marker, so it is skipped.
            it ?: return@observe
            binding.numText.apply {
                isVisible = it > 0
                text = getString(R.string.format_total_item, it)
            }
            // Clearing the value after use stops LiveData from reapplying this total when an
            // observer subscribes again, for example after a configuration change.
            viewModel.mainTotal.value = null
        }
        // Both totals write to the same count text, so the one posted last decides what is shown.
        viewModel.secondTotal.observe(this) {
            it ?: return@observe
            binding.numText.apply {
                isVisible = it > 0
                text = getString(R.string.format_total_item, it)
            }
            viewModel.secondTotal.value = null
        }

        viewModel.mainResult.observe(this) {
            // A first page rebuilds the footer and helper, which also reattaches the adapter, then
            // replaces all rows; toList hands submitList a separate list.
            if (it.isFirstPage) {
                refreshLikedList(it.data.isEmpty())
                likedAdapter.submitList(it.data.toList())
            } else {
                likedAdapter.addAll(it.data)
            }
            // Paging ends when the adapter holds at least `total` items. For example, 20 loaded
            // items with a total of 20 marks the end, while 20 with a total of 35 keeps load-more
            // active.
            likedHelper.trailingLoadState =
                LoadState.NotLoading(likedAdapter.items.size >= it.total)
        }

        viewModel.secondResult.observe(this) {
            if (it.isFirstPage) {
                refreshMineList(it.data.isEmpty())
                mineAdapter.submitList(it.data.toList())
            } else {
                // Unlike the liked list, this append also copies the page with toList.
                mineAdapter.addAll(it.data.toList())
            }
            mineHelper.trailingLoadState =
                LoadState.NotLoading(mineAdapter.items.size >= it.total)
        }
        // Any state change, including a tab switch, reruns the visibility and count update.
        viewModel.state.observe(this) {
            updateListVisibility()
        }
        // A non-null value opens the edit fragment once; dismissing it reloads the lists from the
        // start through loadInitial.
        viewModel.loadSuccess.observe(this) {
            it ?: return@observe
            val editFragment = EditMiaoJiFragment()
            editFragment.setOnDismissListener {
                viewModel.loadInitial()
            }
            editFragment.show(supportFragmentManager, null)
            // Reset to null so the fragment is not shown again when the observer fires anew.
            viewModel.loadSuccess.value = null
        }
    }

    private fun setupRecyclerViews() {
        binding.tabLayout.setTabDivider(this)
        binding.rvLiked.apply {
            disableChangeAnimations()
            addDivider(this@MyMiaoJiActivity)
        }
        binding.rvMine.apply {
            disableChangeAnimations()
            addDivider(this@MyMiaoJiActivity)
        }
    }

    private fun updateListVisibility() {
        // Relies on state already holding a value; it is read only from the state observer.
        val state = viewModel.state.value!!
        binding.rvLiked.isVisible = state == NoteFilter.Liked
        binding.rvMine.isVisible = state == NoteFilter.Mine

        binding.numText.apply {
            // currentTotal gates both the count text and whether selectText can be tapped, so a
            // total of 0 hides the count and disables selection.
            isVisible = viewModel.currentTotal > 0
            text = getString(R.string.format_total_item, viewModel.currentTotal)
        }

        binding.selectText.isEnabled = viewModel.currentTotal > 0
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // Touching the liked list closes whichever StudyMenuLayout is open; returning false lets
        // the RecyclerView still handle scrolling.
        binding.rvLiked.setOnTouchListener { it, _ ->
            if (it is RecyclerView) {
                StudyMenuLayout.openLayout?.close()
            }
            false
        }
        // The own-notes list does the same for an open RightMenuLayout.
        binding.rvMine.setOnTouchListener { it, _ ->
            if (it is RecyclerView) {
                RightMenuLayout.openMenu?.close()
            }
            false
        }
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Tapping the current tab again scrolls that tab's list to its top: position 0 is
                // liked, 1 is mine.
                when (tab?.position) {
                    0 -> binding.rvLiked.smoothScrollToPosition(0)
                    1 -> binding.rvMine.smoothScrollToPosition(0)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab is treated as position 0, the liked list.
                viewModel.setStateFromTab(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
        binding.selectText.setOnClickListener {
            viewModel.reloadSelectedList()
        }
        binding.backButton.setOnClickListener {
            finish()
        }
    }

    /**
     * Setup order is recycler styling, then observers, then listeners; no adapter is attached
     * here, since that happens when a first page or the error path calls refreshLikedList or
     * refreshMineList.
     */
    override fun initView() {
        setupRecyclerViews()
        observeViewModel()
        setupListeners()
    }

    /**
     * The footer must be created first, because setupLikedHelper reads loadMoreLikedAdapter when
     * building the helper.
     */
    private fun refreshLikedList(isEmpty: Boolean) {
        createLikedLoadMore(isEmpty)
        setupLikedHelper()
    }

    /**
     * Both callbacks given to setLoadMoreCallbacks request refreshMain(false); the last
     * constructor argument is false when the first page was empty.
     */
    private fun createLikedLoadMore(isEmpty: Boolean) {
        loadMoreLikedAdapter =
            CustomLoadMoreAdapter(
                getString(R.string.label_list_loading),
                getString(R.string.label_list_load_failed),
                getString(R.string.label_list_load_end),
                !isEmpty
            ).apply {
                setLoadMoreCallbacks({
                    viewModel.refreshMain(false)
                }, {
                    viewModel.refreshMain(false)
                })
            }
    }

    /**
     * The helper wraps likedAdapter with the new footer, and the RecyclerView is given the
     * helper's combined adapter, replacing any earlier one.
     */
    private fun setupLikedHelper() {
        likedHelper = QuickAdapterHelper.Builder(likedAdapter)
            .setTrailingLoadStateAdapter(loadMoreLikedAdapter)
            .build()
        binding.rvLiked.adapter = likedHelper.adapter
    }

    private fun refreshMineList(isEmpty: Boolean) {
        createMineLoadMore(isEmpty)
        setupMineHelper()
    }


    /**
     * Mirrors createLikedLoadMore, with both callbacks calling refreshSecond(false).
     */
    private fun createMineLoadMore(isEmpty: Boolean) {
        loadMoreMineAdapter =
            CustomLoadMoreAdapter(
                getString(R.string.label_list_loading),
                getString(R.string.label_list_load_failed),
                getString(R.string.label_list_load_end),
                !isEmpty
            ).apply {
                setLoadMoreCallbacks({
                    viewModel.refreshSecond(false)
                }, {
                    viewModel.refreshSecond(false)
                })
            }
    }

    /**
     * Mirrors setupLikedHelper for the own-notes list.
     */
    private fun setupMineHelper() {
        mineHelper = QuickAdapterHelper.Builder(mineAdapter)
            .setTrailingLoadStateAdapter(loadMoreMineAdapter)
            .build()
        binding.rvMine.adapter = mineHelper.adapter
    }

    /**
     * Inflated without a parent and given the empty-list hint; each call returns a new view.
     */
    private fun createLikedEmptyView(): ConstraintLayout {
        val binding = ItemBookVocEmptyViewBinding.inflate(layoutInflater)
        binding.hintView.text = getString(R.string.label_miao_ji_empty_tips)
        return binding.root
    }

    /**
     * Both listener fields are lateinit, so they must be set before any row is tapped or swiped,
     * or a tap throws UninitializedPropertyAccessException; the activity sets them when it creates
     * the adapter.
     */
    class LikedNoteAdapter : BaseQuickAdapter<GetNotes.Note, LikedNoteAdapter.VH>() {
        private lateinit var onDeleteClickListener: (position: Int) -> Unit
        private lateinit var onParentClickListener: (position: Int) -> Unit
        override fun onBindViewHolder(holder: VH, position: Int, item: GetNotes.Note?) {
            // A null item leaves the holder as it was.
            item ?: return
            holder.binding.apply {
                swipeMiaoJiLayout.findViewById<TextView>(R.id.tv_spelling)!!.text =
                    item.vocabulary
                swipeMiaoJiLayout.findViewById<TextView>(R.id.tv_note)!!.text =
                    item.note
                val deleteButton = swipeMiaoJiLayout.findViewById<AppCompatButton>(R.id.bt_delete)!!
                // Opening the row's right menu calls the delete callback directly, so a full swipe
                // deletes just as tapping the delete button does.
                swipeMiaoJiLayout.setOnRightMenuOpenedListener {
                    // absoluteAdapterPosition is the holder's index in the helper's combined
                    // adapter; with no leading adapter set, it equals the note's index in items.
                    onDeleteClickListener(holder.absoluteAdapterPosition)
                }
                // The delete button also closes the swipe menu after the callback, so the row's
                // menu does not stay open.
                deleteButton.setOnClickListener {
                    onDeleteClickListener(holder.absoluteAdapterPosition)
                    swipeMiaoJiLayout.close()
                }
                // Tapping the row body, rather than the menu, opens the note's detail.
                swipeMiaoJiLayout.findViewById<ConstraintLayout>(R.id.content_view)!!
                    .setOnClickListener {
                        onParentClickListener(holder.absoluteAdapterPosition)
                    }
            }
        }

        fun setOnDeleteClickListener(l: (position: Int) -> Unit) {
            onDeleteClickListener = l
        }

        fun setOnParentClickListener(l: (position: Int) -> Unit) {
            onParentClickListener = l
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        class VH(
            parent: ViewGroup,
            val binding: ItemLikeNoteBinding = ItemLikeNoteBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
        ) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Holds three lateinit callbacks, for delete, edit and row tap, all set by the activity.
     * Unlike the liked list, opening the swipe menu triggers nothing on its own.
     */
    class MineNoteAdapter : BaseQuickAdapter<GetNotes.Note, MineNoteAdapter.VH>() {
        private lateinit var onDeleteClickListener: (position: Int) -> Unit
        private lateinit var onEditClickListener: (position: Int) -> Unit
        private lateinit var onParentClickListener: (position: Int) -> Unit

        override fun onBindViewHolder(holder: VH, position: Int, item: GetNotes.Note?) {
            item ?: return
            holder.binding.apply {
                swipeStudyLayout.findViewById<TextView>(R.id.tv_spelling)!!.text = item.vocabulary
                swipeStudyLayout.findViewById<TextView>(R.id.tv_note)!!.text = item.note
                val deleteButton =
                    swipeStudyLayout.findViewById<AppCompatButton>(R.id.bt_delete)!!
                // Edit and delete each run their callback with the holder's current position, then
                // close the swipe menu.
                swipeStudyLayout.findViewById<AppCompatButton>(R.id.bt_edit)!!.setOnClickListener {
                    onEditClickListener(holder.absoluteAdapterPosition)
                    swipeStudyLayout.close()
                }
                deleteButton.setOnClickListener {
                    onDeleteClickListener(holder.absoluteAdapterPosition)
                    swipeStudyLayout.close()
                }

                // Tapping the row body opens the note's detail.
                swipeStudyLayout.findViewById<ConstraintLayout>(R.id.content_view)!!
                    .setOnClickListener {
                        onParentClickListener(holder.absoluteAdapterPosition)
                    }
            }
        }

        fun setOnDeleteClickListener(l: (position: Int) -> Unit) {
            onDeleteClickListener = l
        }

        fun setOnEditClickListener(l: (position: Int) -> Unit) {
            onEditClickListener = l
        }

        fun setOnParentClickListener(l: (position: Int) -> Unit) {
            onParentClickListener = l
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        /**
         * The default parameter inflates a new binding for each holder from the parent's context,
         * with attachToParent false so the RecyclerView adds the view itself.
         */
        class VH(
            parent: ViewGroup,
            val binding: ItemMineNoteBinding = ItemMineNoteBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
        ) : RecyclerView.ViewHolder(binding.root)
    }
}
