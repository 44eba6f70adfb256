/*
 * Gson maps this response body into a list of interpretations plus a total; each entry carries its
 * creator, status, string tags, type, created and updated timestamps, and a voc_id.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

/**
 * total is read from its own JSON key and is not derived from the list, so nothing here ties the
 * two together.
 */
data class GetMyInterpretations(
    @SerializedName("interpretations")
    val interpretations: List<Interpretation>,
    @SerializedName("total")
    val total: Int
) {
    /**
     * The timestamps stay strings, and no date parsing happens in this class.
     */
    data class Interpretation(
        @SerializedName("created_time")
        val createdTime: String,
        @SerializedName("creator_id")
        val creatorId: Int,
        @SerializedName("creator_type")
        val creatorType: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("interpretation")
        val interpretation: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("tags")
        val tags: List<String>,
        @SerializedName("type")
        val type: String,
        @SerializedName("updated_time")
        val updatedTime: String,
        @SerializedName("voc_id")
        val vocId: String
    )
}
