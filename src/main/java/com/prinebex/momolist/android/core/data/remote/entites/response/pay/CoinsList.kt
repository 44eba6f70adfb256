/*
 * Gson maps a list of coin packages, each with one price entry per platform and payment method;
 * getPrice selects the Android entry for a requested payment method.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response.pay

import com.google.gson.annotations.SerializedName


data class CoinsList(
    @SerializedName("coin_packages") val coinPackages: List<CoinPackage>
) {
    data class CoinPackage(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("description") val description: String,
        @SerializedName("ios_id") val iosId: String,
        @SerializedName("coins") val coins: Int,
        @SerializedName("prices") val prices: List<Price>
    ) {
        /**
         * Returns the first price whose platform equals the Android enum constant's name and whose
         * paymentMethod matches; if none matches, the !! throws NullPointerException rather than
         * returning null.
         */
        fun getPrice(paymentMethod: String): Price {
            // The current platform is looked up anew for each price
            return prices.firstOrNull {
                it.platform == GoodsList.Platform.ANDROID.name && it.paymentMethod == paymentMethod
            }!!
        }
        /**
         * Each price holds an originalPrice and a promotionPrice, both in its currency field.
         */
        data class Price(
            @SerializedName("id") val id: String,
            @SerializedName("platform") val platform: String,
            @SerializedName("payment_method") val paymentMethod: String,
            @SerializedName("currency") val currency: String,
            @SerializedName("original_price") val originalPrice: Double,
            @SerializedName("promotion_price") val promotionPrice: Double
        )
    }
}
