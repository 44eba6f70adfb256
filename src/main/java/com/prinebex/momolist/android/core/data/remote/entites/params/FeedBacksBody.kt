/*
 * Request body that pairs a required note_id string with a required content string.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class FeedBacksBody(
    @SerializedName("note_id")
    val noteId: String,
    @SerializedName("content")
    val content: String
)
