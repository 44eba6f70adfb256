/*
 * Opens a URL in a web-view screen that hides the toolbar and shows no transition animation. start
 * puts the URL and JavaScript flag into intent extras, lazy properties read them back, and the
 * base-class hooks isJsEnabled and getUrlOrEmpty hand them to the web view.
 */
package com.prinebex.momolist.android.feature.activity.url

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.prinebex.momolist.android.core.base.BaseWebViewActivity

class TransparentUrlActivity : BaseWebViewActivity() {

    companion object {
        fun start(context: Context, url: String, isEnableJs: Boolean = true) {
            val intent = Intent(context, TransparentUrlActivity::class.java).apply {
                putExtra("url", url)
                putExtra("is_enable_js", isEnableJs)
            }
            context.startActivity(intent)
            // The open animation is suppressed only when the caller is a FragmentActivity; from
            // any other context the default transition plays.
            if (context is FragmentActivity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }

    // 是否隐藏标题栏
    override fun shouldHideToolbar() = true
    // 是否需要显示网页title作为app标题
    override fun isTitleVisible() = true
    // 是否启动js
    override fun isJsEnabled() = readIsEnableJs()

    /**
     * Read on first use rather than at construction; the "url" key must match the one start
     * writes.
     */
    private val urlValue by lazy { intent.getStringExtra("url") }
    /**
     * Defaults to true when the extra is absent, matching start's default.
     */
    private val isEnableJsValue by lazy { intent.getBooleanExtra("is_enable_js", true) }

    fun readIsEnableJs() = isEnableJsValue

    fun getUrl(): String? = urlValue

    override fun onUrlLoaded(url: String?) {
        super.onUrlLoaded(url)
        // Suppresses the transition animation again once the page has loaded.
        overridePendingTransition(0,0)
    }

    override fun getUrlOrEmpty(): String {
        // A missing "url" extra becomes an empty string.
        return getUrl() ?: ""
    }
}
