/*
 * Request body that Gson writes as a JSON object with the keys type, note, vocabulary and
 * is_contributable, all of them required.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class CreateMiaoJiBody(
    @SerializedName("type")
    val type: String,
    @SerializedName("note")
    val note: String,
    @SerializedName("vocabulary")
    val vocabulary: String,
    @SerializedName("is_contributable")
    val isContributable: Boolean
)
