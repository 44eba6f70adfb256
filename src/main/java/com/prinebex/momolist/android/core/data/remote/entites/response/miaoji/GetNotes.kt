/*
 * Maps a JSON response holding a list of notes and a total count, which Gson reads into GetNotes
 * with nested Note objects.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response.miaoji

import com.google.gson.annotations.SerializedName

/**
 * The total comes from its own JSON field and is not worked out from the size of notes.
 */
data class GetNotes(
    @SerializedName("notes")
    val notes: List<Note>,
    @SerializedName("total")
    val total: Int
) {
    data class Note(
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
        var likeCount: Int,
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
        @SerializedName("update_time")
        val updateTime: String,
        @SerializedName("updated_by")
        val updatedBy: Int,
        @SerializedName("user_id")
        val userId: Int,
        @SerializedName("voc_id")
        val vocId: String,
        @SerializedName("vocabulary")
        val vocabulary: String,
        var isSelected: Boolean = false,
        var userName : String = "",
        var isLike: Boolean = false
    )
}
