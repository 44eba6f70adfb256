/*
 * Gson response holding a nullable email and a list of QQ group strings.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class Contact(
    @SerializedName("email")
    val email: String?,
    @SerializedName("qq_groups")
    val qqGroups: List<String>
)
