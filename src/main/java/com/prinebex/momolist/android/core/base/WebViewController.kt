package com.prinebex.momolist.android.core.base

import android.content.Context
import android.webkit.WebView
import com.prinebex.momolist.android.core.base.webview.JSNavButton
import com.prinebex.momolist.android.core.base.webview.PaymentDetail

/**
 * Web view controller
 */
interface WebViewController {

    /**
     * Load url.
     *
     * @param url url.
     */
    fun loadUrl(url: String?)

    /**
     * Set web view title.
     *
     * @param title web view title.
     */
    fun setTitle(title: String)

    /**
     * Refresh web view.
     */
    fun refresh()

    /**
     * Set web view buttons.
     *
     * @param buttons button list.
     * @param listener button click listener.
     */
    fun setButtons(buttons: Collection<JSNavButton>, listener: ButtonClickListener)

    /**
     * Set callback when user request back.
     *
     * @param callback callback.
     */
    fun setOnBackCallback(callback: () -> Unit)

    /**
     * Set callback when user request retry.
     *
     * @param callback callback.
     */
    fun setOnRetryCallback(callback: () -> Unit)

    /**
     * Get web view view.
     *
     * @return web view.
     */
    fun getWebView(): WebView

    /**
     * Registers the object that supplies the web view title.
     */
    fun setTitleProvider(listener: TitleProvider)

    /**
     * May return null, so callers must handle a missing context.
     */
    fun getContext(): Context?

    fun requestCurrentUrl(listener: () -> String?)

    /**
     * Accepts null content.
     */
    fun setContent(content: String?)

    /**
     * dismiss loading dialog
     */
    fun dismissLoading()

    /**
     * 设置事件监听器
     */
    fun setEventListener(eventListener: WebEventListener) {

    }

    /**
     * Has an empty default body, so implementers that do not override it ignore the selection.
     */
    fun selectGood(id: String) {

    }

    /**
     * 展示payment detail
     */
    fun showPaymentDetail(paymentDetail: PaymentDetail) {

    }
}
