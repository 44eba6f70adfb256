/*
 * Models a study-progress response that Gson fills from JSON keys named in each @SerializedName.
 * StudyLog holds the book, day and active learning list, a Lists entry per word list, and one
 * Spell record. Spell packs three groups of fields: study, notepad and known. StudySpell,
 * NotepadSpell and KnownSpell each carry one of those groups under the same JSON keys, as
 * Parcelable classes.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

data class StudyLog(
    @SerializedName("book_id")
    val bookId: String,
    @SerializedName("day")
    val day: Int,
    @SerializedName("learning_list_id")
    val learningListId: Int,
    @SerializedName("lists")
    val lists: List<Lists>,
    @SerializedName("spell")
    val spell: Spell
) {
    /**
     * Offset, cover clicks and sort order are var with mutable lists, so progress can be changed
     * in place after parsing; sort is kept as a raw string.
     */
    data class Lists(
        @SerializedName("list_id")
        val listId: Int,
        @SerializedName("offset")
        var offset: Int,
        @SerializedName("sort")
        val sort: String,
        @SerializedName("voc_cover_clicks")
        var vocCoverClicks: MutableList<Int>,
        @SerializedName("voc_sort_order")
        var vocSortOrder: MutableList<Int>
    )

    /**
     * Every parameter has a default, so Kotlin emits a no-argument constructor and any key missing
     * from the JSON keeps -1 or an empty list. studyVocs and studyPlanId are nullable here, unlike
     * in StudySpell.
     */
    data class Spell(
        @SerializedName("study_page")
        var studyPage: Int = -1,
        @SerializedName("study_vocs")
        var studyVocs: List<Int>? = emptyList(),
        @SerializedName("study_error_vocs")
        var studyErrorVocs: List<Int> = emptyList(),
        @SerializedName("study_plan_id")
        var studyPlanId: Int? = -1,
        @SerializedName("notepad")
        val notepad: Int = -1,
        @SerializedName("notepad_vocs")
        val notepadVocs: List<Int> = emptyList(),
        @SerializedName("notepad_error_vocs")
        val notepadErrorVocs: List<Int> = emptyList(),
        @SerializedName("known")
        val known: Int = -1,
        @SerializedName("known_vocs")
        val knownVocs: List<Int> = emptyList(),
        @SerializedName("known_error_vocs")
        val knownErrorVocs: List<Int> = emptyList()

    )

    @Parcelize
    data class StudySpell(
        @SerializedName("study_page")
        var studyPage: Int = -1,
        @SerializedName("study_vocs")
        var studyVocs: List<Int> = emptyList(),
        @SerializedName("study_error_vocs")
        var studyErrorVocs: List<Int> = emptyList(),
        @SerializedName("study_plan_id")
        var studyPlanId: Int = -1
    ) : Parcelable

    @Parcelize
    data class NotepadSpell(
        @SerializedName("notepad")
        val notepad: Int = -1,
        @SerializedName("notepad_vocs")
        val notepadVocs: List<Int> = emptyList(),
        @SerializedName("notepad_error_vocs")
        val notepadErrorVocs: List<Int> = emptyList()
    ) : Parcelable

    @Parcelize
    data class KnownSpell(
        @SerializedName("known")
        val known: Int = -1,
        @SerializedName("known_vocs")
        val knownVocs: List<Int> = emptyList(),
        @SerializedName("known_error_vocs")
        val knownErrorVocs: List<Int> = emptyList()
    ) : Parcelable


    /**
     * Each constant carries its string form in sort, the same kind of value that Lists.sort holds
     * as plain text.
     */
    enum class Sort(val sort: String) {
        Original("original"),
        LetterAsc("letterAsc"),
        Random("random"),
        Unknown("Unknown")
    }
}
