/*
 * Request body with two optional string lists, ids and spellings, and two flags that default to
 * true.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class ExactVocBody(
    @SerializedName("ids")
    val ids: List<String>? = null,
    @SerializedName("spellings")
    val spellings: List<String>? = null,
    @SerializedName("need_interpretation")
    val needInterpretation: Boolean = true,
    @SerializedName("need_speech")
    val needSpeech: Boolean = true
)
