package com.prinebex.momolist.android.model

import com.google.gson.annotations.SerializedName

/**
 * @param goodsId 充值项 id
 * @param goodsPriceId 售价 id
 */
data class GoodsInfo(
    @SerializedName("goods_id")
    val goodsId: String,
    @SerializedName("goods_price_id")
    val goodsPriceId: String,
    @SerializedName("agreement_sign")
    val agreementSign: Boolean? = null
)
