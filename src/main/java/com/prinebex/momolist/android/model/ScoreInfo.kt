/*
 * Holds a scoring result read from JSON, with Gson's SerializedName annotations mapping snake_case
 * keys onto camelCase properties. The result nests a list of per-word details, and each word nests
 * IPA entries, coloured spelling pieces and a phonetic split.
 */
package com.prinebex.momolist.android.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so a key missing from the JSON can leave a property that is
 * declared non-null holding null.
 */
data class ScoreInfo(
    @SerializedName("score") val score: Double,
    @SerializedName("total_score") val totalScore: Double,
    @SerializedName("accuracy_score") val accuracyScore: Double,
    @SerializedName("word_detail") val wordDetail: List<WordDetail>,
    @SerializedName("duration") val duration: Double,
    @SerializedName("input") val input: String,
    @SerializedName("text") val text: String,
) {
    data class WordDetail(
        @SerializedName("vocabulary") val vocabulary: String,
        @SerializedName("phonetics") val phonetics: String,
        @SerializedName("color") val color: String,
        @SerializedName("pronounce_ipa") val pronounceIpa: List<PronounceIpa>,
        @SerializedName("spell_detail") val spellDetail: List<SpellDetail>,
        @SerializedName("detail") val detail: Detail,
    ) {
        /**
         * Unlike the top-level scores, these scores are strings, so callers must parse them before
         * comparing them as numbers.
         */
        data class Detail(
            @SerializedName("score") val score: String,
            @SerializedName("split") val split: List<Split>,
        ) {
            data class Split(
                @SerializedName("phonetic") val phonetic: String,
                @SerializedName("score") val score: String,
                @SerializedName("color") val color: String,
                @SerializedName("text") val text: String,
            )
        }

        data class PronounceIpa(
            @SerializedName("pronounce") val pronounce: String,
            @SerializedName("audio_url") val audioUrl: String,
            @SerializedName("video_url") val videoUrl: String,
            @SerializedName("suggestion") val suggestion: String,
        )

        /**
         * Pairs a piece of the word's spelling with a colour string.
         */
        data class SpellDetail(
            @SerializedName("spell") val spell: String,
            @SerializedName("color") val color: String,
        )
    }
}
