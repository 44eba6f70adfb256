/*
 * Copies content to the clipboard first, then shows msg as a short toast only when msg is neither
 * null nor empty.
 */
package com.prinebex.momolist.android.core.base.webview

import com.blankj.utilcode.util.ToastUtils
import kotlin.jvm.functions.Function0

class ShowMessageAction(private val content: String, private val msg: String?) : Function0<Unit> {
    override fun invoke() {
        com.blankj.utilcode.util.ClipboardUtils.copyText(content)
        if (!msg.isNullOrEmpty()) {
            ToastUtils.showShort(msg)
        }
    }
}
