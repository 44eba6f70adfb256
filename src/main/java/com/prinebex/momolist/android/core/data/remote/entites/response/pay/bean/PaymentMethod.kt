/*
 * A two-constant enum whose ordinals follow the declaration order shown.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response.pay.bean

/**
 * 支付模式：支付宝or微信
 */
enum class PaymentMethod {
    ALIPAY, WXPAY
}
