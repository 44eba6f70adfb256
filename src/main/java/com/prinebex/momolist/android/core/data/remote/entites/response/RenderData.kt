/*
 * Gson model of a book payload. The top-level data object holds the book's id, optional name and
 * update time, its full vocabulary list and its chapters. Each chapter lists its words by id only,
 * so the spelling and phonetics for a word come from the matching vocabulary entry.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class RenderData(
    val data: Data
){
    data class Data(
        @SerializedName("book_name")
        val bookName: String?,
        @SerializedName("book_id")
        val bookId: String,
        @SerializedName("updated_time")
        val updatedTime: String,

        @SerializedName("vocabulary")
        val vocs: List<Vocabulary>,
        @SerializedName("chapters")
        val chapters: List<Chapter>

        )

    data class Vocabulary(
        val id: String,
        val spelling: String,
        val interpretation: String,
        @SerializedName("phonetic_us")
        val phoneticUs: String,
        @SerializedName("phonetic_uk")
        val phoneticUk: String

    )
    /**
     * Chapters nest through parentId and sort by order. The type field is the only one with a
     * Kotlin default.
     */
    data class Chapter(
        val id: String,
        @SerializedName("parent_id")
        val parentId: String,
        val type: String = "CONTENT",

        val order: Int,
        val name: String,
        val words: List<Word>

    )
    data class Word(
        val id: String,
    )
}
