package com.prinebex.momolist.android.core.base.webview

import com.google.gson.annotations.SerializedName

data class Product(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("type") val type: String,
    @SerializedName("prices") val prices: List<Price>,
) {
    /**
     * Prices are Doubles, so an amount like 0.1 has no exact binary value.
     */
    data class Price(
        @SerializedName("id") val id: String,
        @SerializedName("platform") val platform: String,
        @SerializedName("payment_method") val paymentMethod: String,
        @SerializedName("currency") val currency: String,
        @SerializedName("original_price") val originalPrice: Double,
        @SerializedName("promotion_price") val promotionPrice: Double,
        @SerializedName("is_subscribable") val isSubscribable: Boolean?,
    )

    // ID of the first Android WeChat Pay price, or "" if there is none
    fun getWxpayPriceId(): String {
        /**
         * Matching is case-sensitive, so a price with platform "android" never matches.
         */
        return prices.find { it.platform == "ANDROID" && it.paymentMethod == "WXPAY" }?.id ?: ""
    }

    // ID of the first Android Alipay price, or "" if there is none
    fun getAlipayPriceId(): String {
        return prices.find { it.platform == "ANDROID" && it.paymentMethod == "ALIPAY" }?.id ?: ""
    }

}
