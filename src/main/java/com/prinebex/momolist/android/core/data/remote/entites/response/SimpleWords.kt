/*
 * Gson model of a flat list of word strings with an update-time string.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class SimpleWords(
    @SerializedName("updated_time")
    val updatedTime: String,
    @SerializedName("words")
    val words: List<String>
)
