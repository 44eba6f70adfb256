/*
 * Gson-mapped response model for a goods listing: the goods on offer, each with prices per
 * platform, plus the IDs the user has already purchased. Good derives its Android values by
 * matching each price's platform string against the Platform enum's name. getGoodsById resolves an
 * ID to a Good and falls back to the first one.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response.pay

import com.google.gson.annotations.SerializedName

data class GoodsList(
    @SerializedName("goods") val goods: List<Good>,
    @SerializedName("purchased") val purchased: List<String>, // 已购买的商品
) {

    enum class Platform {
        WEBSITE, ANDROID, IOS
    }

    /**
     * A null or unknown ID returns the first good, so a caller always gets a Good back; if the
     * goods list is empty, first() throws NoSuchElementException.
     */
    fun getGoodsById(goodId: String?): Good {
        return goods.firstOrNull { it.id == goodId } ?: goods.first()
    }

    data class Good(
        @SerializedName("id") val id: String,
        @SerializedName("catalog") val catalog: String,
        @SerializedName("name") val name: String,
        @SerializedName("description") val description: String,
        @SerializedName("attributes") val attributes: Attributes,
        @SerializedName("prices") val prices: List<Price>,
    ) {

        data class Attributes(
            @SerializedName("type") val type: String
        )

        data class Price(
            @SerializedName("currency") val currency: String,
            @SerializedName("id") val id: String,
            @SerializedName("original_price") val originalPrice: Double,
            @SerializedName("payment_method") val paymentMethod: String,
            @SerializedName("platform") val platform: String,
            @SerializedName("promotion_price") val promotionPrice: Double,
        )

        val androidPrice get() = prices.find { it.platform == Platform.ANDROID.name }

        /**
         * The match is exact and case-sensitive on "ANDROID"; when only WEBSITE and IOS prices
         * exist, the result is 0.0, not null.
         */
        val androidPromotionPrice get() = prices.find { it.platform == Platform.ANDROID.name }?.promotionPrice ?: 0.0

        val isEquipment get() = attributes.type == "EQUIPMENT"

        val isMasterKey get() = name == "炭炭万能钥匙"
    }
}
