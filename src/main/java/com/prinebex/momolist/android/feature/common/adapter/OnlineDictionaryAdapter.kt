/*
 * Shows one page per Dictionary entry for a single word, each in its own WebView inside the row.
 * Binding builds the page address from the entry's url template, then replaces the row's WebView
 * with a new one and loads it, while the chrome client feeds load progress to the progress bar.
 * DictionaryWebViewClient records a main-frame error and, when the page finishes, shows either the
 * content or the error text. Links with a known open_mode query value are kept out of the WebView,
 * and the browser mode hands them to the system.
 */
package com.prinebex.momolist.android.feature.common.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.AdBlockWebViewClient
import com.prinebex.momolist.android.core.base.BaseWebViewClient
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.widget.ScrollConflictWebView
import com.prinebex.momolist.android.databinding.ItemOnlineDictionaryBinding
import com.prinebex.momolist.android.model.Dictionary

class OnlineDictionaryAdapter(private val word: String) :
    BaseQuickAdapter<Dictionary, OnlineDictionaryAdapter.OnlineDictionaryHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): OnlineDictionaryHolder {
        return OnlineDictionaryHolder(parent)
    }

    override fun onBindViewHolder(
        holder: OnlineDictionaryHolder,
        position: Int,
        item: Dictionary?
    ) {
        if (null == item) {
             return
        }
        holder.bind(word, item)
    }

    /**
     * Inner, so it can use the adapter's context to build WebViews and resolve the theme colour.
     */
    inner class OnlineDictionaryHolder(
        parent: ViewGroup,
        val binding: ItemOnlineDictionaryBinding =
            ItemOnlineDictionaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )  : RecyclerView.ViewHolder(binding.root) {
        /**
         * The WebView now in binding.content, kept so the next bind can remove and destroy it
         * before adding a fresh one.
         */
        private var webView: WebView? = null

        fun bind(word: String, dictInfo: Dictionary) {
            val url = buildUrl(dictInfo, word)
            loadPage(url)

            // The progress bar is coloured and started after loadUrl; progress updates then come
            // from onProgressChanged.
            updateProgressColor()
        }

        private fun updateProgressColor() {
            binding.progress.setColor(context.resolveThemeColor(R.attr.themeColor))
            binding.progress.start()
        }

        private fun buildUrl(dictInfo: Dictionary, word: String): String {
            // With placeholder {w}, word "take off" and space replacement "+", every {w} in the
            // template becomes take+off.
            return dictInfo.url.replace(dictInfo.placeHolder, word.replace(" ", dictInfo.spaceReplacement))
        }

        @SuppressLint("SetJavaScriptEnabled")
        private fun loadPage(url: String) {
            // Removing and destroying the old WebView first keeps a reused row to a single page
            // view and frees the earlier page.
            webView?.let {
                binding.content.removeView(it)
                it.destroy()
            }
            webView = ScrollConflictWebView(context).apply {
                overScrollMode = View.OVER_SCROLL_NEVER
                val webSettings = settings
                webSettings.javaScriptEnabled = true
                webSettings.domStorageEnabled = true
                webSettings.setSupportZoom(true)
                webSettings.builtInZoomControls = true
                webSettings.displayZoomControls = false
                webSettings.useWideViewPort = true // 将图片调整到适合WebView的大小
                webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        binding.progress.setWebProgress(newProgress)
                    }
                }
                webViewClient = DictionaryWebViewClient()
                // Fills the content frame.
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }

            binding.content.addView(webView)
            webView?.loadUrl(url)
        }

        inner class DictionaryWebViewClient : AdBlockWebViewClient(context) {
            /**
             * Set only by onReceivedError for main-frame failures and cleared by onPageFinished
             * once it is shown, so each load starts without an earlier error.
             */
            private var mainFrameError = false

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                binding.progress.reset()
                if (mainFrameError) {
                    binding.tvError.isVisible = true
                    binding.content.isGone = true
                    mainFrameError = false
                } else {
                    binding.tvError.isGone = true
                    binding.content.isVisible = true
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Errors in images, scripts and other sub-resources are ignored, so a page with
                // broken parts still shows its content.
                if (request != null && request.isForMainFrame && error != null) {
                    mainFrameError = true
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return handleOpenMode(request)
            }

            private fun handleOpenMode(request: WebResourceRequest): Boolean {
                val modeValue = request.url.getQueryParameter("open_mode")

                // An absent or unknown open_mode returns false and lets the WebView follow the
                // link itself.
                BaseWebViewClient.OpenMode.entries.find {
                    modeValue == it.code
                } ?: return false

                // Any other known mode still returns true, so the WebView does not load the link.
                if (modeValue == BaseWebViewClient.OpenMode.URL_BROWSER.code) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                }

                return true
            }
        }
    }
}
