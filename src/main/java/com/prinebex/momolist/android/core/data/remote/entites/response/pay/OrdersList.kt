/*
 * Gson-mapped response model for a list of payment orders; total comes from its own JSON field and
 * is not computed from orders.size.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response.pay

import com.google.gson.annotations.SerializedName

data class OrdersList(
    @SerializedName("total") val total: Int,
    @SerializedName("orders") val orders: List<Order>
) {

    /**
     * Timestamps stay as the raw JSON strings with no parsing. Of these, only paid, canceled and
     * refunded times are nullable, so only those may be null in an order.
     */
    data class Order(
        @SerializedName("id") val id: String,
        @SerializedName("user_id") val userId: Int,
        @SerializedName("order_code") val orderCode: String,
        @SerializedName("platform") val platform: String,
        @SerializedName("payment_method") val paymentMethod: String,
        @SerializedName("currency") val currency: String,
        @SerializedName("price") val price: Double,
        @SerializedName("coins") val coins: Int,
        @SerializedName("status") val status: String,
        @SerializedName("comment") val comment: String,
        @SerializedName("created_time") val createdTime: String,
        @SerializedName("updated_time") val updatedTime: String,
        @SerializedName("paid_time") val paidTime: String?,
        @SerializedName("canceled_time") val canceledTime: String?,
        @SerializedName("refunded_time") val refundedTime: String?
    )
}
