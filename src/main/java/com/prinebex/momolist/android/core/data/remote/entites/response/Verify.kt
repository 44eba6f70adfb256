/*
 * Holds when a verification code was sent and the resend interval, and recomputes a countdown from
 * them on every read.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.blankj.utilcode.util.TimeUtils
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParsePosition

data class Verify(
    @SerializedName("send_time") val sendTime: String,
    @SerializedName("send_interval") val sendInterval: Int
) {
    // seconds from now until send time, plus the send interval
    val leftCountDownSec: Long
        get() {
            // The span is send time minus now in whole seconds, negative when past. A code sent 20
            // s ago with interval 60 gives -20, so 40 remain.
            val sinceNow = TimeUtils.getTimeSpanByNow(ISO8601Utils.parse(sendTime, ParsePosition(0)), 1000)
            return sendInterval + sinceNow
        }
}
