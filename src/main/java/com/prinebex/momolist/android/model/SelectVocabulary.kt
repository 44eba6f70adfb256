/*
 * Holds one vocabulary row for a selection list: Room maps its columns, and isSelect is ignored by
 * Room as a selection flag kept only in memory. Instances are usually built by getSelectVocabulary
 * from a Vocabulary, and the helpers format the phonetic and interpretation for display.
 */
package com.prinebex.momolist.android.model

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Ignore
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider

data class SelectVocabulary(
    @ColumnInfo(name = "voc_id")
    var vocId: String,
    @ColumnInfo(name = "voc_origin_id")
    var vocOriginId: Int,
    var interpretation: String,
    val spelling: String,
    @ColumnInfo(name = "phonetic_uk")
    var phoneticUk: String,
    @ColumnInfo(name = "phonetic_us")
    var phoneticUs: String,
    @Ignore
    var isSelect: Boolean,
) {
    /**
     * Picks the UK or US phonetic from the global app config, strips its brackets and wraps it in
     * the format_phonetic_bracket string.
     */
    private fun getPhonetic(context: Context) : String {
        val originPhonetic =
            if (AppConfigProvider.appConfig.isUkPhonetic) phoneticUk else phoneticUs
        return context.getString(R.string.format_phonetic_bracket, getPurePhonetic(originPhonetic))
    }

    private fun getPurePhonetic(phonetic: String): String {
        // Removes every '[' and ']', so "[ˈæp.əl]" becomes "ˈæp.əl" before formatting.
        return phonetic.replace("[\\[\\]]+".toRegex(), "")
    }

    companion object {
        fun getSelectVocabulary(vocabulary: Vocabulary) : SelectVocabulary {
            // Copies the Vocabulary fields, and every copy starts unselected.
            return SelectVocabulary(
                vocabulary.vocId, vocabulary.vocOriginId,
                vocabulary.interpretation, vocabulary.spelling, vocabulary.phoneticUk,
                vocabulary.phoneticUs, false
            )
        }
    }

    /**
     * Joins the phonetic type label and the formatted phonetic with one space.
     */
    fun getTypePhonetic(context: Context): String{
        val meanings = mutableListOf<CharSequence>()
        meanings += Vocabulary.getPhoneticType(context)
        meanings += getPhonetic(context)
        return meanings.joinToString(" ")
    }

    fun getFormatItr(): String {
        // Puts a multi-line interpretation on one line by replacing each newline with a full-width
        // semicolon.
        return interpretation.replace("\n", "；")
    }

}
