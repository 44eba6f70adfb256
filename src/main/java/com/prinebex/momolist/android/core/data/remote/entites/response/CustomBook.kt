/*
 * Describes a word book decoded from JSON with Gson, where each SerializedName binds a JSON key to
 * a property. A book holds ordered chapters, and each chapter holds its vocabulary entries.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class CustomBook(
    @SerializedName("name") val name: String,
    @SerializedName("id") val bookId:String,
    @SerializedName("order") val order: Int,
    @SerializedName("source") val source: String,
    @SerializedName("chapters") val chapters: List<Chapter>
) {
    data class Chapter (
        @SerializedName("id") val chapterId: String,
        @SerializedName("name") val name: String,
        @SerializedName("order") val order: Int,
        @SerializedName("vocs") val vocs: List<Voc>
    ) {
        /**
         * Only the four phonetic fields are nullable, so an entry may lack UK or US pronunciation
         * text or its audio URL.
         */
        data class Voc(
            @SerializedName("id") val vocId: String,
            @SerializedName("interpretation") val interpretation: String,
            @SerializedName("spelling") val spelling: String,
            @SerializedName("phonetic_uk") val phoneticUk: String?,
            @SerializedName("phonetic_uk_url") val phoneticUkUrl: String?,
            @SerializedName("phonetic_us") val phoneticUs: String?,
            @SerializedName("phonetic_us_url") val phoneticUsUrl: String?
        )
    }

    /**
     * Book types and ranges are plain strings rather than enums, and no field declared here refers
     * to them.
     */
    companion object {
        const val BOOK_TYPE_GLOSSARY_BOOK = "GLOSSARY_BOOK"
        const val BOOK_TYPE_EXCEL = "EXCEL"

        const val RANGE_FULL = "FULL"
        const val RANGE_INFO = "INFO"
    }
}
