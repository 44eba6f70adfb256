/*
 * Request body for a system check, carrying the client's last dictionary update and
 * notification-read times.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params.systemcheck

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, so callers may pass either timestamp, both, or neither.
 */
data class SystemCheckBody(
    @SerializedName("dictionary_updated_time")
    val dictionaryUpdatedTime: String? = null,
    @SerializedName("last_read_notification_time")
    val lastReadNotificationTime: String? = null
)
