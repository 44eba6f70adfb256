/*
 * A full-height, non-hideable bottom-sheet dialog that hosts a single WebView, loads the URL
 * stored in its arguments, and serves as the WebViewController behind the page's "Memo" JavaScript
 * interface. newInstance stores the URL and a dismiss callback. onViewCreated then installs
 * back-key handling, creates and caches the WebView, attaches the clients and loads the page, and
 * wires the close icon. Calls from the page change shared state: setContent and dismissLoading
 * manage a progress dialog, refresh arms the dismiss callback, and requestCurrentUrl supplies the
 * code that decides what the back key does. onDestroyView releases the progress dialog and the
 * WebView.
 */
package com.prinebex.momolist.android.core.widget.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.base.BaseWebViewActivity
import com.prinebex.momolist.android.core.base.BaseWebViewClient
import com.prinebex.momolist.android.core.base.ButtonClickListener
import com.prinebex.momolist.android.core.base.TitleProvider
import com.prinebex.momolist.android.core.base.WebEventListener
import com.prinebex.momolist.android.core.base.WebViewController
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.base.webview.CommonJsInterface
import com.prinebex.momolist.android.core.base.webview.JSNavButton
import com.prinebex.momolist.android.core.base.webview.PaymentDetail
import com.prinebex.momolist.android.core.extension.goBackIfPossible
import com.prinebex.momolist.android.core.utils.WebViewSetup
import com.prinebex.momolist.android.databinding.FragmentDialogWebViewBinding
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import kotlin.jvm.internal.Ref

class WebViewDialogFragment : BaseBottomDialogFragment(), WebViewController {
    /**
     * Set by setOnRetryCallback and invoked on every configuration change.
     */
    private var refreshListener: (() -> Unit)? = null
    /**
     * Set by requestCurrentUrl; the string it returns picks the branch in handleBackKey.
     */
    private var backActionProvider: (() -> String?)? = null
    /**
     * Created lazily by getWebView and nulled by destroyWebView, so repeated destroy calls do
     * nothing.
     */
    private var webView: WebView? = null
    /**
     * Created on demand by setContent and dropped by dismissLoading only when it is showing; a
     * dialog that exists but is not showing is kept and reused.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Set only by refresh(); onDismiss fires dismissCallback only once this is true.
     */
    private var dismissedByUser: Boolean = false
    /**
     * Assigned in onCreateView; setTitle or the page listeners running before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDialogWebViewBinding
    private var titleProvider: TitleProvider? = null
    private var dismissCallback: (() -> Unit)? = null

    companion object {
        fun newInstance(url: String, onRefreshListener: (() -> Unit)? = null): WebViewDialogFragment {
            return WebViewDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("URL", url)
                }
                // The callback passed to newInstance becomes the dismiss callback, and it runs
                // only if refresh() was called before the dialog closes.
                setDismissCallback(onRefreshListener)
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialog
    }

    override fun isFullHeight(): Boolean {
        return true
    }

    override fun isHideable(): Boolean {
        return false
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    /**
     * Returning the activity here also makes requireContext() yield it, which UrlOverrideClient
     * casts to AppCompatActivity.
     */
    override fun getContext(): FragmentActivity? = activity

    override fun setEventListener(listener: WebEventListener) {
        super<WebViewController>.setEventListener(listener)
    }

    override fun setOnBackCallback(r: () -> Unit) {
        // Posting through the main Handler runs r on a later main-loop pass, not during this call;
        // with no activity attached, r never runs.
        activity?.runOnUiThread { postToMain(r) }
    }

    override fun setOnRetryCallback(callback: () -> Unit) {
        this.refreshListener = callback
    }

    override fun setTitleProvider(listener: TitleProvider) {
        titleProvider = listener
    }

    override fun selectGood(s: String) {
        super<WebViewController>.selectGood(s)
    }

    override fun showPaymentDetail(s: PaymentDetail) {
        super<WebViewController>.showPaymentDetail(s)
    }

    override fun loadUrl(url: String?) {
        // Any navigation request from the page closes the dialog, and the URL is not loaded here.
        dismiss()
    }

    override fun setTitle(title: String) {
        binding.titleText.text = title
    }

    override fun setButtons(buttons: Collection<JSNavButton>, listener: ButtonClickListener) {}

