/*
 * Blocks and hides ads in a WebView using rules read once from the bundled ads.txt asset when the
 * client is constructed. Each line is sorted into a network block rule or an element hide rule.
 * shouldInterceptRequest answers matching URLs with an empty text/plain response, and
 * onPageFinished injects a style tag for each matching hide selector. If the asset is missing or
 * unreadable, only the stack trace is printed and both rule lists stay empty, so nothing is
 * blocked or hidden.
 */
package com.prinebex.momolist.android.core.base

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.BufferedReader
import java.io.InputStreamReader

open class AdBlockWebViewClient(val context: Context) : WebViewClient() {
    private val blockRules = mutableListOf<String>()
    private val hideRules = mutableListOf<String>()

    init {
        loadAdsTxt()
    }

    private fun loadAdsTxt() {
        try {
            context.assets.open("ads.txt").use { inputStream ->
                BufferedReader(InputStreamReader(inputStream)).use { reader ->
                    reader.readLines().forEach { line ->
                        parseLine(line)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun parseLine(line: String) {
        when {
            line.isBlank() || line.startsWith("!") -> return // 注释或空行

            line.contains("##") -> hideRules.add(line.trim()) // 元素隐藏规则

            else -> blockRules.add(line.trim()) // 网络请求拦截规则
        }
    }

    private fun shouldBlock(url: String): Boolean {
        return blockRules.any { rule ->
            when {
                rule.startsWith("||") &&
                rule.endsWith("^") -> matchesDomain(url, rule.substring(2, rule.length - 1))

                // Regex.matches must cover the whole URL, so *banner* matches any URL containing
                // banner, while banner* only matches URLs that start with it.
                rule.contains("*") -> Regex(rule.replace("*", ".*")).matches(url)

                else -> url.contains(rule)
            }
        }
    }

    private fun matchesDomain(url: String, domain: String): Boolean {
        return try {
            // A URL without a host, such as a data: URL, never matches a domain rule.
            val host = Uri.parse(url).host ?: return false
            host == domain || host.endsWith(".$domain")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        try {
            if (shouldBlock(url)) {
                // The null data stream gives the page an empty body in place of the blocked
                // resource.
                return WebResourceResponse("text/plain", "UTF-8", null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached for unblocked URLs and also when rule matching threw, so the request loads
        // normally in both cases.
        return super.shouldInterceptRequest(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // 注入广告隐藏CSS
        hideRules.forEach { rule ->
            val parts = rule.split("##")
            // Only rules with exactly one ## split into two parts; any other rule is ignored.
            if (parts.size == 2) {
                val domain = parts[0]
                val selector = parts[1]
                // An empty domain part, as in ##.ad, applies on every page; otherwise the domain
                // is a substring test on the page URL.
                if (domain.isEmpty() ||
                    url.contains(domain)
                ) {
                    val js = """
                        javascript:(function() {
                            var style = document.createElement('style');
                            style.type = 'text/css';
                            style.innerHTML = '$selector { display: none !important; }';
                            document.head.appendChild(style);
                        })()
                    """.trimIndent()
                    // Loading a javascript: URL runs the script in the finished page, adding one
                    // style element per matching rule.
                    view.loadUrl(js)
                }
            }
        }
    }
}
