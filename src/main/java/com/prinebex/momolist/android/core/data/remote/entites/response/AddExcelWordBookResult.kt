/*
 * Carries a CustomBook and two integer counts, read by Gson from the keys custom_book, voc_count
 * and ignore_voc_count.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class AddExcelWordBookResult(
    @SerializedName("custom_book")
    val customBook: CustomBook,
    @SerializedName("voc_count")
    val vocCount: Int,
    @SerializedName("ignore_voc_count")
    val ignoreVocCount: Int
)
