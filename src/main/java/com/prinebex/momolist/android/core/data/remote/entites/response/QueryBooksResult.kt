/*
 * Holds a book query response that Gson fills from JSON, using the SerializedName keys: a total
 * and a list of books, each with optional chapters and detail. Each Book derives values from its
 * raw fields: vocabulary ids flattened across its chapters, whether it has several chapters, and
 * whether its order string means random. transToLocalBook turns a Book into the local Book entity,
 * parsing its ISO 8601 timestamp strings into epoch milliseconds.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName
import java.text.ParsePosition
import com.google.gson.internal.bind.util.ISO8601Utils

data class QueryBooksResult(
    @SerializedName("total")
    val total: Int,
    @SerializedName("books")
    val books: List<Book>
) {
    data class Book(
        @SerializedName("id")
        val id: String,
        @SerializedName("display_name")
        val displayName: String,
        @SerializedName("origin_name")
        val originName: String,
        @SerializedName("voc_count")
        val vocCount: Int,
        @SerializedName("status")
        val status: String,
        @SerializedName("default_voc_order")
        val defaultVocOrder: String,
        @SerializedName("chapters")
        val chapters: List<Chapter>?,
        @SerializedName("file_path")
        val filePath: String,
        @SerializedName("detail")
        val detail: Detail?,
        @SerializedName("created_time")
        val createdTime: String,
        @SerializedName("updated_time")
        val updatedTime: String
    ) {

        /**
         * Recomputed on every read by joining each chapter's ids in list order; a null chapter
         * list yields an empty list.
         */
        val vocIds: List<String>
            get() {
                return this.chapters?.flatMap { it.vocIds } ?: emptyList()
            }

        fun hasMultiChapters(): Boolean {
            // A book with exactly one chapter returns false.
            return this.chapters != null && this.chapters.size > 1
        }

        fun isRandom(): Boolean {
            // Compares the raw string with the enum constant's name, so only the exact text
            // "RANDOM" matches; any other value, including "BOOK_ORDER", returns false.
            return this.defaultVocOrder == DefaultVocOrder.RANDOM.name
        }

        fun transToLocalBook(parentId: String): com.prinebex.momolist.android.core.data.local.entities.Book {
            // Each parse gets its own ParsePosition starting at index 0, so it reads its timestamp
            // from the first character.
            val createdTime = ISO8601Utils.parse(createdTime, ParsePosition(0))
            val updatedTime = ISO8601Utils.parse(updatedTime, ParsePosition(0))

            // Only id, displayName, vocCount and the two timestamps come from this response;
            // parentId is supplied by the caller and the other arguments are fixed literals.
            return com.prinebex.momolist.android.core.data.local.entities.Book(
                id,
                0,
                displayName,
                parentId,
                0.0f,
                vocCount,
                false,
                createdTime?.time,
                updatedTime?.time
            )
        }

        /**
         * isExpand has no SerializedName and is a var, so Gson maps it under its field name and
         * callers can change it after parsing.
         */
        data class Chapter(
            @SerializedName("created_time")
            val createdTime: String,
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("order")
            val order: Int,
            @SerializedName("updated_time")
            val updatedTime: String,
            @SerializedName("voc_ids")
            val vocIds: List<String>,
            var isExpand: Boolean?
        )

        data class Detail(
            @SerializedName("author")
            val author: String?,
            @SerializedName("comment")
            val comment: String?,
            @SerializedName("edition")
            val edition: String?,
            @SerializedName("isbn")
            val isbn: String?,
            @SerializedName("publishing_house")
            val publishingHouse: String?,
            @SerializedName("writing_agency")
            val writingAgency: String?
        )
    }

    enum class DefaultVocOrder { RANDOM, BOOK_ORDER }
}
