/*
 * Runs the page's callback with the second alert button's id, encoded by Gson as a JSON literal.
 * It throws if fewer than two buttons exist and does nothing without a WebView.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.Gson
import kotlin.jvm.functions.Function1

class AlertButtonTwoListener(
    private val jsInterface: CommonJsInterface,
    private val buttonCallback: String,
    private val jsButtons: List<JsAlertButton>
) : Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        jsInterface.webView?.evaluateJavascript(
            "javascript:${buttonCallback}(${Gson().toJson(jsButtons[1].id)})",
            null
        )
    }
}
