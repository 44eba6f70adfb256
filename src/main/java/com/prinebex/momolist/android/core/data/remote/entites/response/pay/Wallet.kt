/*
 * Gson-mapped JSON record pairing a user id with a bonus and three per-platform Double amounts.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response.pay

import com.google.gson.annotations.SerializedName

/**
 * Timestamps stay raw strings, so any date parsing falls to the code that reads them.
 */
data class Wallet(
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("bonus")
    val bonus: Double,
    @SerializedName("website")
    val website : Double,
    @SerializedName("ios")
    val ios : Double,
    @SerializedName("android")
    val android : Double,
    @SerializedName("created_time")
    val createdTime: String,
    @SerializedName("updated_time")
    val updatedTime: String
)
