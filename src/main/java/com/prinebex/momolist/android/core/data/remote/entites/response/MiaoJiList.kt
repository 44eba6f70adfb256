/*
 * A page of MiaoJi notes with a total count and an optional like_note entry, mapped from JSON by
 * Gson.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.core.data.remote.entites.structure.MiaoJi

data class MiaoJiList(
    @SerializedName("like_note") val likeNote: MiaoJi? = null,
    @SerializedName("notes") var notes: List<MiaoJi> = ArrayList(),
    @SerializedName("total") val total: Int
)
