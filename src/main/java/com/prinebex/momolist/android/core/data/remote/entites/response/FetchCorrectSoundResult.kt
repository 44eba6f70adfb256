/*
 * Gson maps a JSON reply into this holder, whose "record" may be missing or null; when present, it
 * carries an id, thumbs-up names and count, a ScoreInfo and a release Date.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.model.ScoreInfo
import java.util.Date

data class FetchCorrectSoundResult(
        @SerializedName("record")
        val record: Record?
) {
    /**
     * Callers must null-check record before reading these fields.
     */
    data class Record(
            @SerializedName("id")
            val id: String,
            @SerializedName("thumbs_up_name")
            val thumbsUpName: List<String>,
            @SerializedName("thumbs_up_num")
            val thumbsUpNum: Int,
            @SerializedName("score_info")
            val scoreInfo: ScoreInfo,
            @SerializedName("release_time")
            val releaseTime: Date
    )
}
