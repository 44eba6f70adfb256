/*
 * Two-variant sealed type, each carrying its currency code string.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response.pay.bean

sealed class Currency {
    data class USD(val value: String = "USD") : Currency()
    data class RMB(val value: String = "RMB") : Currency()
}
