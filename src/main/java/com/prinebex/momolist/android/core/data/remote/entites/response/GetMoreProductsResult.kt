/*
 * Gson maps this response body into a list of apps, each with a logo URL, title, description, one
 * action button and an optional tag, keyed by the snake_case names in @SerializedName.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class GetMoreProductsResult(
    @SerializedName("apps")
    val apps: List<App>
) {
    data class App(
        @SerializedName("id")
        val id: String,
        @SerializedName("logo_url")
        val logoUrl: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("button")
        val button: Button,
        @SerializedName("tags")
        val tags: Tags?
    ) {
        /**
         * The link and open_mode stay raw strings, and this class does not limit open_mode to any
         * set of values.
         */
        data class Button(
            @SerializedName("text")
            val text: String,
            @SerializedName("link")
            val link: String,
            @SerializedName("open_mode")
            val openMode: String
        )

        /**
         * Only tags is nullable on App, so callers must handle an app that has no tag.
         */
        data class Tags(
            @SerializedName("text")
            val text: String,
            @SerializedName("color")
            val color: String
        )
    }
}
