/*
 * Gson response model for a vocabulary query. The top-level "vocabulary" array becomes
 * lsVocabulary, and each entry holds its interpretations and pronunciations as lists of nested
 * data classes.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class VocabularyQueryResult(
    @SerializedName("vocabulary")
    val lsVocabulary: List<Vocabulary>
) {

    /**
     * The JSON key "id" maps to vocId, while "voc_id" maps to the Int vocOriginId, so the Kotlin
     * names do not match the JSON keys.
     */
    data class Vocabulary(
        @SerializedName("id")
        val vocId: String,
        @SerializedName("voc_id")
        val vocOriginId: Int,
        @SerializedName("spelling")
        val spelling: String,
        @SerializedName("phonetic_uk")
        val phoneticUk: String,
        @SerializedName("phonetic_us")
        val phoneticUs: String,
        @SerializedName("interpretations")
        val interpretations: List<Interpretation>,
        @SerializedName("pronunciations")
        val pronunciations: List<Pronunciation>
    ) {
        /**
         * interpretationId is typed Any, so Gson keeps whatever JSON type arrives, such as a
         * String, or a number parsed as a Double.
         */
        data class Interpretation(
            @SerializedName("class")
            val classX: String,
            @SerializedName("id")
            val id: String,
            @SerializedName("interpretation")
            val interpretation: String,
            @SerializedName("interpretation_id")
            val interpretationId: Any,
            @SerializedName("voc_id")
            val vocId: String
        )

        data class Pronunciation(
            @SerializedName("id")
            val id: String,
            @SerializedName("accent")
            val accent: String,
            @SerializedName("url")
            val url: String
        )
    }

}
