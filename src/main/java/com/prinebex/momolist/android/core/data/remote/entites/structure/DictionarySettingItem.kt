/*
 * One dictionary's setting parsed from JSON: its id, an integer order and a visible flag.
 */
package com.prinebex.momolist.android.core.data.remote.entites.structure

import com.google.gson.annotations.SerializedName

data class DictionarySettingItem(
    @SerializedName("dictionary_id")
    val id: String,
    @SerializedName("order")
    val order: Int,
    @SerializedName("visible")
    val visible: Boolean,
)
