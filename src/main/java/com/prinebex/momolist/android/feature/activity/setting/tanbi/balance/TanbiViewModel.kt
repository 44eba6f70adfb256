/*
 * Loads a wallet screen's data and exposes it as LiveData: the balance, a pair of counts from
 * NoviceTaskManager, and credit records fetched page by page through WalletRepository. A single
 * Paging cursor is kept between calls. Callers pass reset = true to start the credit list over, or
 * false to append the next page. Click events are handed to EventTracker.
 */
package com.prinebex.momolist.android.feature.activity.setting.tanbi.balance

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.WalletsList
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.fragment.missionrewards.NoviceTaskManager
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.EventTracker
import com.prinebex.momolist.android.model.page.Paging
import com.prinebex.momolist.android.model.page.PagingResult
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.ClickEvent

class TanbiViewModel(application: Application) : BaseAndroidViewModel(application) {
    /**
     * Built on first use, so no repository exists until one of the load methods runs.
     */
    private val repository by lazy { WalletRepository() }

    private val _rewards = MutableLiveData<Pair<Int, Int>>()
    val rewards: LiveData<Pair<Int, Int>> = _rewards

    private val _balance = MutableLiveData<Double>()
    val balance: LiveData<Double> = _balance
    private val _credits = MutableLiveData<PagingResult<WalletsList.WalletCredit>>()
    val credits: LiveData<PagingResult<WalletsList.WalletCredit>> = _credits
    private val eventTracker = EventTracker()

    private val rewardsUseCase = NoviceTaskManager()
    fun loadBalance() {
        launchSafely {
            // Both values are set in order within one block: if the wallet request throws, the
            // rewards line never runs and rewards keeps its previous value.
            _balance.value = repository.getWallets().data.balance
            _rewards.value = rewardsUseCase.countCompletedTasks()
        }
    }

    private val paging = Paging()
    fun loadCredits(reset: Boolean) {
        launchSafely {
            // The reset happens before limit and offset are read, so the request below uses the
            // reset position.
            if (reset) paging.reset()
            // Each request asks for at most 30 credits. The position advances only once the page
            // has arrived, so a failed request asks for the same page again; isFirstPage() is read
            // only after nextPage() has been called.
            val list = repository.getWalletCredits(limit = paging.limit, offset = paging.offset)
            paging.nextPage()
            _credits.value =
                PagingResult(list.data.walletCredits.toMutableList(), paging.isFirstPage, list.data.total)
        }
    }

    fun trackClickRate(clickRateEvent: ClickEvent) {
        launchSafely {
            eventTracker.trackEvent(clickRateEvent)
        }
    }
}
