/*
 * Request body listing the spellings whose interpretations are to be restored.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class RestoreInterpretationsBody(
    @SerializedName("spellings")
    val spellings: List<String>
)
