/*
 * Wraps the list of Backup entries read from the "backups" key.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class StudyDataInfos(
    @SerializedName("backups") val backups: List<Backup>
)
