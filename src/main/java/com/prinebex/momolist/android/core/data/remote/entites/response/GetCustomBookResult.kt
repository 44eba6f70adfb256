/*
 * Gson maps the reply's "custom_book" object into one CustomBook.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class GetCustomBookResult(
        @SerializedName("custom_book")
        val customBook: CustomBook
)
