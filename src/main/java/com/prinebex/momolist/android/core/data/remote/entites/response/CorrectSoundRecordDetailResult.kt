/*
 * Gson-mapped response for one sound record's detail: the outer class carries like data and
 * ownership flags, and nests the record itself and its author's name and avatar. Each property is
 * bound to a snake_case JSON key through SerializedName, so renaming a property keeps the mapping.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.model.ScoreInfo
import java.util.Date

/**
 * Thumbs-up count and flag are var so callers can update them in place after a like changes; the
 * name list is val and stays as received.
 */
data class CorrectSoundRecordDetailResult(
    @SerializedName("record")
    val record: Record,
    @SerializedName("thumbs_up_name")
    val thumbsUpName: List<String>,
    @SerializedName("thumbs_up_num")
    var thumbsUpNum: Int,
    @SerializedName("is_thumbs_up")
    var isThumbsUp: Boolean,
    @SerializedName("is_mine")
    val isMine: Boolean,
    @SerializedName("user_info")
    val userInfo: UserInfo
) {
    data class Record(
        @SerializedName("id")
        val id: String,
        @SerializedName("voc_id")
        val vocId: String,
        @SerializedName("is_release")
        val isRelease: Boolean,
        @SerializedName("is_private")
        var isPrivate: Boolean,
        @SerializedName("creator")
        val creator: Int,
        @SerializedName("score")
        val score: Double,
        @SerializedName("score_info")
        val scoreInfo: ScoreInfo,
        @SerializedName("created_time")
        val createdTime: Date,
        @SerializedName("release_time")
        val releaseTime: Date,
    )

    data class UserInfo(
        @SerializedName("name")
        val name: String,
        @SerializedName("avatar")
        val avatar: String,
    )
}
