/*
 * Gson maps a file URL plus a full name that may be null.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class PdfData (
    @SerializedName("full_name")  val fullName: String?,
    @SerializedName("file_url")  val fileUrl: String
)
