/*
 * Hosts a web page in a lazily created WebView and lets the page drive the toolbar, back key,
 * loading dialog and payments through a JS bridge. Payment outcomes go back to the page by calling
 * a named page function. initView wires the clients and the bridge, then initData loads the URL. A
 * payment stores the page's callback name in pendingCallback; Alipay clears it once payV2 returns,
 * while WeChat keeps it until a sticky MessageEvent is consumed in onResume and routed to
 * onMessageEvent. onExit blanks and destroys the WebView.
 */
package com.prinebex.momolist.android.core.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.webview.CommonJsInterface
import com.prinebex.momolist.android.core.base.webview.JSNavButton
import com.prinebex.momolist.android.core.base.webview.PayMethod
import com.prinebex.momolist.android.core.base.webview.PayResult
import com.prinebex.momolist.android.core.base.webview.PayResultStatus
import com.prinebex.momolist.android.core.base.webview.PaymentDetail
import com.prinebex.momolist.android.core.data.remote.entites.response.WxOrder
import com.prinebex.momolist.android.core.extension.exportFile
import com.prinebex.momolist.android.core.extension.goBackIfPossible
import com.prinebex.momolist.android.core.utils.ExceptionReporter
import com.prinebex.momolist.android.core.utils.WeChatHelper
import com.prinebex.momolist.android.core.utils.WebViewSetup
import com.prinebex.momolist.android.core.utils.toJson
import com.prinebex.momolist.android.databinding.ActivityWebViewBinding
import com.prinebex.momolist.android.databinding.ToolbarBinding
import com.prinebex.momolist.android.model.PayResult as AliPayResult
import com.prinebex.momolist.android.model.vm.KEY_PARCELABLE
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import com.prinebex.momolist.android.model.wx.WXPayResult
import org.greenrobot.eventbus.EventBus
import app.network.ServiceProvider
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * The app's web screen: a toolbar over a web view that loads getUrlOrEmpty(), with the "Memo" JS
 * bridge registered and payments started from the page run here. Subclasses pick the URL, the
 * title and the toolbar.
 */
open class BaseWebViewActivity : BaseVBActivity<ActivityWebViewBinding>(), WebViewController {

    /**
     * What the back key does, as the page asks through the bridge.
     */
    enum class BackAction(val code: String) {
        DEFAULT("default"),
        QUIT("quit"),
        DO_NOTHING("do_nothing")
    }

    /**
     * Lazy, so createBinding and toolbarBinding share one inflated layout; every access returns
     * the same binding.
     */
    val binding by lazy { ActivityWebViewBinding.inflate(layoutInflater) }

    val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    /**
     * One WebView per activity, created on the first getWebView call; all loading, JS calls and
     * onExit's teardown act on this instance.
     */
    private val webViewInstance by lazy { WebView(this) }

    /**
     * Built by the AndroidViewModelFactory, so BaseWebViewViewModel gets the application; it is
     * handed to the base activity through getViewModelList.
     */
    private val webViewModel by viewModels<BaseWebViewViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    private val webClient by lazy { BaseWebViewClient(this) }

    /**
     * Set by the page through setTitleProvider; a non-blank title from it wins over the page's own
     * title in onReceivedTitle.
     */
    private var titleProvider: TitleProvider? = null

    private var retryCallback: (() -> Unit)? = null

    /**
     * Stored by requestCurrentUrl and invoked on every back press; the string it returns is
     * matched against the BackAction codes.
     */
    private var backActionProvider: (() -> String?)? = null

    /**
     * The page function to call with the result of the payment in progress.
     */
    private var pendingCallback: String? = null

    override fun createBinding() = binding

    override fun getViewModelList(): List<androidx.lifecycle.ViewModel> = listOf(webViewModel)

    /**
     * Also gates the "Memo" bridge: when false, no interface is added and the page cannot call
     * into this activity.
     */
    protected open fun isJsEnabled(): Boolean = true

    protected open fun shouldHideToolbar(): Boolean = false

    /**
     * Whether the page's own title replaces the toolbar title.
     */
    protected open fun isTitleVisible(): Boolean = false

    protected open fun getUrlOrEmpty(): String = ""

    protected open fun setupTitle() {
        binding.tvTitle.text = ""
    }

    protected open fun onUrlLoaded(url: String?) {}

    protected open fun setupObservers() {
        // Each PDF file the view model emits, such as after openTreasure, is passed to exportFile
        // while this activity is at least started.
        webViewModel.pdfFile.observe(this) { file -> exportFile(file) }
    }

    /**
     * Loads the page. Runs last in initView, after the web view is set up.
     */
    protected open fun initData() {
        getWebView().loadUrl(getUrlOrEmpty())
    }

