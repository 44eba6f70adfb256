/*
 * Gson maps a JSON notepad onto Notepad through the SerializedName keys; its optional list holds
 * NotepadChild entries, each pairing a type string with a vocId, and Statistics carries a list
 * count.
 */
package com.prinebex.momolist.android.core.data.remote.entites.structure

import com.google.gson.annotations.SerializedName

data class Notepad(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("list")
    val list: List<NotepadChild>?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("statistics")
    val statistics: Statistics,
    @SerializedName("version")
    val version: Int,
) {
    data class NotepadChild(
        @SerializedName("type")
        val type: String,
        @SerializedName("voc_id")
        val vocId: String
    ) {
        companion object {
            const val TYPE_CHAPTER = "CHAPTER"
            const val TYPE_WORD = "WORD"
        }
    }

    data class Statistics(
        @SerializedName("list_count")
        val listCount: Int
    )
}
