/*
 * A Gson-mapped settings payload: a required app preference plus an optional AI-tools flag, an
 * update time and per-dictionary settings.
 */
package com.prinebex.momolist.android.core.data.remote.entites.structure

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.core.data.remote.entites.response.AppPreference

/**
 * Only aiToolsOpen and newDictionarySetting are var, so they can be replaced after parsing.
 */
data class AppSetting(
    @SerializedName("app_preference")
    val appPreference: AppPreference,
    @SerializedName("ai_tools_open")
    var aiToolsOpen: String? = null,
    @SerializedName("updated_time") val updatedTime: String? = null,
    @SerializedName("new_dictionary_setting")
    var newDictionarySetting: List<DictionarySettingItem>? = null,
)
