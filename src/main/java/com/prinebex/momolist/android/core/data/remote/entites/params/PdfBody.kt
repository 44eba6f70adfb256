/*
 * Gson request body that names a book by book_id, with an optional list_id defaulting to null and
 * an updated_time string.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PdfBody(
    @SerializedName("book_id")
    val bookId: String,

    @SerializedName("list_id")
    val listId: String? = null,

    @SerializedName("updated_time")
    val updatedTime: String
)
