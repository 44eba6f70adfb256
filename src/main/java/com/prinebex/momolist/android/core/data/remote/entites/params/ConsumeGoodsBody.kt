/*
 * Gson request body that carries a goods ID and a goods price ID as strings under goods_id and
 * goods_price_id.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class ConsumeGoodsBody(
    @SerializedName("goods_id")
    val goodsId: String,
    @SerializedName("goods_price_id")
    val goodsPriceId: String
)
