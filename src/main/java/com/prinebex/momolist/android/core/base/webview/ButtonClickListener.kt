/*
 * Turns a native dialog button tap into a page call. The tapped ButtonState's id is used as a
 * position in jsButtons, and that button's Gson-encoded id goes to the named callback. Dialog
 * button ids must therefore be valid list indexes, or the call throws.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.Gson
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import kotlin.jvm.functions.Function2

class ButtonClickListener(
    private val jsInterface: CommonJsInterface,
    private val buttonCallback: String,
    private val jsButtons: List<JsAlertButton>
) : Function2<Int, OperationDialog.ButtonState, Unit> {
    override fun invoke(
        index: Int,
        button: OperationDialog.ButtonState
    ) {
        jsInterface.webView?.evaluateJavascript(
            "javascript:${buttonCallback}(${Gson().toJson(jsButtons[button.id].id)})",
            null
        )
    }
}
