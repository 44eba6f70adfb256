package com.prinebex.momolist.android.core.base

import android.webkit.WebView
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.GoodsList
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.feature.common.fragment.settlement.SettlementFragment

/**
 * Common web view client
 */
class BaseWebViewClient {
    /**
     * Reloads the given web view.
     */
    class ReloadAction(private val view: WebView) : () -> Unit {
        override fun invoke() {
            view.reload()
        }
    }

    /**
     * Starts the payment when the balance covers the price of the good,
     * otherwise passes the good id to the page.
     */
    inner class BalanceCheckAction(
        private val goodPrice: Double,
        private val goodId: String,
        private val type: String,
        private val webView: WebView
    ) : (Double) -> Unit {
        override fun invoke(balance: Double) {
            // An equal balance counts as enough, so balance 10.0 against price 10.0 starts the
            // payment.
            if (balance >= goodPrice) {
                // The lambda reloads the page when startPayment invokes it.
                startPayment(goodId, type, webView) { webView.reload() }
            } else {
                // The page receives the good id under the key "good_id".
                sendToWeb(webView, "good_id", goodId)
            }
        }
    }

    /**
     * Handles a purchased good of the settlement page.
     */
    class GoodPurchasedAction(
        private val fragment: SettlementFragment,
        private val webView: WebView
    ) : (GoodsList.Good) -> Unit {
        override fun invoke(good: GoodsList.Good) {
            // Checks run in order, so a good flagged as both master key and equipment finishes the
            // activity.
            if (good.isMasterKey) {
                fragment.activity?.finish()
            } else if (good.isEquipment) {
                webView.reload()
            } else {
                // Skipped entirely when the fragment is no longer attached to an activity.
                fragment.activity?.let { activity ->
                    UrlActivity.start(activity, url = UrlActivity.getFullUrl("/pages/check-in-challenge"))
                    activity.finish()
                }
            }
        }
    }
}
