/*
 * Shows the user's tanbi balance, a paged list of credit records and a reward-progress tip, with
 * links to recharge and to a help page. onStart turns on the refresh spinner and calls
 * refreshData, which closes the load-more footer and asks the view model for the first credits
 * page and the balance. The credits observer then replaces or appends rows and reopens the footer
 * until the row count reaches the reported total. Error callbacks from the base class reveal the
 * network error layout.
 */
package com.prinebex.momolist.android.feature.activity.setting.tanbi.balance

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.WalletsList
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.DateUtils
import com.prinebex.momolist.android.databinding.ActivityTanbiBinding
import com.prinebex.momolist.android.databinding.ItemTanbiDetailBinding
import com.prinebex.momolist.android.feature.activity.setting.tanbi.recharge.RechargeActivity
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.feature.common.adapter.CustomLoadMoreAdapter
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.ClickEvent
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException
import kotlin.math.abs

class TanbiActivity : BaseVBActivity<ActivityTanbiBinding>() {

    /**
     * Kept lazy and returned from createBinding, so the base class and this activity work on the
     * same binding instance.
     */
    private val binding by lazy { ActivityTanbiBinding.inflate(layoutInflater) }

    private val viewModel: TanbiViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    private val detailAdapter by lazy { TanbiDetailAdapter() }

    private val loadMoreAdapter by lazy {
        CustomLoadMoreAdapter(
            StringUtils.getString(R.string.label_loading),
            StringUtils.getString(R.string.label_load_failed),
            StringUtils.getString(R.string.label_load_complete)
        ).apply {
            // Both callbacks call loadCredits(false), so a retry after a failed page requests the
            // next page the same way a normal load-more does.
            setLoadMoreCallbacks({ viewModel.loadCredits(false) }, { viewModel.loadCredits(false) })
        }
    }

    // Building the helper also requests the next page of credits
    private val concatAdapter by lazy {
        viewModel.loadCredits(false)
        // The trailing load-state adapter adds the footer after the detail rows and reads its
        // state from trailingLoadState.
        QuickAdapterHelper.Builder(detailAdapter).setTrailingLoadStateAdapter(loadMoreAdapter).build()
    }

    override fun createBinding() = binding

    /**
     * The back icon finishes the activity, and the end text opens RechargeActivity.
     */
    override fun onWindowReady() {
        binding.toolbarBinding.apply {
            startIcon.setImageRes(startIcon.context, R.drawable.ic_back)
            startIcon.show()
            startIcon.setOnClickListener { finish() }
            titleContent.text = getString(R.string.label_my_tanbi)
            endText.text = getString(R.string.label_recharge)
            endText.show()
            endText.setOnClickListener {
                startActivity(
                    Intent(
                        this@TanbiActivity,
                        RechargeActivity::class.java
                    )
                )
            }
        }
    }

    override fun initView() {
        observeViewModel()
        setupRecycler()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Opens the help page and also records a click event for the tip.
        binding.getTipsLayout.setOnClickListener {
            UrlActivity.start(this, getString(R.string.label_get_the_guide), UrlActivity.getHelpUrl())
            viewModel.trackClickRate(ClickEvent.ClickGetCoinTips)
        }
    }

    override fun onStart() {
        super.onStart()
        // The spinner turns off only when a credits page arrives in the observer.
        binding.swipeLayout.isRefreshing = true
        refreshData()
    }

    override fun getViewModelList() = arrayListOf(viewModel)

    private fun observeViewModel() {
        viewModel.rewards.observe(this) {
            binding.getTipsText.run {
                visibility = View.VISIBLE
                // The first and second values of the rewards pair fill the two slots of the format
                // string.
                text = getString(R.string.format_task_finished_state, it.first, it.second)
            }
        }
        viewModel.balance.observe(this) {
            // toInt drops any fraction, so a balance of 12.7 would show as 12.
            binding.tanbiBalanceText.text = it.toInt().toString()
        }
        viewModel.credits.observe(this) {
            binding.swipeLayout.isRefreshing = false
            // A first page replaces all rows, while later pages are appended after the existing
            // ones.
            if (it.isFirstPage) {
                detailAdapter.submitList(it.data.toList())
            } else {
                detailAdapter.addAll(it.data.toList())
            }
            // Pagination ends once the loaded rows reach the total: with 20 of 45 rows the footer
            // keeps loading, and at 45 it shows the complete label.
            concatAdapter.trailingLoadState = LoadState.NotLoading(detailAdapter.items.size >= it.total)
        }
    }

    private fun setupRecycler() {
        binding.detailList.run {
            setHasFixedSize(true)
            // This is the first access to the lazy helper, so it also triggers the
            // loadCredits(false) call in its initializer.
            adapter = concatAdapter.adapter
        }
        binding.swipeLayout.apply {
            setColorSchemeColors(this@TanbiActivity.resolveThemeColor(R.attr.themeColor))
            setOnRefreshListener { refreshData() }
        }
    }

    /**
     * Each error handler keeps the base handling and then shows the error layout; nothing in this
     * activity hides it again.
     */
    override fun onApiError(netWorkException: NetworkException.ApiError) {
        super.onApiError(netWorkException)
        binding.networkErrorBinding.parent.visibility = View.VISIBLE
    }

    override fun onConnectError(netWorkException: NetworkException.ConnectError) {
        super.onConnectError(netWorkException)
        binding.networkErrorBinding.parent.visibility = View.VISIBLE
    }

    override fun onUnknownError(netWorkException: NetworkException.UnknownError) {
        super.onUnknownError(netWorkException)
        binding.networkErrorBinding.parent.visibility = View.VISIBLE
    }

    private fun refreshData() {
        // Marks pagination as ended so the footer does not start a load-more while the first page
        // reloads; the credits observer reopens it.
        concatAdapter.trailingLoadState = LoadState.NotLoading(endOfPaginationReached = true)
        viewModel.loadCredits(true)
        viewModel.loadBalance()
    }

    inner class TanbiDetailAdapter :
        BaseQuickAdapter<WalletsList.WalletCredit, TanbiDetailAdapter.VH>() {

        override fun onBindViewHolder(holder: VH, position: Int, item: WalletsList.WalletCredit?) {
            if (item == null) return
            holder.binding.let {
                it.nameText.text = item.comment
                // confirmedTime is reformatted into the date pattern taken from the string
                // resources.
                it.dateText.text = item.confirmedTime.let {
                    val targetDateFormat = getString(R.string.pattern_year_mouth_day_split_by_words)
                    DateUtils.reformatDate(it, targetDateFormat)
                }
                // Adds up the amounts of all wallets in the record: a total of 5 shows "+ 5", -3
                // shows "- 3", and 0 falls into the else branch as "- 0".
                it.numText.text = item.wallets.sumOf { credit -> credit.amount }.let {
                    if (it > 0) "+ $it"
                    else "- ${abs(it)}"
                }
            }
        }

        /**
         * The view type is ignored, so every row uses the same layout.
         */
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ) = VH(parent)

        /**
         * By default the row layout is inflated against the parent without being attached, and
         * RecyclerView attaches it itself.
         */
        inner class VH(
            parent: ViewGroup,
            val binding: ItemTanbiDetailBinding = ItemTanbiDetailBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) : RecyclerView.ViewHolder(binding.root)
    }
}
