/*
 * Gson model of one dictionary entry read from snake_case JSON keys; visible is its only var, so
 * it can be changed after parsing.
 */
package com.prinebex.momolist.android.model

import com.google.gson.annotations.SerializedName

data class Dictionary(
    @SerializedName("id")
    val id: String,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("space_replacement")
    val spaceReplacement: String,
    @SerializedName("place_holder")
    val placeHolder: String,
    @SerializedName("visible")
    var visible: Boolean
)