    /**
     * Loads the PDF with the given id
     */
    open fun openTreasure(id: String) {
        webViewModel.loadPdf(id)
    }

    /**
     * The result of a WeChat payment started from this page; the page function waiting for it
     * hears success, cancel or failure.
     */
    open fun onMessageEvent(messageEvent: MessageEvent) {
        // Other event types, and events that arrive with no payment pending, are ignored, so a
        // stale WeChat result cannot reach the page.
        if (messageEvent.type != MessageType.WechatPay) return
        val callback = pendingCallback ?: return
        val result = BundleCompat.getParcelable(messageEvent.bundle, KEY_PARCELABLE, WXPayResult::class.java)
        // A missing result gives a null errCode and falls to Failed; errCode 0 gives Success, -2
        // gives Cancel, and for example -1 gives Failed.
        val status = when (result?.errCode) {
            0 -> PayResultStatus.Success
            -2 -> PayResultStatus.Cancel
            else -> PayResultStatus.Failed
        }
        setPayLoading(false)
        // Cleared before the script runs, so a second event for the same payment returns early at
        // the callback check.
        setPendingCallback(null)
        // Calls the page function by name with the JSON result as a single-quoted string; with
        // callback "onPay" the script is javascript:onPay('{...}').
        getWebView().evaluateJavascript("javascript:$callback('${PayResult(status.value).toJson()}')", null)
    }

