/*
 * Holds one named config entry from JSON; the "android" string list sits inside value, and
 * updated_time stays an unparsed string.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class LiveConfigResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: Value,
    @SerializedName("updated_time")
    val updatedTime: String
) {
    data class Value(
        @SerializedName("android")
        val androidVersions: List<String>
    )
}
