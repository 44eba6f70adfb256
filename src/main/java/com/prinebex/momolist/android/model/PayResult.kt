/*
 * Each field is read once from the map when the object is built; a missing key gives null, and a
 * null status never counts as succeeded.
 */
package com.prinebex.momolist.android.model

/**
 * The map that Alipay's PayTask.payV2 returns: resultStatus, result and memo. Only status "9000"
 * is a finished payment.
 */
class PayResult(rawResult: Map<String, String>) {
    val resultStatus: String? = rawResult["resultStatus"]
    val result: String? = rawResult["result"]
    val memo: String? = rawResult["memo"]

    fun isPaySucceed(): Boolean = resultStatus == "9000"
}
