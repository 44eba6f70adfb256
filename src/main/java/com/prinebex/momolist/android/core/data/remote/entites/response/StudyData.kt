/*
 * Describes the study data that Gson reads from JSON by the keys in @SerializedName, with the data
 * class StudyData at the root. It holds the book catalog, per-book data (word lists, study plans
 * and word ids), the user's own words, and named "known" and notepad word sets. Two nested types
 * convert themselves into local entities: ListVoc becomes VocList, and Plan becomes StudyPlan once
 * the enclosing book's id is passed in. isBookDataValid checks that the book named in learningBook
 * appears among the bookData entries.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.VocList

/**
 * Root response object. Only learningBook and bookData are required in Kotlin; every other
 * property is nullable or has a default.
 */
data class StudyData(
    @SerializedName("uid")
    val uid: String = "",

    @SerializedName("version")
    val version: String? = "0.0.0",

    @SerializedName("learning_book")
    val learningBook: String,

    @SerializedName("local_notepad_catalog_id")
    val localNotepadCatalogId: String? = null,

    @SerializedName("custom_notepad_catalog_id")
    val customNotepadCatalogId: String? = null,

    @SerializedName("study_log")
    val studyLogs: List<StudyLog>? = null,

    @SerializedName("book_catalog")
    val bookCatalog: List<BookCatalog>? = null,

    @SerializedName("book_data")
    val bookData: List<BookData>,

    @SerializedName("user_vocs")
    val userVocs: List<UserVoc>? = null,

    @SerializedName("known")
    val known: Known? = null,

    @SerializedName("notepad")
    val notepad: Notepad? = null
) {
    /**
     * Summary entry for one book in the catalog. Unlike BookData, every field here is required.
     */
    data class BookCatalog(
        @SerializedName("book_id")
        val bookId: String,

        @SerializedName("child_num")
        val childNum: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("sort_order")
        val sortOrder: Float
    )

    /**
     * Full data for one book. Plans and word lists are keyed to this bookId, and toPlan needs it
     * passed in because Plan does not carry it.
     */
    data class BookData(
        @SerializedName("book_id")
        val bookId: String,

        @SerializedName("parent_id")
        val parentId: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("sort_order")
        var sortOrder: Float? = null,

        @SerializedName("child_num")
        var childNum: Int? = null,

        @SerializedName("memory_cycle")
        var memoryCycle: String?,

        @SerializedName("updated_time")
        val updatedTime: String? = null,

        @SerializedName("list_vocs")
        val lsListVocs: List<ListVocs>? = null,

        @SerializedName("study_plans")
        val plans: List<Plan>? = null,

        @SerializedName("vocs")
        val vocs: List<String>? = null
    ) {

        /**
         * Pairs a list header with the words filed under it.
         */
        data class ListVocs(
            @SerializedName("list_voc")
            val listVoc: ListVoc,
            @SerializedName("vocs")
            val vocs: List<Voc>
        ) {
            data class ListVoc(
                @SerializedName("list_id")
                val listId: Int,

                @SerializedName("list_name")
                val listName: String
            ) {
                /**
                 * Copies only the id and name; the words in vocs are not carried over to VocList.
                 */
                fun toVocList(): VocList {
                    return VocList(listId, listName)
                }
            }

            /**
             * A word's entry inside a list. It is a different type from the outer StudyData.Voc,
             * which holds a creation time instead of clicks and order.
             */
            data class Voc(
                @SerializedName("voc_id")
                val vocId: String,

                @SerializedName("is_deleted")
                val isDeleted: Boolean,

                @SerializedName("clicks")
                val clicks: Int,

                @SerializedName("sort_order")
                val sortOrder: Int = 0
            )
        }

        /**
         * One scheduled study slot, pointing at a word list by listId, with its day, index and
         * learned flag.
         */
        data class Plan(
            @SerializedName("study_plan_id")
            val planId: Int,

            @SerializedName("list_id")
            val listId: Int,

            @SerializedName("day")
            val day: Int,

            @SerializedName("index")
            val index: Int,

            @SerializedName("is_learned")
            val isLearned: Boolean,

            @SerializedName("backup_time")
            val backUpTime: Long? = null
        ) {
            /**
             * Builds the local StudyPlan from this slot plus the given book id. For example, a
             * backUpTime of 0 or null becomes null, while 42 is kept as 42.
             */
            fun toPlan(bookId: String): StudyPlan {
                return StudyPlan(
                    studyPlanId = planId,
                    day = day,
                    index = index,
                    listId = listId,
                    isLearned = isLearned,
                    bookId = bookId,
                    // a non-positive backup time counts as no backup
                    backUpTime = if (backUpTime != null && backUpTime > 0L) backUpTime else null
                )
            }
        }
    }

    /**
     * A word entry with spelling, interpretation and US/UK phonetics and audio URLs. isPreset is
     * an Int here, not a Boolean.
     */
    data class UserVoc(
        @SerializedName("voc_id")
        val vocId: String,

        @SerializedName("spelling")
        val spelling: String?,

        @SerializedName("interpretation")
        val interpretation: String?,

        @SerializedName("cus_inter")
        val cusInter: String?,

        @SerializedName("is_preset")
        val isPreset: Int? = null,

        @SerializedName("phonetic_us")
        val phoneticUs: String?,

        @SerializedName("phonetic_uk")
        val phoneticUk: String?,

        @SerializedName("phonetic_us_url")
        val phoneticUsUrl: String?,

        @SerializedName("phonetic_uk_url")
        val phoneticUkUrl: String?,

        @SerializedName("clicks")
        val clicks: Int?
    )

    /**
     * A named set of known words, each given as a StudyData.Voc.
     */
    data class Known(
        @SerializedName("name")
        val name: String,

        @SerializedName("vocs")
        val vocs: List<Voc>
    )

    /**
     * Same shape as Known: a name and the words saved to the notepad.
     */
    data class Notepad(
        @SerializedName("name")
        val name: String,

        @SerializedName("vocs")
        val vocs: List<Voc>
    )

    /**
     * Word reference shared by Known and Notepad. createdTime stays a raw String and is not parsed
     * here.
     */
    data class Voc(
        @SerializedName("voc_id")
        val vocId: String,

        @SerializedName("created_time")
        val createdTime: String
    )

    /**
     * Returns true only when some bookData entry has a bookId equal to learningBook. For example,
     * learningBook "b1" with ids ["b2", "b1"] gives true, and ids ["b2"] gives false.
     */
    fun isBookDataValid(): Boolean {
        /**
         * An empty bookData list always fails the check.
         */
        if (bookData.isEmpty()) return false
        return bookData.map { it.bookId }.contains(learningBook)
    }
}
