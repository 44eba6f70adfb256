/*
 * Gson request body that nests the book's name, order and source inside a single custom_book JSON
 * object.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

/**
 * 更新自定义单词本 body
 */
data class UpdateCustomBookBody(
    @SerializedName("custom_book")
    val customBook: CustomBook
) {
    /**
     * All three fields are required, since none has a default value.
     */
    data class CustomBook(
        @SerializedName("name")
        val name: String,
        @SerializedName("order")
        val order: Int,
        @SerializedName("source")
        val source: String
    )
}
