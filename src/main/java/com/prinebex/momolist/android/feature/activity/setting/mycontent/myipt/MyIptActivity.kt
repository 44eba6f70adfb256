/*
 * Shows the user's own custom interpretations as a paged, editable list. MyIptViewModel publishes
 * pages through pagingResult: the first page replaces the list and rebuilds the trailing load-more
 * helper, and each later page is appended. The load-more callbacks request further pages. The
 * toolbar action reloads everything and then opens EditMyIptFragment, whose dismissal refreshes
 * the list. EventBus messages and network errors also feed back into the list, the filter text and
 * the toolbar action.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.myipt

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.getColorCompat
import com.prinebex.momolist.android.core.extension.view.addDivider
import com.prinebex.momolist.android.core.extension.view.disableChangeAnimations
import com.prinebex.momolist.android.core.widget.StudyMenuLayout
import com.prinebex.momolist.android.core.widget.dialog.WebViewDialogFragment
import com.prinebex.momolist.android.databinding.ActivityMyIptBinding
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import com.prinebex.momolist.android.feature.common.adapter.CustomLoadMoreAdapter
import com.prinebex.momolist.android.feature.common.fragment.editipt.EditIptFragment
import com.prinebex.momolist.android.feature.common.fragment.editipt.EditIptViewModel
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.ext.setImageRes
import app.ui.ext.show

class MyIptActivity : BaseVBActivity<ActivityMyIptBinding>() {

    /**
     * Inflated once on first access; createBinding hands the base class this same instance, so
     * both work on one view tree.
     */
    val binding: ActivityMyIptBinding by lazy {
        ActivityMyIptBinding.inflate(layoutInflater)
    }
    override fun createBinding() = binding


    private val editIptViewModel by viewModels<EditIptViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    private val myIptViewModel by viewModels<MyIptViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }


    lateinit var loadMoreAdapter: CustomLoadMoreAdapter
    lateinit var helper: QuickAdapterHelper

    /**
     * With the empty view enabled, a list with zero items shows the hint built by createEmptyView
     * instead of blank space.
     */
    private val adapter: IptAdapter by lazy {
        IptAdapter().apply {
            emptyView = createEmptyView()
            isEmptyViewEnable = true
            setListener(object : IptAdapter.OnItemClickListener {
                // Opens the editor for the tapped word, passing its vocId under "KEY_VOC_ID". A
                // removal result deletes the row and lowers the total by one; any other result
                // replaces the row with a copy carrying the new interpretation.
                override fun onEditClick(position: Int) {
                    val voc = items[position]
                    EditIptFragment().apply {
                        val args = Bundle()
                        args.putString("KEY_VOC_ID", voc.vocId)
                        arguments = args
                        show(supportFragmentManager, null)
                        setOnResultListener { _, customInter, isRemoved ->
                            if (isRemoved) {
                                adapter.removeAt(position)
                                myIptViewModel.decrementTotal()
                            } else {
                                adapter.set(position, adapter.items[position].copy(interpretation = customInter))
                            }
                        }
                    }
                }

                // Does nothing unless dictionary queries are enabled in the app config; otherwise
                // opens the word expansion screen with the id and spelling.
                override fun onItemLongClick(position: Int) {
                    if (AppConfigProvider.appConfig.isDictionaryQueryEnabled) {
                        val voc = items[position]
                        WordExpansionActivity.start(context, voc.vocId, voc.spelling)
                    }
                }

                override fun onItemClick(position: Int) {
                    myIptViewModel.updateVocabulary(items[position].vocId)
                }
            })
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        // Any touch on the list closes an open StudyMenuLayout. Returning false leaves the touch
        // unconsumed, so scrolling and item clicks still work.
        binding.rvMyIpt.setOnTouchListener { v, _ ->
            if (v is RecyclerView) {
                StudyMenuLayout.openLayout?.close()
            }
            false
        }
    }

    private fun observeViewModel() = with(myIptViewModel) {

        // totalCount is handled once per value: null is skipped and the value is reset to null
        // afterwards, so a later re-observation does not re-apply it. For example, a count of 0
        // hides the filter text, and 12 shows it formatted with 12.
        totalCount.observe(this@MyIptActivity) { count ->
            if (count == null) return@observe
            binding.tvFilter.apply {
                text = resources.getString(R.string.format_all_num_words, count)
                visibility = if (count > 0) View.VISIBLE else View.GONE
            }
            myIptViewModel.totalCount.value = null
        }

        // Same one-shot pattern as totalCount: each non-null value opens EditMyIptFragment once,
        // and dismissing it calls refresh(true).
        loaded.observe(this@MyIptActivity) { loaded ->
            if (loaded == null) return@observe
            EditMyIptFragment().apply {
                setOnDismissListener {
                    myIptViewModel.refresh(true)
                }
            }.show(supportFragmentManager, null)
            myIptViewModel.loaded.value = null
        }

        pagingResult.observe(this@MyIptActivity) { result ->
            binding.rvMyIpt.isVisible = true
            // A first page rebuilds the load-more adapter and helper before replacing the list
            // contents; any other page is appended to the existing items.
            if (result.isFirstPage) {
                updateLoadMore(result.data.isEmpty())
                adapter.submitList(result.data.toMutableList())
            } else {
                adapter.addAll(result.data.toMutableList())
            }
            // The end flag is true once the loaded count reaches the total. With 20 of 20 items
            // the end is marked; with 20 of 45 the trailing loader stays active.
            helper.trailingLoadState = LoadState.NotLoading(adapter.items.size >= result.total)
            binding.tvFilter.apply {
                text = resources.getString(R.string.format_all_num_words, result.total)
                // Visibility depends only on the page just delivered, not on all items loaded so
                // far.
                visibility = if (result.data.isEmpty()) View.GONE else View.VISIBLE
            }
            binding.toolbar.endText.isEnabled = result.data.isNotEmpty()
        }

    }

    private fun setupViews() {
        binding.toolbar.apply {
            resources.run {
                startIcon.show()
                endText.isVisible = true
                startIcon.setImageRes(this@MyIptActivity, R.drawable.ic_back)
                titleContent.text = getString(R.string.label_my_interpretation)
                endText.text = getString(R.string.label_select)
                endText.setTextColor(this@MyIptActivity.getColorCompat(R.color.selector_text_main))
            }
            endText.isEnabled = false
            startIcon.setOnClickListener { finish() }
            endText.setOnClickListener {
                // reloadAll is expected to set loaded, whose observer then opens the bulk editor.
                myIptViewModel.reloadAll()
            }
        }

        binding.rvMyIpt.also {
            it.disableChangeAnimations()
            it.addDivider(
                context = this
            )
        }
    }

    /**
     * After base handling, the filter and select state are recomputed from the last delivered
     * page.
     */
    override fun onApiError(netWorkException: NetworkException.ApiError) {
        super.onApiError(netWorkException)
        updateFilterAndSelectState()
        // The word library has not been purchased: open its purchase page
        netWorkException.body.code
            .takeIf { it == "custombook_word_not_purchased" }
            ?.apply {
                // The relative path is expanded by UrlActivity.getFullUrl and shown inside a
                // dialog, not in a new activity.
                WebViewDialogFragment.newInstance(
                    UrlActivity.getFullUrl("/pages/equipments/equip/炭炭云词库?open_mode=2")
                )
                    .show(supportFragmentManager, null)
            }
    }

    /**
     * Connection and unknown errors get the same recomputation as API errors, without the purchase
     * check.
     */
    override fun onConnectError(netWorkException: NetworkException.ConnectError) {
        super.onConnectError(netWorkException)
        updateFilterAndSelectState()
    }

    override fun onUnknownError(netWorkException: NetworkException.UnknownError) {
        super.onUnknownError(netWorkException)
        updateFilterAndSelectState()
    }

    override fun getViewModelList(): List<BaseAndroidViewModel> {
        return listOf(myIptViewModel, editIptViewModel)
    }

    override fun initView() {
        setupViews()
        observeViewModel()
        setupTouchListener()
    }

    /**
     * Must be paired with onExit's unregister: EventBus rejects a second register of the same
     * subscriber, and a missing unregister leaves this activity subscribed.
     */
    override fun onLoadData() {
        EventBus.getDefault().register(this)
    }

    override fun onExit() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Inflated without a parent. The non-null assertion fails if the layout has no tv_hint view.
     */
    private fun createEmptyView(): View {
        return LayoutInflater.from(this@MyIptActivity)
            .inflate(R.layout.item_book_voc_empty_view, null).apply {
                findViewById<TextView>(R.id.tv_hint)!!.apply {
                    text = resources.getString(R.string.label_my_ipt_empty_tips)
                }
            }
    }

    /**
     * Delivered on the main thread, so the view model and views can be touched directly. Only
     * UPDATED_MIAO_JI_INTERPRETATION reloads the current page; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            MessageType.UPDATED_MIAO_JI_INTERPRETATION -> {
                myIptViewModel.reloadCurrentPage()
            }
            else -> {}
        }
    }

    /**
     * Order matters: the helper builder reads loadMoreAdapter, so binding first would either throw
     * on the first run or wrap the previous adapter.
     */
    private fun updateLoadMore(
        isEmpty: Boolean
    ) {
        createLoadMoreAdapter(isEmpty)
        bindLoadMoreHelper()
    }

    private fun createLoadMoreAdapter(
        isEmpty: Boolean
    ) {
        val loadingText = resources.getString(R.string.label_loading)
        val loadFailText = resources.getString(R.string.label_load_failed)
        val loadEndText = resources.getString(R.string.label_load_complete)
        // The last argument is the negation of the first page's emptiness. Both callbacks request
        // the next data with refresh(false).
        loadMoreAdapter = CustomLoadMoreAdapter(
            loadingText,
            loadFailText,
            loadEndText,
            !isEmpty
        ).apply {
            setLoadMoreCallbacks({
                myIptViewModel.refresh(false)
            }, {
                myIptViewModel.refresh(false)
            })
        }
    }

    private fun bindLoadMoreHelper() {
        // The helper wraps the list adapter with the trailing load-state adapter. The RecyclerView
        // gets the combined adapter, replacing the previous one on each first page.
        helper = QuickAdapterHelper.Builder(adapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter)
            .build()
        binding.rvMyIpt.adapter = helper.adapter
    }

    /**
     * If no page has arrived yet, or the last page was empty, the filter text is hidden and the
     * select action is disabled.
     */
    private fun updateFilterAndSelectState() {
        binding.tvFilter.isVisible = !myIptViewModel.pagingResult.value?.data.isNullOrEmpty()
        binding.toolbar.endText.isEnabled = !myIptViewModel.pagingResult.value?.data.isNullOrEmpty()
    }

}
