/*
 * Gson request body that sends vocabulary interpretations as a list under "interpretations", each
 * entry keyed by voc_id with an optional type string.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InsertOrUpdateMyInterpretationsBody(
    @SerializedName("interpretations")
    val interpretations: List<Interpretation>
) {

    /**
     * This constructor builds a body for a single entry: ("v1", "text") gives a list holding one
     * Interpretation whose type is null.
     */
    constructor(
        vocId: String,
        interpretation: String,
        type: String? = null
    ) : this(listOf(Interpretation(vocId, interpretation, type)))

    @Keep
    data class Interpretation(
        @SerializedName("voc_id") val vocId: String,
        @SerializedName("interpretation") val interpretation: String,
        @SerializedName("type") val type: String? = null
    )

    @Keep
    enum class Type {
        CUSTOMIZED,
        IMPORTED
    }
}
