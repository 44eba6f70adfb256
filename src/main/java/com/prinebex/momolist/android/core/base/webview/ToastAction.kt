/*
 * Shows the given message as a short toast through ToastUtils when invoked.
 */
package com.prinebex.momolist.android.core.base.webview

import com.blankj.utilcode.util.ToastUtils
import kotlin.jvm.functions.Function0

class ToastAction(private val message: String) : Function0<Unit> {
    override fun invoke() {
        ToastUtils.showShort(message)
    }
}
