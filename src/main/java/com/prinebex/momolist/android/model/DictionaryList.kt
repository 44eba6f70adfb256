/*
 * Gson wrapper whose JSON key "list" holds the Dictionary entries.
 */
package com.prinebex.momolist.android.model

import com.google.gson.annotations.SerializedName

data class DictionaryList(
    @SerializedName("list")
    val list: List<Dictionary>
)
