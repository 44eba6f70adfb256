/*
 * Maps the preferences object, read and written through Gson, onto Kotlin types: each property is
 * bound to its snake_case JSON key by SerializedName. Three nested classes hold the dictionary,
 * play and spelling settings. The two enums and the companion constants supply the plain strings
 * kept in listSortBy, vocPosition and serialNumber.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class AppPreference(
    @SerializedName("pronunciation_type") val pronunciationType: String? = null,
    @SerializedName("pronunciation_area") val pronunciationArea: String? = null,
    @SerializedName("is_pronunciation_only") val isPronunciationOnly: Boolean = false,
    @SerializedName("is_mask_after_click") val isMaskAfterClick: Boolean? = true,
    @SerializedName("vibrate") val vibrate: Boolean? = false,
    @SerializedName("serial_number") val serialNumber: String? = SERIAL_SERIAL,//HITS or SERIAL
    @SerializedName("dictionary_setting") val dictionarySetting: DictionarySetting? = null,
    @SerializedName("play_setting") val playSetting: PlaySetting? = null,
    @SerializedName("spell_setting") val spellingSetting: SpellingSetting? = null,
    @SerializedName("show_my_content") val showMyContent: Boolean? = false,
    @SerializedName("list_sort_by") val listSortBy: String = SortType.SerialNumberAndNumberOfMarkers.type,
    @SerializedName("voc_position") val vocPosition: String = VocPosition.Left.type,
    @SerializedName("last_read_notification_time")
    var lastReadNotificationTime: String? = null,
    @SerializedName("show_my_profile")
    var showMyProfile: Boolean? = true,
    @SerializedName("show_my_content_after_finishing_novice_task")
    val showMyContentAfterFinishingNoviceTask: Boolean? = false
) {

    /**
     * The type value is what vocPosition stores, for example "LEFT" for Left.
     */
    enum class VocPosition(val type: String) {
        Left("LEFT"), Centered("CENTERED")
    }

    /**
     * Each type string is a value that listSortBy can take.
     */
    enum class SortType(val type: String) {
        SerialNumber("SERIAL_NUMBER"),
        SerialNumberAndNumberOfMarkers("SERIAL_NUMBER_AND_NUMBER_OF_MARKERS"),
        NumberOfMarkers("NUMBER_OF_MARKERS")
    }

    data class DictionarySetting(
        @SerializedName("long_press_copy") val longPressCopy: Boolean,
        @SerializedName("action") val action: String
    )

    data class PlaySetting(
        @SerializedName("pronunciation_type") val playPronunciationType: String,
        @SerializedName("display_type") val displayType: String,
        @SerializedName("repeat_time") val repeatTime: Int,
        @SerializedName("auto_play") val autoPlay: Boolean,
        @SerializedName("loop") val loop: Boolean,
        @SerializedName("interval") val interval: Int
    )

    /**
     * isChangeAfterSpellRight is the only nullable property among the nested settings.
     */
    data class SpellingSetting(
        @SerializedName("pronunciation_type") val spellPronunciationType: String,
        @SerializedName("auto_play") val autoPlay: Boolean,
        @SerializedName("is_play_before_spell") val isPlayBeforeSpell: Boolean,
        @SerializedName("is_play_after_spell_error") val isPlayAfterSpellError: Boolean,
        @SerializedName("is_spell_at_random") val isSpellAtRandom: Boolean,
        @SerializedName("is_syllable") val isSyllable: Boolean,
        @SerializedName("is_change_after_spell_right") val isChangeAfterSpellRight: Boolean?
    )

    /**
     * SERIAL_SERIAL and SERIAL_HITS are the values named in the serialNumber comment.
     */
    companion object {
        const val SERIAL_SERIAL = "SERIAL"
        const val SERIAL_HITS = "HITS"
        const val ACTION_ONLINE = "ONLINE"
        const val ACTION_SYSTEM = "SYSTEM"
        const val ACTION_CLOSE = "CLOSE"
    }
}
