/*
 * Gson-mapped response holding a user's reminder settings, with getters that scan the reminders
 * list for the first entry whose type string equals the name of a ReminderType instance. The
 * Message and Phone lookups return that Reminder or null. The Wechat and System lookups reduce it
 * to (enabled, hour, minute), and fall back to (false, 0, 0) when no entry matches.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class RemindersSettings(
    @SerializedName("settings")
    val settings: Settings,
) {
    val messageReminder: Reminder?
        get() {
            settings.reminders.forEach {
                // The first match wins, so later entries of the same type are ignored.
                if (it.type == ReminderType.Message().name) {
                    return it
                }
            }
            return null
        }

    val wechatReminder: Triple<Boolean, Int, Int>
        get() {
            var reminder: Reminder? = null

            for (it in settings.reminders) {
                if (it.type == ReminderType.Wechat().name) {
                    reminder = it
                    break
                }
            }
            return reminder?.let {
                // This return leaves the getter directly, so the Elvis fallback applies only when
                // no reminder was found. Only the exact, case-sensitive "ON" counts as enabled.
                return Triple(it.status == "ON", it.hour, it.minute)
            } ?: Triple(false, 0, 0)
        }

    val systemReminder: Triple<Boolean, Int, Int>
        get() {
            var reminder: Reminder? = null

            for (it in settings.reminders) {
                if (it.type == ReminderType.System().name) {
                    reminder = it
                    break
                }
            }
            return reminder?.let {
                return Triple(it.status == "ON", it.hour, it.minute)
            } ?: Triple(false, 0, 0)
        }

    val phoneReminder: Reminder?
        get() {
            settings.reminders.forEach {
                if (it.type == ReminderType.Phone().name) {
                    return it
                }
            }
            return null
        }

    data class Settings(
        @SerializedName("user_id")
        val userId: Int,
        @SerializedName("reminders")
        val reminders: List<Reminder>,
        @SerializedName("created_time")
        val createdTime: String,
        @SerializedName("updated_time")
        val updatedTime: String,
    )

    data class Reminder(
        @SerializedName("status")
        val status: String,
        @SerializedName("hour")
        val hour: Int,
        @SerializedName("minute")
        val minute: Int,
        @SerializedName("type")
        val type: String,
        @SerializedName("option")
        val option: Option?,
    ) {
        fun isOpen(): Boolean {
            return status == "ON"
        }

        fun remainingCount(): Int {
            // A null option gives 0. maxCount 5 with count 2 gives 3. A count above maxCount
            // yields a negative result.
            return (option?.maxCount ?: 0) - (option?.count ?: 0)
        }
    }

    data class Option(
        @SerializedName("count")
        val count: Int,
        @SerializedName("max_count")
        val maxCount: Int,
    )
}
