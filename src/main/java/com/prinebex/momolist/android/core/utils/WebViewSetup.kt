/*
 * Applies one common WebView setup: no overscroll effect, JavaScript and DOM storage on, and
 * wide-viewport overview scaling with pinch zoom but no on-screen zoom buttons. It also sets mixed
 * content to compatibility mode, full-size LinearLayout params, and either a themed or a
 * transparent background.
 */
package com.prinebex.momolist.android.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout

import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.resolveThemeColor

/**
 * WebView 设置管理器
 */
object WebViewSetup {
    @SuppressLint("SetJavaScriptEnabled")
    fun configure(context: Context, webView: WebView, isEnableJs: Boolean, isTransparent: Boolean) {
        // 设置无过渡滚动
        webView.overScrollMode = WebView.OVER_SCROLL_NEVER

        with(webView.settings) {
            if (isEnableJs) {
                // Only the user agent depends on isEnableJs; the settings below are applied either
                // way.
                userAgentString = UserAgent.getUserAgent()
            }

            // 启用JavaScript
            javaScriptEnabled = true
            // 启用DOM存储
            domStorageEnabled = true
            // 设置网页适应屏幕大小
            useWideViewPort = true
            // 设置支持缩放
            setSupportZoom(true)
            // 设置内置的缩放控件
            builtInZoomControls = true
            // 隐藏原生的缩放控件
            displayZoomControls = false
            // 设置WebView加载页面的模式,适应屏幕
            loadWithOverviewMode = true
            // 设置以兼容模式加载非HTTPS资源
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        webView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        if (!isTransparent) {
            webView.setBackgroundColor(context.resolveThemeColor(R.attr.dialogBackgroundColor))
        } else {
            // Besides the transparent colour, the alpha of the background drawable is also set to
            // zero when one exists.
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.background?.alpha = 0
        }
    }
}
