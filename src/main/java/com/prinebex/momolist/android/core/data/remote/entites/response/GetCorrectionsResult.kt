/*
 * Gson maps the reply's "total" number and "list" array of CorrectionRecord items; nothing here
 * ties total to the list size.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class GetCorrectionsResult (
        @SerializedName("total")
        val total: Int,
        @SerializedName("list")
        val list: List<CorrectionRecord>
)
