/*
 * Gson-mapped correction entry holding author, input text, score and thumbs-up data, plus prState,
 * which has no SerializedName annotation and defaults to null.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.CorrectionState
import java.text.DecimalFormat

data class CorrectionRecord(
    @SerializedName("id")
    val id: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("user_avatar")
    val userAvatar: String,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("input")
    val input: String,
    @SerializedName("score")
    val score: Double,
    @SerializedName("is_thumbs_up")
    var isThumbsUp: Boolean,
    @SerializedName("thumbs_up_name")
    val thumbsUpNames: MutableList<String>,
    @SerializedName("thumbs_up_num")
    var thumbsUpNum: Int,
    @SerializedName("is_mine")
    val isMine: Boolean,
    @SerializedName("is_private")
    val isPrivate: Boolean?,
    var prState: CorrectionState? = null
) {
    /**
     * Recomputed from thumbsUpNum on each read, so in-place count changes show up; from 1000 up it
     * shows thousands with one decimal, e.g. 12345 gives "12.3k", while 999 stays "999".
     */
    val thumbsNum: String
        get() {
            return if (thumbsUpNum >= 1000) {
                val df = DecimalFormat("00.0")
                df.format(thumbsUpNum / 1000.0f) + "k"
            } else {
                thumbsUpNum.toString()
            }
        }
}
