/*
 * Gson response wrapper holding a single order record under the JSON key "order".
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class ConsumeGood (
    @SerializedName("order")
    val order: Order
) {
    /**
     * Fields without annotations map to JSON keys by their snake_case property names, and only the
     * canceled and refunded times are declared nullable.
     */
    data class Order(
        val id: String,
        val user_id: Int,
        val order_code: String,
        val platform: String,
        val payment_method: String,
        val currency: String,
        val price: Int,
        val status: String,
        val comment: String,
        val created_time: String,
        val updated_time: String,
        val paid_time: String,
        val canceled_time: String?,
        val refunded_time: String?
    )
}
