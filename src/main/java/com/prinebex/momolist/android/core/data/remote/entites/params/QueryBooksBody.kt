/*
 * Request body for querying books, serialized by Gson under snake_case keys. Every field defaults
 * to null, so a caller fills in only the ids, the update time or the flags it needs.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class QueryBooksBody(
    @SerializedName("ids")
    val ids: List<String>? = null,
    @SerializedName("last_updated_time")
    val lastUpdatedTime: String? = null,
    @SerializedName("need_vocs")
    val needVocs: Boolean? = null,
    @SerializedName("need_chapters")
    val needChapters: Boolean? = null
)
