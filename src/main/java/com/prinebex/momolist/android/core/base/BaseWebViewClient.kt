package com.prinebex.momolist.android.core.base

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.GoodsList
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.feature.common.fragment.settlement.SettlementFragment
import org.json.JSONObject

/**
 * Common web view client
 */
open class BaseWebViewClient(private val activity: AppCompatActivity) : WebViewClient() {

    /**
     * How a link asks to be opened, read from its "open_mode" query parameter.
     */
    enum class OpenMode(val code: String) {
        URL_BROWSER("1"),
        URL_WEB_VIEW("2")
    }

    interface PageLoadListener {
        fun onPageStarted(view: WebView?)

        fun onPageFinished()

        /**
         * The blank page loaded to clear the view has finished.
         */
        fun onPageCleared()
    }

    private var pageLoadListener: PageLoadListener? = null

    fun setPageLoadListener(listener: PageLoadListener?) {
        pageLoadListener = listener
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageLoadListener?.onPageStarted(view)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (url == "about:blank") {
            pageLoadListener?.onPageCleared()
        } else {
            pageLoadListener?.onPageFinished()
        }
    }

    /**
     * URL_WEB_VIEW links open in a new UrlActivity and URL_BROWSER links in the system browser;
     * any other link loads in this web view.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return when (request.url.getQueryParameter("open_mode")) {
            OpenMode.URL_WEB_VIEW.code -> {
                UrlActivity.start(activity, url = request.url.toString())
                true
            }
            OpenMode.URL_BROWSER.code -> {
                activity.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                true
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Opens the settlement sheet for the good; a purchase goes through GoodPurchasedAction and
     * closing the sheet runs onClose.
     */
    fun startPayment(goodId: String, type: String, webView: WebView, onClose: () -> Unit) {
        SettlementFragment.newInstance(type, goodId).apply {
            setUnlockCallback(GoodPurchasedAction(this, webView))
            setOnDismissListener { onClose() }
        }.show(activity.supportFragmentManager, null)
    }

    /**
     * Posts {key: value} to the page as a window message.
     */
    fun sendToWeb(webView: WebView, key: String, value: String) {
        val message = JSONObject().put(key, value).toString()
        webView.evaluateJavascript("javascript:window.postMessage($message, '*')", null)
    }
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
