/*
 * Room entity for a vocabulary word that stores its ids, interpretation, spelling, UK and US
 * phonetics, click count and timestamps, while the @Ignore fields hold in-memory state such as
 * known, selected, playing and sort order. The display helpers pick the UK or US phonetic from the
 * app config flag, strip square brackets and wrap the result in a string resource format. The
 * click count works as an unfamiliarity score kept within 0..99. The conversion methods copy the
 * known flag and clicks into a list cross-reference or a remote study payload.
 */
package com.prinebex.momolist.android.core.data.local.entities

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyData
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.utils.PartOfSpeechUtils

/**
 * Both indices speed lookups by origin id and by spelling, and both leave Index's unique flag at
 * its default of false.
 */
@Entity(
    tableName = "vocabulary",
    indices = [Index(value = ["voc_origin_id"], name = "uni_vocabulary_vocoriginid"),
        Index(value = ["spelling"], name = "uni_vocabulary_spelling")]
)
data class Vocabulary(
    @PrimaryKey
    @ColumnInfo(name = "voc_id") var vocId: String,
    @ColumnInfo(name = "voc_origin_id") var vocOriginId: Int,
    var interpretation: String,
    val spelling: String,
    @ColumnInfo(name = "phonetic_uk")
    var phoneticUk: String, @ColumnInfo(name = "phonetic_us") var phoneticUs: String,
    @ColumnInfo(name = "clicks") var clicks: Int,
    @ColumnInfo(name = "created_time") var createdTime: Long? = null,
    @ColumnInfo(name = "updated_time") var updatedTime: Long? = null,
    @Ignore var index: Int = 0,
    @Ignore var isKnown: Boolean = false,
    @Ignore var createdTimeByUser: Long = 0,
    @Ignore var position: Int = 0,
    @Ignore var isUnfamiliar: Boolean = true,
    @Ignore var phoneticUkUrl: String = "",
    @Ignore var phoneticUsUrl: String = "",
    @Ignore var bookId: String = "",
    @Ignore var syllable: String? = null,
    @Ignore var isSelect: Boolean = true,
    @Ignore var isPlaying: Boolean = false,
    @Ignore var sortOrder: Int = 0
) {

    /**
     * Takes only the stored columns, which is the parameter set Room can fill from a row. Unlike
     * the primary constructor's default, it sets isUnfamiliar to false, so an instance built this
     * way starts as not unfamiliar.
     */
    constructor(vocId: String, vocOriginId: Int, interpretation: String, spelling: String, phoneticUk: String,
                phoneticUs: String, clicks: Int, createdTime: Long?, updatedTime: Long?
    ): this(vocId = vocId, vocOriginId = vocOriginId, interpretation = interpretation, spelling = spelling,
        phoneticUk = phoneticUk, phoneticUs = phoneticUs, clicks = clicks, createdTime = createdTime,
    updatedTime = updatedTime, index = 0, isKnown = false, createdTimeByUser = 0, position = 0,
        isUnfamiliar = false, phoneticUkUrl = "", phoneticUsUrl = "", bookId = "", syllable = null,
        isSelect = true, isPlaying = false, sortOrder = 0
    )

    constructor(vocabulary: Vocabulary) :
            this(
                vocId = vocabulary.vocId,
                vocOriginId = vocabulary.vocOriginId,
                interpretation = vocabulary.interpretation,
                spelling = vocabulary.spelling,
                phoneticUk = vocabulary.phoneticUk,
                phoneticUs = vocabulary.phoneticUs,
                clicks = vocabulary.clicks,
                createdTime = vocabulary.createdTime,
                updatedTime = vocabulary.updatedTime,
                index = vocabulary.index,
                isKnown = vocabulary.isKnown,
                createdTimeByUser = vocabulary.createdTimeByUser,
                position = vocabulary.position,
                isUnfamiliar = vocabulary.isUnfamiliar,
                phoneticUkUrl = vocabulary.phoneticUkUrl,
                phoneticUsUrl = vocabulary.phoneticUsUrl,
                bookId = vocabulary.bookId,
                syllable = vocabulary.syllable,
                isSelect = vocabulary.isSelect,
                isPlaying = vocabulary.isPlaying,
                sortOrder = vocabulary.sortOrder
            )

    /**
     * remove the '[' and ']' in phonetic
     */
    private fun getPurePhonetic(phonetic: String): String {
        // Removes every '[' and ']' wherever it appears and keeps all other characters, so "[abc]"
        // becomes "abc".
        return "[\\[\\]]+".toRegex().replace(phonetic, "")
    }

    /**
     * Joins a multi-line interpretation with a full-width semicolon so it fits on one line, e.g.
     * "n. a\nv. b" becomes "n. a；v. b".
     */
    val formatItr: String
        get() = interpretation.replace("\n", "；")

    fun getPhoneticBracket(context: Context): String {
        var phonetic = phoneticUk
        // The config flag is read on each call, so switching accent takes effect on the next call
        // without reloading the entity.
        if (!AppConfigProvider.appConfig.isUkPhonetic) {
            phonetic = phoneticUs
        }
        return context.getString(R.string.format_phonetic_bracket, getPurePhonetic(phonetic))
    }

    /**
     * Unlike the other helpers, this ignores the accent setting and formats whichever phonetic the
     * caller passes.
     */
    fun getPhoneticSlash(context: Context, phonetic: String): String {
        return context.getString(R.string.format_phonetic_slash, getPurePhonetic(phonetic))
    }

    fun getPhoneticSlashByType(context: Context): String {
        var phonetic = phoneticUk
        if (!AppConfigProvider.appConfig.isUkPhonetic) {
            phonetic = phoneticUs
        }
        return context.getString(R.string.format_phonetic_slash, getPurePhonetic(phonetic))
    }

    val translatePartOfSpeechItr: String
        get() = PartOfSpeechUtils.expandPartOfSpeech(interpretation)

    /**
     * The label and the bracketed phonetic both read the same config flag, so the label names the
     * accent of the phonetic that follows it.
     */
    fun getTypePhonetic(context: Context): String {
        return getPhoneticType(context) + " " + getPhoneticBracket(context)
    }

    companion object {

        /**
         * Lives in the companion object so callers can get the accent label without a Vocabulary
         * instance.
         */
        fun getPhoneticType(context: Context): String {
            return if (AppConfigProvider.appConfig.isUkPhonetic) {
                context.getString(R.string.label_uk)
            } else {
                context.getString(R.string.label_us)
            }
        }
    }

    /**
     * Lowers clicks only when it is above zero and returns whether it changed, so 0 stays 0 and
     * returns false. The change is in memory only, and this method does not write the row.
     */
    fun minusUnfamiliarity(): Boolean {
        return if (this.clicks > 0) {
            --this.clicks
            true
        } else {
            false
        }
    }

    /**
     * Raises clicks up to a cap of 99: 98 becomes 99 and returns true, while 99 stays 99 and
     * returns false.
     */
    fun plusUnfamiliarity(): Boolean {
        return if (this.clicks < 99) {
            ++this.clicks
            true
        } else {
            false
        }
    }

    /**
     * Keys the cross-reference by vocOriginId rather than vocId, together with the given list id,
     * the known flag and the current clicks.
     */
    fun toListVocCrossRef(listId: Int): ListVocCrossRef {
        return ListVocCrossRef(listId, this.vocOriginId, this.isKnown, this.clicks)
    }

    /**
     * Unlike the cross-reference, the study payload uses vocId and also carries sortOrder.
     */
    fun toStudyVoc(): StudyData.BookData.ListVocs.Voc {
        return StudyData.BookData.ListVocs.Voc(this.vocId, this.isKnown, this.clicks, this.sortOrder)
    }
}
