/*
 * Wraps one Backup read from the "backup" key, which may be null.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class StudyDataInfo(
    @SerializedName("backup") val backup: Backup?
)
