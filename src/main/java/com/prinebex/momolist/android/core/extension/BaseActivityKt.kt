/*
 * Shows the loading dialog around a suspend block, and the finally block dismisses it even when
 * the block throws.
 */
package com.prinebex.momolist.android.core.extension

import com.prinebex.momolist.android.core.base.BaseVMActivity

suspend inline fun <T> BaseVMActivity.withLoading(execute: suspend () -> T): T {
    showLoadingDialog()
    try {
        return execute()
    } finally {
        dismissLoadingDialog()
    }
}
