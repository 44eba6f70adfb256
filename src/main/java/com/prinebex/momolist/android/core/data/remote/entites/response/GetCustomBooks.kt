/*
 * Gson maps the reply's "custom_books" array into a list of CustomBook.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class GetCustomBooks(
        @SerializedName("custom_books")
        val customBooks: List<CustomBook>
)
