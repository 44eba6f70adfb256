/*
 * Each constant's value equals its own name.
 */
package com.prinebex.momolist.android.core.base.webview

/**
 * How a page asks to pay; value is the string the page and the server use (the same strings as
 * Product.Price.paymentMethod).
 */
enum class PayMethod(val value: String) {
    ALIPAY("ALIPAY"),
    WXPAY("WXPAY")
}
