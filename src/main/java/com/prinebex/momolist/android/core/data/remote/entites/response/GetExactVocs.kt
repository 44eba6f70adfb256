/*
 * Holds a Gson-deserialized response listing vocabulary entries, each with a word, an optional
 * interpretation and optional accent-tagged speech records, and turns it into local storage
 * entities. transToVocabularies maps each entry to one local Vocabulary, filling a missing
 * interpretation, phonetic spelling or accent URL with an empty string and converting ISO 8601
 * timestamps to epoch milliseconds. transToPronunciations flattens every entry's speeches into
 * Pronunciation rows linked to the parent word id. Both conversions read the same vocabularies
 * list and do not depend on each other.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.core.data.local.entities.Pronunciation
import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParsePosition

data class GetExactVocs(@SerializedName(value = "vocabulary") var vocabularies: List<Vocabulary>) {

    data class Vocabulary(@SerializedName("interpretation") val interpretation: Interpretation? = null,
                          @SerializedName("speeches") val speeches: List<Speech>? = null,
                          @SerializedName("vocabulary") val vocabulary: Word) {
        /**
         * findLast means that if several speeches share the "UK" accent, the last one in list
         * order wins; the result is null when speeches is null or no entry matches.
         */
        val ukUrl get() = speeches?.findLast { it.accent == "UK" }?.url
        val usUrl get() = speeches?.findLast { it.accent == "US" }?.url

        data class Word(@SerializedName("id") val id: String,
                        @SerializedName("spelling") val spelling: String,
                        @SerializedName("created_time") val createdTime: String,
                        @SerializedName("updated_time") val updatedTime: String,
                        @SerializedName("phonetic_uk") val phoneticUk: String? = null,
                        @SerializedName("phonetic_us") val phoneticUs: String? = null) {
            // Serialized entity is named "vocabulary" in the API, so it prints under that name
            override fun toString() = "Vocabulary(id=$id, spelling=$spelling, createdTime=$createdTime, " +
                    "updatedTime=$updatedTime, phoneticUk=$phoneticUk, phoneticUs=$phoneticUs)"
        }

        data class Interpretation(@SerializedName("interpretation") var interpretation: String)

        data class Speech(@SerializedName("id") val id: String,
                          @SerializedName("accent") val accent: String,
                          @SerializedName("url") val url: String,
                          @SerializedName("created_time") val createdTime: String,
                          @SerializedName("updated_time") val updatedTime: String)
    }

    /**
     * ISO8601Utils.parse throws ParseException on a malformed timestamp, so one bad created_time
     * or updated_time aborts the whole mapping rather than skipping that entry.
     */
    fun transToVocabularies() = vocabularies.map { entity ->
        com.prinebex.momolist.android.core.data.local.entities.Vocabulary(entity.vocabulary.id, 0,
                interpretation = entity.interpretation?.interpretation
                ?: "", spelling = entity.vocabulary.spelling, phoneticUk = entity.vocabulary.phoneticUk
                ?: "", phoneticUs = entity.vocabulary.phoneticUs ?: "", 0,
                createdTime = ISO8601Utils.parse(entity.vocabulary.createdTime, ParsePosition(0)).time,
                updatedTime = ISO8601Utils.parse(entity.vocabulary.updatedTime, ParsePosition(0)).time,
                phoneticUkUrl = entity.ukUrl ?: "", phoneticUsUrl = entity.usUrl ?: "")
    }

    fun transToPronunciations(): List<Pronunciation> {
        val ret = arrayListOf<Pronunciation>()
        for (item in vocabularies) {
            // Entries whose speeches is null or empty add nothing, so an entry with no speeches
            // produces no Pronunciation rows.
            item.speeches?.also { pr ->
                ret.addAll(pr.map { speech ->
                    Pronunciation(speech.id,
                            item.vocabulary.id,
                            speech.accent,
                            speech.url,
                            null,
                            ISO8601Utils.parse(speech.createdTime, ParsePosition(0)).time,
                            ISO8601Utils.parse(speech.updatedTime, ParsePosition(0)).time)
                })
            }
        }
        // Order follows the vocabularies list first, then each entry's speeches in their own
        // order.
        return ret
    }
}
