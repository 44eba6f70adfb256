/*
 * Gson-mapped pair of strings, read from the JSON keys "type" and "content".
 */
package com.prinebex.momolist.android.model

import com.google.gson.annotations.SerializedName

data class Callback(
		@SerializedName("type") val type: String,
		@SerializedName("content") val content: String
)
