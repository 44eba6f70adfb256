/*
 * On cancel, runs the named page callback with the first button's id, encoded by Gson. It needs at
 * least one button and skips silently when there is no WebView.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.Gson
import kotlin.jvm.functions.Function1

class AlertCancelListener(
    private val jsInterface: CommonJsInterface,
    private val buttonCallback: String,
    private val jsButtons: List<JsAlertButton>
) : Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        jsInterface.webView?.evaluateJavascript(
            "javascript:${buttonCallback}(${Gson().toJson(jsButtons[0].id)})",
            null
        )
    }
}
