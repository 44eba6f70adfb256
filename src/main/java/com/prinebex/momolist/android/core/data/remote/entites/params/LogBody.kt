/*
 * Gson request body for one event log entry. The event name, type and timestamp sit at the top
 * level, and optional detail fields are nested under "content".
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LogBody(
    @SerializedName("event")
    val event: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("event_time")
    val eventTime: Long,

    @SerializedName("content")
    val content: Content = Content()
) {


    /**
     * Every field has a default, so Content() sends popup_cnt as 0 and leaves the rest null. The
     * JSON keys come from SerializedName, not from the property names feedBack and pupUpCnt.
     */
    @Keep
    data class Content(
        @SerializedName("equipment_name")
        val equipmentName: String? = null,

        @SerializedName("scene")
        val scene: String? = null,

        @SerializedName("treasure_name")
        val treasureName: String? = null,

        @SerializedName("feedback")
        val feedBack: String? = null,

        @SerializedName("popup_cnt")
        val pupUpCnt: Int? = 0

        )
}
