/*
 * Loads a user's recharge orders one page at a time and publishes the results as LiveData.
 * loadPage does the work for both loadMore and refresh. It cancels any earlier load, optionally
 * resets the shared pager, then asks the pager for the next page. The pager calls back into the
 * repository to fetch the orders. Outcomes go to pages or refreshStatus, depending on the caller.
 */
package com.prinebex.momolist.android.feature.activity.setting.tanbi.rechargedetail

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.data.local.entities.NumberPageLoader
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.OrdersList
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.activity.setting.tanbi.recharge.RechargeRepository
import kotlinx.coroutines.Job

class RechargeDetailViewModel(application: Application) : BaseAndroidViewModel(application) {

    /**
     * Holds the running load so that the next loadPage call can cancel it before starting another.
     */
    private var job: Job? = null

    private val repository = RechargeRepository()

    private val pager = NumberPageLoader<OrdersList.Order>()
    val isLastPage: Boolean
        get() = pager.isLastPage

    private val mutablePages: MutableLiveData<LoadStatus<List<OrdersList.Order>>> = MutableLiveData()
    val pages: LiveData<LoadStatus<List<OrdersList.Order>>>
        get() = mutablePages

    private val mutableRefreshStatus: MutableLiveData<LoadStatus<List<OrdersList.Order>>> = MutableLiveData()
    val refreshStatus: LiveData<LoadStatus<List<OrdersList.Order>>>
        get() = mutableRefreshStatus

    fun loadPage(
        isRefresh: Boolean,
        onStart: (() -> Unit)?,
        onSucceed: ((List<OrdersList.Order>) -> Unit)?,
        onFailed: ((Throwable) -> Unit)?
    ) {
        job?.cancel()

        if (isRefresh) {
            // Resetting before the launch makes the following loadNextPage fetch the first page
            // again.
            pager.reset()
        }

        job = launchSafely {
            onStart?.invoke()
            // The second lambda fetches one page of orders using the size and number the pager
            // supplies. The third lambda receives the outcome as a Result.
            pager.loadNextPage(
                {},
                { pageSize, pageNumber ->
                    val response = repository.getOrders(pageNumber, pageSize)
                    response.data.orders
                },
                {
                    // A Result is either a success or a failure, so each load reaches exactly one
                    // of onSucceed or onFailed.
                    if (it.isSuccess) {
                        onSucceed?.invoke(it.getOrThrow())
                    }
                    if (it.exceptionOrNull() != null) {
                        onFailed?.invoke(it.exceptionOrNull()!!)
                    }
                }
            )
        }
    }

    /**
     * Fetches the next page and publishes only Success or Failure on pages, with no Loading state.
     */
    fun loadMore() {
        loadPage(
            isRefresh = false,
            onStart = {},
            onSucceed = {
                mutablePages.value = LoadStatus.Success(it)
            },
            onFailed = {
                mutablePages.value = LoadStatus.Failure(it)
            }
        )
    }

    /**
     * Starts again from the first page, so refreshStatus moves to Loading and then to Success or
     * Failure.
     */
    fun refresh() {
        loadPage(
            isRefresh = true,
            onStart = {
                mutableRefreshStatus.value = LoadStatus.Loading
            },
            onSucceed = {
                mutableRefreshStatus.value = LoadStatus.Success(it)
            },
            onFailed = {
                mutableRefreshStatus.value = LoadStatus.Failure(it)
            }
        )
    }
}
