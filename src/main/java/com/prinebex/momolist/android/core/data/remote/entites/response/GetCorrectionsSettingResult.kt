/*
 * Gson maps the reply's "setting" object into Setting, which holds a user's used count, its cap
 * and both timestamps as raw strings.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class GetCorrectionsSettingResult(
        @SerializedName("setting")
        val setting: Setting
) {
    data class Setting(
            @SerializedName("user_id")
            val userId: Int,
            @SerializedName("count")
            val count: Int,
            @SerializedName("max_count")
            val maxCount: Int,
            @SerializedName("created_time")
            val createdTime: String,
            @SerializedName("updated_time")
            val updatedTime: String
    ) {
        /**
         * Returns maxCount minus count with no clamping: maxCount 5 and count 3 give 2, while
         * count 6 gives -1.
         */
        fun getRemainingCount(): Int {
            return maxCount - count
        }
    }
}
