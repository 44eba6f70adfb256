/*
 * Holds one note record parsed from JSON through Gson field names: its vocabulary text, note body
 * and length, owner and user ids, privacy, publishing and contribution flags, like count and
 * timestamps. @Parcelize builds the Parcelable code from the primary constructor.
 */
package com.prinebex.momolist.android.core.data.remote.entites.structure

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MiaoJi(
    @SerializedName("created_time")
    val createdTime: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("is_contributable")
    val isContributable: Boolean,
    @SerializedName("is_private")
    val isPrivate: Boolean,
    @SerializedName("is_published")
    val isPublished: Boolean,
    @SerializedName("like_count")
    val likeCount: Int,
    @SerializedName("note")
    val note: String,
    @SerializedName("note_length")
    val noteLength: Int,
    @SerializedName("owner_id")
    val ownerId: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("updated_by")
    val updatedBy: Int,
    @SerializedName("updated_time")
    val updatedTime: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("vocabulary")
    val vocabulary: String,
    var userName: String = "",
    var isLike: Boolean = false
) : Parcelable {
    companion object {
        const val OFFICIAL_ID = 1
    }
}
