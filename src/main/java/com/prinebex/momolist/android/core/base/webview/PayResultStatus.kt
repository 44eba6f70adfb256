/*
 * The values are lowercase, unlike the constant names, so send value rather than name.
 */
package com.prinebex.momolist.android.core.base.webview

/**
 * The outcome a page gets back from a payment, as PayResult's "status".
 */
enum class PayResultStatus(val value: String) {
    Success("success"),
    Failed("failed"),
    Cancel("cancel")
}
