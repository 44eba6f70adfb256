/*
 * Captures the PaymentDetail type so Gson can deserialize payment requests.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.reflect.TypeToken

class InvokeMethodPaymentTypeToken : TypeToken<PaymentDetail>()
