/*
 * Shows a paged list of recharge orders, each row giving a coin amount and a creation time.
 * Refreshes run through refreshStatus: a placeholder covers the screen while loading or after a
 * failure, and a success rebuilds the load-more footer and adapter helper before the first page
 * goes in. Later pages arrive through pages and are appended to the same adapter. The footer's
 * state comes from viewModel.isLastPage after each successful load.
 */
package com.prinebex.momolist.android.feature.activity.setting.tanbi.rechargedetail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.show
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.data.local.entities.PlaceHolder
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.OrdersList
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.utils.DateUtils
import com.prinebex.momolist.android.databinding.ActivityRechargeDetailBinding
import com.prinebex.momolist.android.databinding.ItemRechargeDetailBinding
import com.prinebex.momolist.android.databinding.ItemStudyEmptyViewBinding
import com.prinebex.momolist.android.feature.common.adapter.CustomLoadMoreAdapter

class RechargeDetailActivity : BaseVBActivity<ActivityRechargeDetailBinding>() {
    /**
     * Covers the list while the first page is loading or after it fails, and offers a retry that
     * calls refresh.
     */
    private val placeHolder by lazy {
        PlaceHolder(binding.placeHolder)
    }
    val binding by lazy {
        ActivityRechargeDetailBinding.inflate(layoutInflater)
    }
    override fun createBinding() = binding
    override fun getViewModelList() = arrayListOf(viewModel)
    private val viewModel by viewModels<RechargeDetailViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    /**
     * Built once, so its no-records empty view is kept across every rebuild of the helper that
     * wraps it.
     */
    val adapter by lazy {
        RechargeDetailAdapter().apply {
            ItemStudyEmptyViewBinding.inflate(layoutInflater).also {
                it.hintText.text = getString(R.string.label_no_records)
                this.emptyView = it.root
            }
            this.isEmptyViewEnable = true
        }
    }
    /**
     * Both are reassigned on each successful refresh. The pages observer reads helper, so page
     * results depend on an earlier successful refresh.
     */
    private lateinit var loadMoreAdapter: CustomLoadMoreAdapter
    private lateinit var helper: QuickAdapterHelper

    override fun onWindowReady() {
        binding.toolbar.run {
            startIcon.run {
                setOnClickListener { finish() }
                show()
                setImageDrawable(this@RechargeDetailActivity.getDrawableCompat(R.drawable.ic_back))
            }
            titleContent.text = getString(R.string.label_recharge_detail)
        }
    }

    override fun initView() {
        observeData()
    }

    /**
     * The load-more footer is rebuilt first because setupAdapter passes loadMoreAdapter into the
     * new helper. In the other order the helper would wrap the old footer, or an unset one on the
     * first run.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        setupLoadMore(isEmpty)
        setupAdapter()
    }

    private fun setupAdapter() {
        helper = QuickAdapterHelper.Builder(adapter).setTrailingLoadStateAdapter(loadMoreAdapter).build()
        binding.rvHistory.adapter = helper.adapter
    }

    /**
     * If a refresh returns zero orders, isEmpty is true and isLoadEndDisplay is false, so the end
     * hint is hidden and only the empty view shows. A retry after a failure and a scroll-triggered
     * load both call loadMore.
     */
    private fun setupLoadMore(isEmpty: Boolean) {
        loadMoreAdapter = CustomLoadMoreAdapter(
            loadingHint = getString(R.string.label_list_loading),
            failHint = getString(R.string.label_list_load_failed),
            completeHint = getString(R.string.label_list_load_end),
            isLoadEndDisplay = !isEmpty
        ).also {
            it.setLoadMoreCallbacks(
                invokeFailRetry = { viewModel.loadMore() },
                invokeLoad = { viewModel.loadMore() }
            )
        }
    }

    private fun observeData() {
        viewModel.refreshStatus.observe(this) {
            when (it) {
                is LoadStatus.Loading -> placeHolder.setLoading(this)
                is LoadStatus.Failure -> placeHolder.setFailure(this) {
                    viewModel.refresh()
                }
                is LoadStatus.Success -> {
                    placeHolder.hide()
                    // This must run before helper is read two lines below, because helper is first
                    // assigned here.
                    updateEmptyState(it.data.isEmpty())
                    adapter.submitList(it.data)
                    // The flag tells the footer whether more pages may still load.
                    helper.trailingLoadState = LoadState.NotLoading(viewModel.isLastPage)
                }
            }
        }
        // Loading states for later pages are ignored. A failure puts the footer into its error
        // state, whose retry calls loadMore.
        viewModel.pages.observe(this) {
            when (it) {
                is LoadStatus.Failure -> helper.trailingLoadState = LoadState.Error(it.error)
                is LoadStatus.Success -> {
                    // Appended rather than submitted, so the rows from earlier pages stay in the
                    // list.
                    adapter.addAll(it.data)
                    helper.trailingLoadState = LoadState.NotLoading(viewModel.isLastPage)
                }
                else -> {
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the activity becomes visible, so returning to this screen reloads the
        // first page and rebuilds the footer and helper.
        viewModel.refresh()
    }

    inner class RechargeDetailAdapter :
        BaseQuickAdapter<OrdersList.Order, RechargeDetailAdapter.VH>() {

        inner class VH(
            parent: ViewGroup,
            val binding: ItemRechargeDetailBinding = ItemRechargeDetailBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): VH = VH(parent)

        override fun onBindViewHolder(holder: VH, position: Int, item: OrdersList.Order?) {
            /**
             * For a null item nothing is bound, and the row keeps whatever text it already had.
             */
            if (item == null) return
            holder.binding.run {
                // The coin count goes into a format string. createdTime is reformatted to the
                // dot-separated date and time pattern.
                tvNum.text = getString(R.string.format_recharge_detail, item.coins)
                tvDate.text = DateUtils.reformatDate(
                    item.createdTime,
                    getString(R.string.pattern_year_mouth_day_hour_minutes_split_by_dot)
                )
            }
        }
    }
}
