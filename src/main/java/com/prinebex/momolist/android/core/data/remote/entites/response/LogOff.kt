/*
 * Reads the JSON "user" object into the userCore property, whose name differs from its key, plus a
 * "ticket" string.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore

data class LogOff(
    @SerializedName("user") val userCore: UserCore,
    @SerializedName("ticket") val ticket: String
)
