/*
 * Gson fills this response from the JSON key notepads with a list of the same Notepad type.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.core.data.remote.entites.structure.Notepad

data class GetNotepadsResult(
    @SerializedName("notepads")
    val notepads: List<Notepad>
)
