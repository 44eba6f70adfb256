/*
 * Gson maps the categories response onto these classes through the SerializedName keys, which
 * differ from the Kotlin names only in book_ids.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 预置词书的分类树：分类下的子分类各自列出词书 id
 */
data class QueryCategoriesResult(
    @SerializedName("categories")
    val categories: List<Category>
) {
    /**
     * Category and its Children are Parcelable, so a chosen category can travel in a Bundle; the
     * outer result is not Parcelable.
     */
    @Parcelize
    data class Category(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("children")
        val children: List<Children>
    ) : Parcelable {
        @Parcelize
        data class Children(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("book_ids")
            val bookIds: List<String>
        ) : Parcelable
    }
}