    override fun dismissLoading() {
        // If the dialog exists but is not showing, nothing is dismissed and the reference stays.
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                progressDialog = null
            }
        }
    }

    override fun setContent(content: String?) {
        if (progressDialog == null) {
            // When detached, this returns before a dialog is created or shown.
            val safeContext = activity ?: return
            progressDialog = ProgressDialog(safeContext).apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
        }
        progressDialog?.show()
    }

    override fun refresh() {
        // This does not reload the page; it only arms the dismiss callback.
        dismissedByUser = true
    }

    override fun requestCurrentUrl(listener: () -> String?) {
        this.backActionProvider = listener
    }

    private fun postToMain(r: () -> Unit) {
        android.os.Handler(android.os.Looper.getMainLooper()).post { invokeCallback(r) }
    }

    private inline fun invokeCallback(r: () -> Unit) {
        r()
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        refreshListener?.invoke()
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setKeyListener(dialog)
        // Called for its side effect: it caches the WebView so that setupWebView's webView?.let
        // runs.
        getWebView()
        setupWebView()
        bindCloseButton()
    }

    override fun getWebView(): WebView {
        // The WebView is built on the host activity, or on the application context when detached.
        return this.webView ?: WebView(activity ?: BaseApplication.application).also { this.webView = it }
    }

    private fun setupWebView() {
        webView?.let { wv ->
            val hostActivity = activity ?: return

            WebViewSetup.configure(
                hostActivity,
                wv,
                true,
                false
            )
            wv.webChromeClient = TitleChromeClient()
            // A mutable holder captured by the listener: true from page start until the next
            // finish.
            val loadingFlag = Ref.BooleanRef()

            wv.webViewClient = UrlOverrideClient().apply {
                setPageLoadListener(object : BaseWebViewClient.PageLoadListener {
                    override fun onPageStarted(view: WebView?) {
                        loadingFlag.element = true
                    }

                    override fun onPageFinished() {
                        // The loading overlay is hidden on the first finished page and never shown
                        // again here.
                        binding.overlay.visibility = View.GONE
                        if (loadingFlag.element) {
                            loadingFlag.element = false
                        }
                    }

                    override fun onPageCleared() {}
                })
            }

            // The page reaches this fragment's controller methods through the object named "Memo".
            wv.addJavascriptInterface(CommonJsInterface().apply { setController(this@WebViewDialogFragment) }, "Memo")
            binding.webViewContainer.addView(wv)

            // If the arguments hold no URL, nothing is loaded.
            arguments?.getString("URL")?.let { wv.loadUrl(it) }
        }
    }

    private inner class TitleChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A title is applied only when it is non-empty and a TitleProvider is set whose own
            // title is blank; without a provider, page titles are ignored.
            if (!TextUtils.isEmpty(title ?: "")) {
                titleProvider?.title?.takeIf { it.isBlank() }?.let {
                    binding.titleText.text = title ?: ""
                }
            }
        }
    }

    /**
     * Built during setupWebView; a host that is not an AppCompatActivity makes the cast throw
     * ClassCastException.
     */
    private inner class UrlOverrideClient : BaseWebViewClient(requireContext() as AppCompatActivity) {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // A link whose open_mode query value equals the URL_WEB_VIEW code closes the dialog
            // and opens in UrlActivity instead; returning true stops the WebView from loading it.
            if (request.url.getQueryParameter("open_mode") == BaseWebViewClient.OpenMode.URL_WEB_VIEW.code) {
                dismiss()
                UrlActivity.start(requireActivity(), "", request.url.toString())
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    fun setKeyListener(dialog: Dialog?) {
        dialog?.setOnKeyListener { dialogInterface, keyCode, event ->
            handleBackKey(dialogInterface, keyCode, event)
        }
    }

    // The page may decide what the back key does; by default it goes back in history or closes the dialog
    private fun handleBackKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_UP is consumed, so one press acts once, and the dialog's own back handling
        // does not also cancel it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            val nativeAction = backActionProvider?.invoke()
            // A code matching none of these branches still consumes the key and does nothing.
            when (nativeAction) {
                BaseWebViewActivity.BackAction.DO_NOTHING.code -> Unit
                BaseWebViewActivity.BackAction.QUIT.code -> dismiss()
                BaseWebViewActivity.BackAction.DEFAULT.code, null -> {
                    webView?.let { wv ->
                        if (!wv.goBackIfPossible()) {
                            destroyWebView()
                            dismiss()
                        }
                    }
                }
            }
            return true
        }
        return false
    }

    fun destroyWebView() {
        webView?.apply {
            // Clearing history and loading about:blank stops the current page before the WebView
            // is destroyed.
            clearHistory()
            loadUrl("about:blank")
            removeAllViews()
            destroy()
        }
        webView = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissedByUser) {
            dismissCallback?.invoke()
        }
    }

    private fun bindCloseButton() {
        binding.closeIcon.setOnClickListener(View.OnClickListener { v: View ->
            onCloseClick(v)
        })
    }

    private fun onCloseClick(v: View) {
        hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unlike dismissLoading, this dismisses whether or not the dialog is showing.
        progressDialog?.dismiss()
        progressDialog = null
        destroyWebView()
    }
}
