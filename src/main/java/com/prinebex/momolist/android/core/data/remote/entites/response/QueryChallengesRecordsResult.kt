/*
 * Gson response model for a paged query of challenge records. The outer object holds one batch of
 * records together with the server's total count. Each Record embeds its Challenge definition, and
 * its status flags compare the raw status string against the state values of the nested Status
 * enum.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class QueryChallengesRecordsResult(
    @SerializedName("records") val records: List<Record>,
    @SerializedName("total") val total: Int
){

    companion object{
        /**
         * Each constant's state equals its own name, so the status field must match it exactly,
         * including case; an unrecognised string makes every flag below false.
         */
        enum class Status (val state: String) {
            IN_PROGRESS("IN_PROGRESS"),
            SUCCEEDED("SUCCEEDED"),
            FAILED("FAILED"),
            ABANDONED("ABANDONED"),
            REWARD_RECEIVED("REWARD_RECEIVED"),
            QUITED("QUITED")
        }


    }


    data class Record(
        @SerializedName("id") val id: String,
        @SerializedName("user_id") val userId: Int,
        @SerializedName("challenge_id") val challengeId: String,
        @SerializedName("challenge") val challenge: Challenge,
        @SerializedName("cost") val cost: Double,
        @SerializedName("start_time") val startTime: String,
        @SerializedName("end_time") val endTime: String,
        @SerializedName("finish_time") val finishTime: String,
        @SerializedName("status") val status: String,
        @SerializedName("created_time") val createdTime: String,
        @SerializedName("updated_time") val updatedTime: String,
        @SerializedName("goods_order_id") val goodsOrderId: String,
        @SerializedName("reward_coins") val rewardCoins: Int,
        @SerializedName("reward_order_id") val rewardOrderId: String
    ) {
        /**
         * Only FAILED, IN_PROGRESS and SUCCEEDED have flags, so a record that is ABANDONED,
         * REWARD_RECEIVED or QUITED reports false for all three.
         */
        val isFailed: Boolean
            get() = status == Status.FAILED.state

        val isInProgress: Boolean
            get() = status == Status.IN_PROGRESS.state

        val isSucceeded: Boolean
            get() = status == Status.SUCCEEDED.state

        /**
         * Challenge has its own status string but no helper flags; totalDay is read from the
         * check_in_days key.
         */
        data class Challenge(
            @SerializedName("name") val name: String,
            @SerializedName("goods_id") val goodsId: String,
            @SerializedName("reward_coins") val rewardCoins: Int,
            @SerializedName("list_count_per_day") val listCountPerDay: Int,
            @SerializedName("check_in_days") val totalDay: Int,
            @SerializedName("status") val status: String,
            @SerializedName("created_time") val createdTime: String,
            @SerializedName("id") val id: String,
            @SerializedName("updated_time") val updatedTime: String
        )
    }
}
