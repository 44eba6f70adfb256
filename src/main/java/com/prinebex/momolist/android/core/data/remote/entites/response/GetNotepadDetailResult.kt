/*
 * Gson fills this response from the JSON key notepad with a single shared Notepad object.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.core.data.remote.entites.structure.Notepad

data class GetNotepadDetailResult(
    @SerializedName("notepad")
    val notepad: Notepad
)
