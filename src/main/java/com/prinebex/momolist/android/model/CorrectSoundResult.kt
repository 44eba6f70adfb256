/*
 * Gson model for a response whose only field is one record under the JSON key "record"; Record
 * maps snake_case keys to camelCase properties.
 */
package com.prinebex.momolist.android.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class CorrectSoundResult(
    @SerializedName("record")
    val record: Record
) {
    /**
     * Gson fills these non-null properties by reflection, so a key missing from the JSON can still
     * leave one null.
     */
    data class Record(
        @SerializedName("id")
        val id: String,
        @SerializedName("voc_id")
        val vocId: String,
        @SerializedName("is_release")
        val isRelease: Boolean,
        @SerializedName("is_private")
        val isPrivate: Boolean,
        @SerializedName("creator")
        val creator: Int,
        @SerializedName("score")
        val score: Double,
        @SerializedName("score_info")
        val scoreInfo: ScoreInfo,
        @SerializedName("created_time")
        val createdTime: Date
    )
}
