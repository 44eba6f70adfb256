/*
 * Calls a named page function with envJson() wrapped in single quotes, so the page gets the
 * environment as a string. It does nothing without a WebView.
 */
package com.prinebex.momolist.android.core.base.webview

import kotlin.jvm.functions.Function0

class CallbackEvaluator(
    private val jsInterface: CommonJsInterface,
    private val callback: String
) : Function0<Unit> {
    override fun invoke() {
        jsInterface.webView?.evaluateJavascript(
            "javascript:${callback}('${jsInterface.envJson()}')",
            { onResult(it) }
        )
    }

    companion object {
        private fun onResult(s: String?) {
        }
    }
}
