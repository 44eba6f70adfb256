/*
 * Request body that carries a JSON array of string ids under the ids key.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class DislikeNotesBody(
    @SerializedName("ids")
    val ids: List<String>
)
