/*
 * Request body naming the ids to reset, with an optional type that defaults to null.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class ResetInterpretationBody(
    @SerializedName("ids")
    val ids: List<String>,
    @SerializedName("type")
    val type: String? = null
)
