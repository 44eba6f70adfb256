/*
 * Reminder request body, with a type, a textual status and an optional hour and minute.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class Reminder(
    @SerializedName("type")
    val type: String,
    @SerializedName("status")
    val status: String?,
    @SerializedName("hour")
    val hour: Int? = null,
    @SerializedName("minute")
    val minute: Int? = null
) {
    companion object {
        /**
         * Maps a nullable switch state to the status string: true gives "ON", false gives "OFF"
         * and null stays null, so a tri-state toggle passes straight into status.
         */
        fun getStatus(isOn: Boolean?): String? {
            return when {
                isOn == null -> null
                isOn -> "ON"
                else -> "OFF"
            }
        }
    }
}
