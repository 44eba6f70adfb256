/*
 * When isLoading is true, it shows loadingParams.content through the controller; otherwise it
 * refreshes. It does nothing if the controller is null.
 */
package com.prinebex.momolist.android.core.base.webview

import kotlin.jvm.functions.Function0

class LoadingAction(private val loadingParams: LoadingParams, private val jsInterface: CommonJsInterface) : Function0<Unit> {
    override fun invoke() {
        if (loadingParams.isLoading) {
            jsInterface.webViewController?.setContent(loadingParams.content)
        } else {
            jsInterface.webViewController?.refresh()
        }
    }
}