    override fun onWindowReady() {
        // Only shows or hides the toolbar; the back icon below is wired either way.
        toolbarBinding.root.visibility = if (shouldHideToolbar()) View.GONE else View.VISIBLE
        toolbarBinding.startIcon.apply {
            setImageResource(R.drawable.ic_back)
            visibility = View.VISIBLE
            // Sends the toolbar back icon through the dispatcher, so it takes the same path as the
            // back key, through onBack.
            setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
    }

    override fun initView() {
        setupTitle()
        val webView = getWebView()
        // Runs before the clients are assigned, so the chrome and web clients set below are the
        // ones in effect.
        WebViewSetup.configure(this, webView, isJsEnabled(), shouldHideToolbar())
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Example: with the flag on and page title "Shop", a provider title "VIP" shows
                // "VIP", while a blank or absent provider title shows "Shop"; an empty page title
                // leaves the text as it is.
                if (isTitleVisible() && !title.isNullOrEmpty()) {
                    binding.tvTitle.text = titleProvider?.title?.takeIf { it.isNotBlank() } ?: title
                }
            }
        }
        webView.webViewClient = webClient.apply {
            setPageLoadListener(object : BaseWebViewClient.PageLoadListener {
                override fun onPageStarted(view: WebView?) {}

                override fun onPageFinished() {
                    // Reports the view's current URL, which can differ from getUrlOrEmpty after
                    // redirects or in-page navigation.
                    onUrlLoaded(getWebView().url)
                }

                override fun onPageCleared() {}
            })
        }
        if (isJsEnabled()) {
            // Registered before initData's first loadUrl, because an interface added to a WebView
            // only becomes visible to pages loaded afterwards.
            webView.addJavascriptInterface(CommonJsInterface().apply { setController(this@BaseWebViewActivity) }, "Memo")
        }
        // The WebView is created in code, so it appears on screen only once it is added to this
        // container.
        binding.webViewContainer.addView(webView)
        // Enabled from the start and tied to this activity's lifecycle, so every back press is
        // routed to onBack while the screen is alive.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack()
        })
        setupObservers()
        // Called last, so the observers are active and the view is fully wired before the first
        // page request.
        initData()
    }

    override fun onResume() {
        super.onResume()
        // WXPayEntryActivity posts the payment result as a sticky event while this screen waits.
        if (pendingCallback != null) {
            // Checked only while a payment waits; the sticky event is removed before it is
            // handled, so a later resume cannot deliver the same result again.
            EventBus.getDefault().getStickyEvent(MessageEvent::class.java)
                ?.takeIf { it.type == MessageType.WechatPay }
                ?.let {
                    EventBus.getDefault().removeStickyEvent(it)
                    onMessageEvent(it)
                }
        }
    }

    override fun onExit() {
        getWebView().apply {
            // The blank page comes first to stop the current page's work, then the child views are
            // removed, then the view is destroyed; the WebView cannot be used afterwards.
            loadUrl("about:blank")
            removeAllViews()
            destroy()
        }
    }

    private fun onBack() {
        // A null provider or a null result takes the default branch: go back in page history if
        // possible, otherwise close the activity.
        when (backActionProvider?.invoke()) {
            BackAction.DO_NOTHING.code -> Unit
            BackAction.QUIT.code -> finish()
            else -> if (!getWebView().goBackIfPossible()) finish()
        }
    }

    /**
     * Supplies the Activity that Alipay's PayTask is built with.
     */
    fun getPayTaskActivity(): Activity = this

    fun setPayLoading(isLoading: Boolean) {
        // Also called by the payment coroutines, which run on lifecycleScope's main dispatcher.
        if (isLoading) showLoadingDialog() else dismissLoadingDialog()
    }

    fun setPendingCallback(callback: String?) {
        pendingCallback = callback
    }

    suspend fun getAliPayOrder(goodsId: String, priceId: String): String {
        // Returns only the order string from the response body; it is handed unchanged to
        // PayTask.payV2.
        return ServiceProvider.provideApiService().createAlipayOrder(goodsId, priceId).data.orderInfo
    }

    suspend fun getWxOrder(goodsId: String, priceId: String): WxOrder {
        return ServiceProvider.provideApiService().createWxPayOrder(goodsId, priceId).data.wxOrder
    }

    override fun getWebView(): WebView = webViewInstance

    override fun getContext(): Context = this

    override fun loadUrl(url: String?) {
        // A null URL is ignored rather than loaded.
        url?.let { getWebView().loadUrl(it) }
    }

    override fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    override fun refresh() {
        getWebView().reload()
    }

    /**
     * The first button the page sends is shown as the toolbar's end text.
     */
    override fun setButtons(buttons: Collection<JSNavButton>, listener: ButtonClickListener) {
        val button = buttons.firstOrNull()
        toolbarBinding.endText.apply {
            visibility = if (button == null) View.GONE else View.VISIBLE
            text = button?.text
            // With no button the view is hidden and a click does nothing; otherwise a click passes
            // the first button's id to the listener.
            setOnClickListener { button?.let { listener.onButtonClick(it.id) } }
        }
    }

    override fun setOnBackCallback(callback: () -> Unit) {
        // The callback is not stored; it runs on the UI thread right away, or is posted there if
        // called from another thread.
        runOnUiThread(callback)
    }

    override fun setOnRetryCallback(callback: () -> Unit) {
        retryCallback = callback
    }

    override fun setTitleProvider(listener: TitleProvider) {
        titleProvider = listener
    }

    override fun requestCurrentUrl(listener: () -> String?) {
        // The given function is kept as backActionProvider and is asked for a BackAction code on
        // each back press.
        backActionProvider = listener
    }

    override fun setContent(content: String?) {
        // Shows the loading dialog with the given text; dismissLoading hides it.
        showLoadingDialog(content)
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * Enough coins start the settlement for the good; otherwise the page is told which good to
     * recharge for.
     */
    override fun selectGood(id: String) {
        // The goods list and wallet calls run in sequence on the activity's scope; any failure
        // along the way is only passed to ExceptionReporter, and the page gets no reply.
        lifecycleScope.launch {
            runCatching {
                val service = ServiceProvider.provideApiService()
                val good = service.getGoodsList(goodsId = id).data.getGoodsById(id)
                val balance = service.getWallets().data.balance
                // The WebView client's BalanceCheckAction is given the good's Android promotion
                // price, id, type and the WebView, then is invoked with the fetched balance.
                webClient.BalanceCheckAction(good.androidPromotionPrice, good.id, good.attributes.type, getWebView())
                    .invoke(balance)
            }.onFailure { ExceptionReporter.report(it) }
        }
    }

    override fun showPaymentDetail(paymentDetail: PaymentDetail) {
        val goodsId = paymentDetail.product.id
        val callback = paymentDetail.callback
        // Each payment runs as its own coroutine on lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        when (paymentDetail.method) {
            PayMethod.ALIPAY -> lifecycleScope.launch(block = AliPayPaymentCoroutine(paymentDetail, this, callback, goodsId))
            PayMethod.WXPAY -> lifecycleScope.launch(block = WxPayPaymentCoroutine(paymentDetail, this, callback, goodsId))
        }
    }

    /**
     * Sets the loading dialog and the pending callback before any network work, and runs the order
     * fetch and payV2 on the IO dispatcher. Both are then cleared, and the page hears Success only
     * if the parsed result reports success; otherwise it hears Failed, with a toast.
     */
    class AliPayPaymentCoroutine(
        private val paymentDetail: PaymentDetail,
        private val activity: BaseWebViewActivity,
        private val callback: String,
        private val goodsId: String,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val priceId = paymentDetail.product.getAlipayPriceId()
            val task = PayTask(activity.getPayTaskActivity())
            activity.setPayLoading(true)
            activity.setPendingCallback(callback)
            val result = runCatching {
                // The order request and payV2 share one IO block, so the main thread stays free
                // while the Alipay screen is open, until its result is returned.
                withContext(Dispatchers.IO) {
                    val orderInfo: String = activity.getAliPayOrder(goodsId, priceId)
                    task.payV2(orderInfo, true)
                }
            }.getOrElse {
                activity.setPayLoading(false)
                activity.setPendingCallback(null)
                // Cleanup runs first, then the cancellation is rethrown, so the coroutine ends as
                // cancelled without telling the page it failed.
                if (it is CancellationException) throw it
                ExceptionReporter.report(it)
                ToastUtils.showShort(R.string.label_pay_failed)
                activity.getWebView().evaluateJavascript(
                    "javascript:$callback('${PayResult(PayResultStatus.Failed.value).toJson()}')",
                    null
                )
                return
            }
            activity.setPayLoading(false)
            activity.setPendingCallback(null)
            // The raw payV2 result is parsed by AliPayResult; anything it does not judge a success
            // is reported to the page as Failed.
            val alipayResult = AliPayResult(result)
            if (!alipayResult.isPaySucceed()) {
                ToastUtils.showShort(R.string.label_pay_failed)
            }
            val status: PayResultStatus = if (alipayResult.isPaySucceed()) {
                PayResultStatus.Success
            } else {
                PayResultStatus.Failed
            }
            activity.getWebView().evaluateJavascript(
                "javascript:$callback('${PayResult(status.value).toJson()}')",
                null
            )
        }

    }

    /**
     * The WeChat result is not known inside this coroutine; after a successful send it arrives
     * later as a sticky event that onResume handles.
     */
    class WxPayPaymentCoroutine(
        private val paymentDetail: PaymentDetail,
        private val activity: BaseWebViewActivity,
        private val callback: String,
        private val goodsId: String,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            runCatching {
                // The WeChat app id is fetched once and cached before registering the API
                if (WeChatHelper.appId == null) {
                    val appId: String = withContext(Dispatchers.IO) {
                        ServiceProvider.provideApiService().getWxAppId().data.wxOauth.appId
                    }
                    WeChatHelper.appId = appId
                }
                // Registration runs on every payment, and only after an app id has been set.
                WeChatHelper.registerWxApi(BaseApplication.application)
                val priceId = paymentDetail.product.getWxpayPriceId()
                val order: WxOrder = withContext(Dispatchers.IO) {
                    activity.getWxOrder(goodsId, priceId)
                }
                // The loading dialog appears only after the order arrives, so a failed order
                // request goes straight to onFailure.
                activity.setPayLoading(true)
                // true keeps the dialog and stores the callback for onMessageEvent; false closes
                // the dialog and tells the page Cancel at once, with no pending callback left.
                when (WeChatHelper.sendWxPay(order)) {
                    true -> {
                        activity.setPendingCallback(callback)
                    }
                    else -> {
                        activity.setPayLoading(false)
                        activity.getWebView().evaluateJavascript("javascript:$callback('${PayResult(PayResultStatus.Cancel.value).toJson()}')", null)
                    }
                }
            }.onFailure {
                activity.setPayLoading(false)
                activity.setPendingCallback(null)
                // As in the Alipay flow, cleanup happens before the cancellation is rethrown;
                // other errors are reported, and the page hears Failed.
                if (it is CancellationException) throw it
                ExceptionReporter.report(it)
                activity.getWebView().evaluateJavascript("javascript:$callback('${PayResult(PayResultStatus.Failed.value).toJson()}')", null)
            }
        }
    }

    /**
     * Supplies CreationExtras: the given producer's result when the producer exists and returns
     * non-null, otherwise the activity's default extras.
     */
    class CreationExtrasProducer(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val activity: ComponentActivity,
    ) : Lambda<CreationExtras>(0), () -> CreationExtras {
        override fun invoke(): CreationExtras {
            return extrasProducer?.let { producer -> producer() ?: null } ?: activity.defaultViewModelCreationExtras
        }
    }

    // Observer adapter that compares equal by the wrapped function
    class ObserverFunctionWrapper(
        private val function: (Any?) -> Unit,
    ) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            return function(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        /**
         * Two wrappers around the same function are equal, so removing an observer built from that
         * function matches one added earlier; hashCode follows the same delegate.
         */
        override fun equals(other: Any?): Boolean =
            other is Observer<*> &&
                    other is FunctionAdapter &&
                    this.getFunctionDelegate() == other.getFunctionDelegate()

        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }

    /**
     * Returns the activity's default ViewModel factory on each call.
     */
    class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) :
        Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
    }

    /**
     * Returns the activity's ViewModelStore, so ViewModels resolved through it live as long as
     * that store.
     */
    class ViewModelStoreProducer(private val activity: ComponentActivity) :
        Lambda<ViewModelStore>(0), () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }
    }
}
